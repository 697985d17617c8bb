/*
 * Holds a VideoPostAdapter2 row holder and its AltListItem in final fields and returns false from
 * every long click, so the view goes on to its other long-press handling.
 */
package app.ui.listeners2;

import android.view.View;

import app.video.model.AltListItem;

public final class PostAltLongClickListener implements View.OnLongClickListener {

    public final VideoPostAdapter2.VideoPostViewHolder holder;
    public final AltListItem item;

    public PostAltLongClickListener(VideoPostAdapter2.VideoPostViewHolder holder, AltListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
