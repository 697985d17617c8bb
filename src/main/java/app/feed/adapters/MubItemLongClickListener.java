/*
 * Long-press handler that MubPostAdapter creates on each bind of a non-null post, holding that
 * MubPostViewHolder and its MubPost; onLongClick returns false, so the press continues past this
 * listener.
 */
package app.feed.adapters;

import android.view.View;

import app.ads.model.mub.MubPost;

public final class MubItemLongClickListener implements View.OnLongClickListener {

    public final MubPostAdapter.MubPostViewHolder holder;
    public final MubPost item;

    public MubItemLongClickListener(MubPostAdapter.MubPostViewHolder holder, MubPost item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
