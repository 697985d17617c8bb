/*
 * Loads the activity's banner ads when run, but only if the activity is not finishing and the
 * temporary-hide-banner preference is not set at that moment.
 */
package app.ui.feed.detail;

import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;

import app.notification.PreferenceStore;

public final class DeferredBannerLoader implements Runnable {
    public final EntryDetailsActivity activity;

    public DeferredBannerLoader(EntryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
            activity.loadBannerAds();
        }
    }
}
