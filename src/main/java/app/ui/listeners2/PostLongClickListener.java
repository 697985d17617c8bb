/*
 * Keeps a PostListAdapter row holder and its PostItem, set once at construction, and returns false
 * for each long click so the press is not consumed.
 */
package app.ui.listeners2;

import android.view.View;

import app.video.entity.PostItem;

public final class PostLongClickListener implements View.OnLongClickListener {

    public final PostListAdapter.PostViewHolder holder;
    public final PostItem item;

    public PostLongClickListener(PostListAdapter.PostViewHolder holder, PostItem item) {
        this.holder = holder;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
