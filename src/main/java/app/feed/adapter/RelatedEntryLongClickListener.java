/*
 * Long-click handler set on each EntryAdapter row; it holds the bound entry and returns false, so
 * the long press is not consumed.
 */
package app.feed.adapter;

import android.view.View;

import app.reader.core.storage.model.entry.Entry;

public final class RelatedEntryLongClickListener implements View.OnLongClickListener {

    public final Entry entry;

    public RelatedEntryLongClickListener(Entry entry) {
        this.entry = entry;
    }

    @Override
    public final boolean onLongClick(View v) {
        int viewType = EntryAdapter.EntryViewHolder.VIEW_TYPE;
        return false;
    }

}
