/*
 * Long-press handler for a MubPostListAdapter row, keeping its MubPostListViewHolder and
 * FavoritePost entry; returning false from onLongClick leaves the event for the view to handle
 * further.
 */
package app.feed.adapters;

import android.view.View;

import app.ads.data.db.entity.FavoritePost;

public final class MenuItemLongClickListener implements View.OnLongClickListener {

    public final MubPostListAdapter.MubPostListViewHolder holder;
    public final FavoritePost item;

    public MenuItemLongClickListener(MubPostListAdapter.MubPostListViewHolder holder, FavoritePost item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
