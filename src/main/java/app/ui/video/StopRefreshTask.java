/*
 * Runnable that turns off the refresh indicator of the activity's SwipeRefreshLayout, and does
 * nothing if that layout is still null.
 */
package app.ui.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefreshTask implements Runnable {
    public final PostDetailBaseActivity activity;

    public StopRefreshTask(PostDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SwipeRefreshLayout layout = this.activity.swipeRefreshLayout;
        if (layout != null) {
            layout.setRefreshing(false);
        }
    }
}
