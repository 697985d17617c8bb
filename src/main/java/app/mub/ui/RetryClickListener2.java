/*
 * Click handler that calls reloadPosts on its MubPostListFragment on every click.
 */
package app.mub.ui;

import android.view.View;

public final class RetryClickListener2 implements View.OnClickListener {
    public final MubPostListFragment fragment;

    public RetryClickListener2(MubPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.reloadPosts();
    }
}
