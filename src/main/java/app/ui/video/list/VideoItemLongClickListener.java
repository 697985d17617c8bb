/*
 * Long-press handler that VideoPostAdapter attaches on each bind of a non-null entry, keeping the
 * VideoPostViewHolder and its MubPostEntry; onLongClick returns false, so the press stays
 * unconsumed for later handling.
 */
package app.ui.video.list;

import android.view.View;

import app.ads.model.MubPostEntry;

public final class VideoItemLongClickListener implements View.OnLongClickListener {

    public final VideoPostAdapter.VideoPostViewHolder holder;
    public final MubPostEntry item;

    public VideoItemLongClickListener(VideoPostAdapter.VideoPostViewHolder holder, MubPostEntry item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
