/*
 * When run, puts VideoListFragment's swipeRefreshLayout into the refreshing state.
 * SwipeRefreshStopRunnable is the matching off switch. A null layout is skipped.
 */
package app.ui.relatedvideos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshStartRunnable implements Runnable {
    public final VideoListFragment fragment;

    public SwipeRefreshStartRunnable(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }
}
