/*
 * Delayed task that turns the post list's swipe-refresh spinner on; LoadStateObserver posts it 150
 * ms after a running state, and it does nothing when the layout field is null.
 */
package app.ui.home.screen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshStartRunnable implements Runnable {

    public final MuvPostListFragment fragment;

    public RefreshStartRunnable(MuvPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }
}
