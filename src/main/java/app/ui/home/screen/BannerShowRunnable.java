/*
 * Loads the banner ad into a RelatedPostsFragment; BannerPreferenceListener runs it after a delay.
 */
package app.ui.home.screen;

import app.notification.PreferenceStore;

public final class BannerShowRunnable implements Runnable {
    public final RelatedPostsFragment host;

    public BannerShowRunnable(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RelatedPostsFragment host = this.host;
        // Conditions are checked again because the fragment or the hide flag may change during the
        // delay.
        if (host.isAdded() && !host.isRemoving() && !PreferenceStore.isTemporaryHideBannerSet(host.requireContext())) {
            host.loadBannerAd();
        }
    }
}
