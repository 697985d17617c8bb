/*
 * Runnable posted by stopRefreshing that turns off the activity's pull-to-refresh spinner when it
 * runs, if the layout exists.
 */
package app.ui.video;

public final class RefreshStopper implements Runnable {

    public final BaseVideoActivity activity;

    public RefreshStopper(BaseVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }


}
