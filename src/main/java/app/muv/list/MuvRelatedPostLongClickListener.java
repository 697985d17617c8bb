package app.muv.list;

import android.view.View;

import app.post.model.RelatedPost;

/**
 * Set on the related row root at each bind. Keeps that bind's holder and post, though onLongClick
 * reads neither.
 */
public final class MuvRelatedPostLongClickListener implements View.OnLongClickListener {
    public final MuvRelatedPostAdapter.MuvRelatedPostViewHolder holder;
    public final RelatedPost post;
    public MuvRelatedPostLongClickListener(MuvRelatedPostAdapter.MuvRelatedPostViewHolder holder, RelatedPost post) {
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the view goes on to show its context menu
        return false;
    }
}
