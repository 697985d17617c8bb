/*
 * Delayed task posted by BannerPrefListener2. It calls loadAds on a RelatedPostsFragment2 if
 * banners may be shown again.
 */
package app.mub.ui;

import app.notification.PreferenceStore;

public final class OfflineRetryRunnable implements Runnable {

    public final RelatedPostsFragment2 owner;

    public OfflineRetryRunnable(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final RelatedPostsFragment2 fragment = owner;

        // isAdded is tested first, so requireContext, which throws without a context, is only
        // reached for an added fragment. The flag is read again because it may have been set
        // during the delay.
        if (fragment.isAdded() && !fragment.isRemoving() && !PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
            fragment.loadAds();
        }
    }
}
