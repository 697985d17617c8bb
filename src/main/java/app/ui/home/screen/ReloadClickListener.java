/*
 * Click handler that makes the post list fragment refresh its posts on each click.
 */
package app.ui.home.screen;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final MuvPostListFragment fragment;

    public ReloadClickListener(MuvPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.refreshPosts();
    }
}
