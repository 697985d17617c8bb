/*
 * Watches shared preferences for the "is_temporary_hide_banner" key on behalf of a
 * StreamPostsFragment and ignores every other key. When the flag reads as set, the fragment's ads
 * are destroyed at once. When it reads as cleared, a ReloadBannerRunnable is posted to the main
 * looper 1000 ms later, and it rechecks the flag and the fragment's state before loading.
 */
package app.ui.entry.detail;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TempHideBannerListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final StreamPostsFragment fragment;

  public TempHideBannerListener(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSharedPreferenceChanged(
      final SharedPreferences prefs, final String key
  ) {

    final List<String> watchListPrefs = Arrays.asList("is_temporary_hide_banner");

    if (!watchListPrefs.contains(key)) return;
    if (!"is_temporary_hide_banner".equals(key)) return;

    if (PreferenceStore.isTemporaryHideBannerSet(this.fragment.requireContext())) {
      this.fragment.destroyAds();
    } else {
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new ReloadBannerRunnable(this.fragment),
              TimeUnit.MILLISECONDS.toMillis(1000)
          );
    }
  }
}
