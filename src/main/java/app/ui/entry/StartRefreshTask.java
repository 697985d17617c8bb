/*
 * Posted by ListRefreshObserver after a delay to show the refresh spinner; it reads the
 * swipeRefreshLayout field when it runs rather than when it was posted, and does nothing if the
 * field is null.
 */
package app.ui.entry;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StartRefreshTask implements Runnable {

    public final EntryListFragment fragment;

    public StartRefreshTask(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SwipeRefreshLayout swipeRefreshLayout = this.fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }
}
