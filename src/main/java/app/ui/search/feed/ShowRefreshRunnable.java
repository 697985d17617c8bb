/*
 * Starts the VideoFeedFragment's swipe-refresh spinner when run, and does nothing if the layout is
 * null; RefreshStateObserver posts it with a 150 ms delay.
 */
package app.ui.search.feed;

public final class ShowRefreshRunnable implements Runnable {
    public final VideoFeedFragment fragment;

    public ShowRefreshRunnable(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void run() {
        VideoFeedFragment videoFeedFragment = this.fragment;
        if (videoFeedFragment.swipeRefreshLayout != null) {
            videoFeedFragment.swipeRefreshLayout.setRefreshing(true);
        }
    }
}
