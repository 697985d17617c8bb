package app.muv.list;

import android.view.View;

import app.model.post.muv.MuvPost2;

/**
 * Set on the row root at each bind. Keeps that bind's holder and post, though onLongClick reads
 * neither of them.
 */
public final class MuvVideoPostLongClickListener implements View.OnLongClickListener {
    public final MuvVideoPostAdapter.MuvVideoPostViewHolder holder;
    public final MuvPost2 post;
    public MuvVideoPostLongClickListener(MuvVideoPostAdapter.MuvVideoPostViewHolder holder, MuvPost2 post) {
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the view goes on to show its context menu
        return false;
    }
}
