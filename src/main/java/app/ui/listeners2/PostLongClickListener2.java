/*
 * Pairs a VideoPostListAdapter row holder with its ListItem in final fields; onLongClick returns
 * false every time, which passes the press on to the view.
 */
package app.ui.listeners2;

import android.view.View;

import app.video.model.ListItem;

public final class PostLongClickListener2 implements View.OnLongClickListener {

    public final VideoPostListAdapter.VideoViewHolder holder;
    public final ListItem item;

    public PostLongClickListener2(VideoPostListAdapter.VideoViewHolder holder, ListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
