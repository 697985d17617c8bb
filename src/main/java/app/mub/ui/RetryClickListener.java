/*
 * Click listener that asks the given MubListFragment to refresh its posts, whichever view it is
 * attached to.
 */
package app.mub.ui;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final MubListFragment fragment;

    public RetryClickListener(MubListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshPosts();
    }
}
