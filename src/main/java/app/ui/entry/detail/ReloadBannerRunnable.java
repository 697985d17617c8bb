package app.ui.entry.detail;

import app.notification.PreferenceStore;

public final class ReloadBannerRunnable implements Runnable {

  public final StreamPostsFragment fragment;

  public ReloadBannerRunnable(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    // State is rechecked at run time, because it may have changed during the posting delay.
    if (!this.fragment.I() || this.fragment.m == true) return;
    if (PreferenceStore.isTemporaryHideBannerSet(this.fragment.x0())) return;
    this.fragment.loadBannerAd();
  }
}
