/*
 * Handles the "is_temporary_hide_banner" key for a RelatedPostsFragment, which holds this listener
 * as prefListener; other keys are ignored. Setting the flag destroys the fragment's ads
 * immediately, and clearing it posts a DelayedReloadTask to the main looper after 1000 ms. The
 * flag is read through requireContext, so the fragment must be attached. Registering in onCreate
 * and unregistering in onDestroy keeps that true.
 */
package app.ui.entry.detail;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ToggleBannerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final RelatedPostsFragment fragment;

  public ToggleBannerPrefListener(RelatedPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSharedPreferenceChanged(
      final SharedPreferences prefs,
      final String key
  ) {

    final List<String> watchListPrefs = Arrays.asList("is_temporary_hide_banner");

    if (!watchListPrefs.contains(key)) return;
    if (!"is_temporary_hide_banner".equals(key)) return;

    if (PreferenceStore.isTemporaryHideBannerSet(this.fragment.requireContext())) {
      this.fragment.destroyAds();
    } else {
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new DelayedReloadTask(this.fragment),
              TimeUnit.MILLISECONDS.toMillis(1000)
          );
    }
  }
}
