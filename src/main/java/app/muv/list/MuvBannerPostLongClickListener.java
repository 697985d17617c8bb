package app.muv.list;

import android.view.View;

import app.post.model.SavedPost;

/**
 * Set on a row root per bind. Keeps that bind's holder and post, though onLongClick reads neither
 * of them.
 */
public final class MuvBannerPostLongClickListener implements View.OnLongClickListener {
    public final MuvPostAdapter2.MuvPostViewHolder holder;
    public final SavedPost post;
    public MuvBannerPostLongClickListener(MuvPostAdapter2.MuvPostViewHolder holder, SavedPost post) {
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the view goes on to show its context menu
        return false;
    }
}
