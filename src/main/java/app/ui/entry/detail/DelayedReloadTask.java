/*
 * Runnable that loads the banner ad into a RelatedPostsFragment, but only while that fragment is
 * added, is not being removed, and the temporary-hide-banner preference is unset.
 */
package app.ui.entry.detail;

import app.notification.PreferenceStore;

public final class DelayedReloadTask implements Runnable {

    public final RelatedPostsFragment fragment;

    public DelayedReloadTask(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()
                && !fragment.isRemoving()
                && !PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
            fragment.loadBannerAd();
        }
    }
}
