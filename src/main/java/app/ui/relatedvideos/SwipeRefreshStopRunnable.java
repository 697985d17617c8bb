/*
 * When run, takes VideoListFragment's swipeRefreshLayout out of the refreshing state, undoing
 * SwipeRefreshStartRunnable. A null layout is skipped.
 */
package app.ui.relatedvideos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshStopRunnable implements Runnable {
    public final VideoListFragment fragment;

    public SwipeRefreshStopRunnable(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
