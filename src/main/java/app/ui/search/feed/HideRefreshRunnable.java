/*
 * Stops the VideoFeedFragment's swipe-refresh spinner when run, and does nothing if the layout is
 * null; RefreshStateObserver posts it with a 250 ms delay.
 */
package app.ui.search.feed;

public final class HideRefreshRunnable implements Runnable {
    public final VideoFeedFragment fragment;

    public HideRefreshRunnable(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void run() {
        VideoFeedFragment videoFeedFragment = this.fragment;
        if (videoFeedFragment.swipeRefreshLayout != null) {
            videoFeedFragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
