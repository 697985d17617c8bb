/*
 * Delayed reload of the bottom banner, posted by TempBannerPrefListener one second after the hide
 * flag is cleared.
 */
package app.ui.listeners;

import app.notification.PreferenceStore;

public final class BannerLoadTask implements Runnable {
    public final BannerDetailActivity activity;

    @Override
    public final void run() {
        final BannerDetailActivity activity = this.activity;
        // Checked when the task runs, because during the delay the activity may have finished or
        // the hide flag may have been set again; in either case nothing loads.
        if (!activity.isFinishing()) {
            if (!PreferenceStore.isTemporaryHideBannerSet(activity)) {
                activity.loadBottomBanner();
            }
        }
    }

    public BannerLoadTask(final BannerDetailActivity activity) {
        this.activity = activity;
    }
}
