/*
 * Delayed follow-up to BannerPrefListener. It calls openPlayerByType only if the host activity is
 * not finishing and the temporary-hide-banner flag is still cleared when it runs.
 */
package app.ui.video;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.WpPostDetailActivity;

public final class BannerRetryRunnable implements Runnable {
    public final WpPostDetailActivity activity;

    @Override
    public final void run() {
        WpPostDetailActivity host = activity;
        if (!host.isFinishing()) {
            // Rechecking the flag here means that setting it again during the one-second wait
            // cancels the reopen.
            if (!PreferenceStore.isTemporaryHideBannerSet(host)) {
                host.openPlayerByType();
            }
        }
    }

    public BannerRetryRunnable(WpPostDetailActivity activity) {
        this.activity = activity;
    }
}
