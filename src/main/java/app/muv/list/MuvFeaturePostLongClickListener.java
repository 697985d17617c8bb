package app.muv.list;

import android.view.View;

import app.post.model.SearchPost;

/**
 * Set on a row root per bind. Keeps that bind's holder and saved item, though onLongClick reads
 * neither of them.
 */
public final class MuvFeaturePostLongClickListener implements View.OnLongClickListener {
    public final MuvPostAdapterAlt.MuvPostViewHolderAlt holder;
    public final SearchPost post;
    public MuvFeaturePostLongClickListener(MuvPostAdapterAlt.MuvPostViewHolderAlt holder, SearchPost post) {
        this.holder = holder;
        this.post = post;
    }
    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the view goes on to show its context menu
        return false;
    }
}
