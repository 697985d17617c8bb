/*
 * Stops the host's pull-to-refresh spinner, and because it touches a view it has to run on the UI
 * thread.
 */
package app.ui.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HideRefreshRunnable implements Runnable {
    public final VideoDetailActivity host;

    @Override
    public final void run() {
        SwipeRefreshLayout refreshLayout = host.swipeRefreshLayout;
        // The layout field may still be null, and then nothing happens.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public HideRefreshRunnable(VideoDetailActivity host) {
        this.host = host;
    }
}
