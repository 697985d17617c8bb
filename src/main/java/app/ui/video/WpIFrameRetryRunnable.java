/*
 * Opens the player in the iframe post activity through openPlayerByType, but only if the activity
 * is not finishing and the temporary-hide-banner preference is not set when the runnable runs.
 */
package app.ui.video;

import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;

import app.notification.PreferenceStore;

public final class WpIFrameRetryRunnable implements Runnable {
    public final WpPostIFrameActivity activity;

    public WpIFrameRetryRunnable(WpPostIFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
            activity.openPlayerByType();
        }
    }
}
