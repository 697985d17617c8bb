package app.mub.ui;

import app.notification.PreferenceStore;

public final class NetworkRetryRunnable implements Runnable {

    public final RelatedPostsFragment owner;

    public NetworkRetryRunnable(RelatedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Check if fragment is still valid and banner needs to be shown
        if (owner.isAdded() && !owner.isRemoving() && !PreferenceStore.isTemporaryHideBannerSet(owner.requireContext())) {
            owner.loadBannerAd();
        }
    }
}
