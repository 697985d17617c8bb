/*
 * Delayed follow-up to MubBannerPrefListener. It calls openPlayerByType only if the activity is
 * not finishing and the temporary-hide-banner flag is still cleared.
 */
package app.wordpress.listeners.mub;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

public final class MubBannerRetryRunnable implements Runnable {
    public final MubPostDetailActivity activity;

    @Override
    public final void run() {
        MubPostDetailActivity host = activity;
        if (!host.isFinishing()) {
            // Rechecking the flag here lets a flag set again during the one-second wait cancel the
            // reopen.
            if (!PreferenceStore.isTemporaryHideBannerSet(host)) {
                host.openPlayerByType();
            }
        }
    }

    public MubBannerRetryRunnable(MubPostDetailActivity activity) {
        this.activity = activity;
    }
}
