/*
 * Runnable that turns on the refreshing state of a MubListFragment's refreshLayout.
 */
package app.mub.ui;

public final class ShowRefreshRunnable implements Runnable {

    public final MubListFragment owner;

    public ShowRefreshRunnable(MubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final MubListFragment fragment = owner;
        // A null refreshLayout makes the run do nothing.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }
}
