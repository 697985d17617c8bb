/*
 * Deferred banner load for RelatedVideosFragment: run calls loadAds only while the fragment is
 * added and not being removed, and only if the temporary-hide-banner preference is not set.
 */
package app.ui.relatedvideos;

import app.notification.PreferenceStore;

public final class BannerLoadRunnable implements Runnable {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void run() {
        RelatedVideosFragment fragment = this.mainFragment;
        if (fragment.isAdded() && !fragment.isRemoving() && !PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
            fragment.loadAds();
        }
    }

    public BannerLoadRunnable(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
