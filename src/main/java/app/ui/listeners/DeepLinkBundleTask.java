/*
 * Gets a deep link's Bundle from DeepLinkResolver.getResolvedBundle on whichever thread runs this
 * task, then posts a DeepLinkRouteTask to the activity's UI thread to act on it.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.alnetro.app.ui.activities.DeepLinkActivity;

public final class DeepLinkBundleTask implements Runnable {
    public final DeepLinkActivity.DeepLinkResolver task;
    public final DeepLinkActivity activity;

    @Override
    public final void run() {
        final DeepLinkActivity.DeepLinkResolver task = this.task;
        final DeepLinkActivity activity = this.activity;
        try {
            final Bundle bundle = task.getResolvedBundle();
            // No route is posted if the activity is already finishing. Any exception during
            // resolution also ends the task without posting a route.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new DeepLinkRouteTask(task, bundle));
            }
        } catch (Exception ignored) {
        }
    }

    public DeepLinkBundleTask(final DeepLinkActivity.DeepLinkResolver task, final DeepLinkActivity activity) {
        this.task = task;
        this.activity = activity;
    }
}
