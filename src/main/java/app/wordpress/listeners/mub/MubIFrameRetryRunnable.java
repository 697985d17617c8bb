/*
 * Delayed follow-up to MubIFrameBannerPrefListener. It calls openPlayerByType only if the activity
 * is not finishing and the temporary-hide-banner flag is still cleared.
 */
package app.wordpress.listeners.mub;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.mub.MubPostIFrameActivity;

public final class MubIFrameRetryRunnable implements Runnable {
    public final MubPostIFrameActivity activity;

    @Override
    public final void run() {
        MubPostIFrameActivity host = activity;
        if (!host.isFinishing()) {
            // Rechecking the flag here lets a flag set again during the one-second wait cancel the
            // reopen.
            if (!PreferenceStore.isTemporaryHideBannerSet(host)) {
                host.openPlayerByType();
            }
        }
    }

    public MubIFrameRetryRunnable(MubPostIFrameActivity activity) {
        this.activity = activity;
    }
}
