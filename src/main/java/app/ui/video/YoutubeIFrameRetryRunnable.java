/*
 * Reopens the YouTube iframe activity's player through openPlayerByType when run, unless the
 * activity is finishing or the temporary-hide-banner preference has been set again since the
 * runnable was scheduled.
 */
package app.ui.video;

import com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity;

import app.notification.PreferenceStore;

public final class YoutubeIFrameRetryRunnable implements Runnable {
    public final YoutubeWpIFrameActivity activity;

    public YoutubeIFrameRetryRunnable(YoutubeWpIFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
            activity.openPlayerByType();
        }
    }
}
