/*
 * Loads the banner ad into a RelatedPostsFragment2 when run, unless the fragment is gone or being
 * removed, or the temporary-hide flag is set.
 */
package app.ui.home.screen;

import app.notification.PreferenceStore;

public final class ShowAdRunnable implements Runnable {
    public final RelatedPostsFragment2 host;

    public ShowAdRunnable(RelatedPostsFragment2 host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RelatedPostsFragment2 host = this.host;
        if (host.isAdded() && !host.isRemoving() && !PreferenceStore.isTemporaryHideBannerSet(host.requireContext())) {
            host.loadBannerAd();
        }
    }
}
