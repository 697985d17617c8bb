/*
 * Attached by VideoPostAdapter on each bind, it keeps that row's holder and VideoPostItem in final
 * fields and returns false from every long click, so the press is not consumed.
 */
package app.ui.listeners2;

import android.view.View;

import app.video.entity.VideoPostItem;

public final class VideoPostLongClickListener implements View.OnLongClickListener {

    public final VideoPostAdapter.VideoPostViewHolder holder;
    public final VideoPostItem item;

    public VideoPostLongClickListener(VideoPostAdapter.VideoPostViewHolder holder, VideoPostItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
