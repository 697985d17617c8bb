/*
 * Delayed banner reload for a StreamPostsFragment. It calls loadBannerAd only if the fragment is
 * still added, is not being removed and has the temporary-hide flag unset.
 */
package app.ui.entry.detail;

import app.notification.PreferenceStore;

public final class ReloadBannerRunnable implements Runnable {

  public final StreamPostsFragment fragment;

  public ReloadBannerRunnable(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (!this.fragment.isAdded() || this.fragment.isRemoving() == true) return;
    if (PreferenceStore.isTemporaryHideBannerSet(this.fragment.requireContext())) return;
    this.fragment.loadBannerAd();
  }
}
