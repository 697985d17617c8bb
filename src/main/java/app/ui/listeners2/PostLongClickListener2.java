package app.ui.listeners2;

import android.view.View;

import app.ads.item.PostItem2;

/**
 * Holds one holder and item pair, both fixed at construction. It returns false so the press falls
 * through.
 */
public final class PostLongClickListener2 implements View.OnLongClickListener {

    public final PostListAdapter2.PostViewHolder2 holder;
    public final PostItem2 item;

    public PostLongClickListener2(PostListAdapter2.PostViewHolder2 holder, PostItem2 item) {
        this.holder = holder;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
