/*
 * Long-click handler set on each ThreadedEntryAdapter row; it holds the bound entry and returns
 * false, leaving the long press unconsumed.
 */
package app.feed.adapter;

import android.view.View;

import app.reader.core.data.model.entity.EntrySearch;

public final class FeedEntryLongClickListener implements View.OnLongClickListener {

    public final EntrySearch entry;
    public FeedEntryLongClickListener(EntrySearch entry) {
        this.entry = entry;
    }

    @Override
    public final boolean onLongClick(View v) {
        int viewType = ThreadedEntryAdapter.ThreadedViewHolder.VIEW_TYPE;
        return false;
    }

}
