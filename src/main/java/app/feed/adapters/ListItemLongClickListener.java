/*
 * Long-press handler bound to a MubPostFragmentAdapter row, keeping its MubPostFragmentViewHolder
 * and MubPostFragmentModel in public final fields; onLongClick returns false, so the press is not
 * consumed here.
 */
package app.feed.adapters;

import android.view.View;

import app.ads.data.db.entity.MubPostFragmentModel;

public final class ListItemLongClickListener implements View.OnLongClickListener {

    public final MubPostFragmentAdapter.MubPostFragmentViewHolder holder;
    public final MubPostFragmentModel item;

    public ListItemLongClickListener(MubPostFragmentAdapter.MubPostFragmentViewHolder holder, MubPostFragmentModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
