/*
 * Watches shared preferences on behalf of RelatedVideosFragment2 for the temporary-hide-banner
 * key: when the flag reads as set, ads are destroyed at once; otherwise a FragmentReloadTask is
 * posted to the main looper to run one second later.
 */
package app.ui.relatedvideos;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FeedBannerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RelatedVideosFragment2 feedFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        RelatedVideosFragment2 fragment = this.feedFragment;
        Objects.requireNonNull(fragment);
        // Every other key is ignored; the list test and the equals test check the same single key,
        // and a null key fails both.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(str) && "is_temporary_hide_banner".equals(str)) {
            if (PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
                fragment.destroyAds();
            } else {
                // The task is posted on a main-looper Handler, so the reload runs on the main
                // thread whatever thread reported the preference change.
                new Handler(Looper.getMainLooper()).postDelayed(new FragmentReloadTask(fragment), TimeUnit.MILLISECONDS.toMillis(1000));
            }
        }
    }

    public FeedBannerPrefListener(RelatedVideosFragment2 fragment) {
        this.feedFragment = fragment;
    }
}
