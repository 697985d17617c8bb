/*
 * Long-press handler for a MubPostAdapter2 row, keeping its MubPostViewHolder and MubPostRecent
 * item; onLongClick returns false, so Android keeps processing the press after this listener.
 */
package app.feed.adapters;

import android.view.View;

import app.ads.data.db.entity.MubPostRecent;

public final class PostItemLongClickListener implements View.OnLongClickListener {

    public final MubPostAdapter2.MubPostViewHolder holder;
    public final MubPostRecent item;

    public PostItemLongClickListener(MubPostAdapter2.MubPostViewHolder holder, MubPostRecent item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
