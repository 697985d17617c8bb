package app.muv.list;

import android.view.View;

import app.model.post.muv.MuvPost;

/**
 * Set on the row root at each bind. Keeps that bind's holder and post, though onLongClick reads
 * neither.
 */
public final class MuvPostLongClickListener implements View.OnLongClickListener {
    public final MuvPostAdapter.MuvPostViewHolder holder;
    public final MuvPost post;
    public MuvPostLongClickListener(MuvPostAdapter.MuvPostViewHolder holder, MuvPost post) {
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the view goes on to show its context menu
        return false;
    }
}
