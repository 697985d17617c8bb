/*
 * Delayed follow-up to YoutubeMubIFrameBannerPrefListener. It calls openPlayerByType only if the
 * activity is not finishing and the temporary-hide-banner flag is still cleared.
 */
package app.wordpress.listeners.mub;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.mub.YoutubeMubIFrameActivity;

public final class YoutubeMubIFrameRetryRunnable implements Runnable {
    public final YoutubeMubIFrameActivity activity;

    @Override
    public final void run() {
        YoutubeMubIFrameActivity host = activity;
        if (!host.isFinishing()) {
            // Rechecking the flag here lets a flag set again during the one-second wait cancel the
            // reopen.
            if (!PreferenceStore.isTemporaryHideBannerSet(host)) {
                host.openPlayerByType();
            }
        }
    }

    public YoutubeMubIFrameRetryRunnable(YoutubeMubIFrameActivity activity) {
        this.activity = activity;
    }
}
