/*
 * Turns off the refresh indicator of the fragment's refreshLayout when run, doing nothing if that
 * layout is null.
 */
package app.mub.ui;

public final class RefreshStopRunnable implements Runnable {
    public final MubListFragment fragment;

    @Override
    public final void run() {
        if (fragment.refreshLayout != null)
            fragment.refreshLayout.setRefreshing(false);
    }

    public RefreshStopRunnable(MubListFragment fragment) {
        this.fragment = fragment;
    }
}
