/*
 * Delayed task that turns the post list's swipe-refresh spinner off; LoadStateObserver posts it
 * 250 ms after a finished state, and it does nothing when the layout field is null.
 */
package app.ui.home.screen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshStopRunnable implements Runnable {

    public final MuvPostListFragment fragment;

    public RefreshStopRunnable(MuvPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
