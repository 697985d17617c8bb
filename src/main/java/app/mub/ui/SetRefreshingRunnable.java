/*
 * When run, turns on the refresh indicator of the fragment's swipeRefresh, reading the field at
 * run time and doing nothing if it is null.
 */
package app.mub.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SetRefreshingRunnable implements Runnable {

    public final MubPostListFragment fragment;

    public SetRefreshingRunnable(final MubPostListFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        final SwipeRefreshLayout swipeRefresh = fragment.swipeRefresh;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }
}
