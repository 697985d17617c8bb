/*
 * Runnable that makes a RelatedVideosFragment2 load its banner ad, but only while the fragment is
 * added, is not being removed and the temporary banner-hide flag is unset.
 */
package app.ui.relatedvideos;

import app.notification.PreferenceStore;

public final class FragmentReloadTask implements Runnable {

    public final RelatedVideosFragment2 fragment;

    @Override
    public void run() {
        checkShowBannerAd();
    }

    private void checkShowBannerAd() {
        // This is checked first because requireContext() below throws when the fragment is not
        // attached.
        if (fragment.isAdded() && !fragment.isRemoving()) {
            // Show nothing while the banner is temporarily hidden
            if (PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
                return;
            }

            fragment.loadBannerAd();
        }
    }

    public FragmentReloadTask(RelatedVideosFragment2 fragment) {
        this.fragment = fragment;
    }
}
