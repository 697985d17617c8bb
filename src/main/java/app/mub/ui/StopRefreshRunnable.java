/*
 * Runnable that stops a MubPostListFragment's swipe-refresh spinner by setting refreshing to
 * false, and does nothing while swipeRefresh is null.
 */
package app.mub.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefreshRunnable implements Runnable {
    public final MubPostListFragment fragment;

    public StopRefreshRunnable(MubPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
