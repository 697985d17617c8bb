/*
 * Watches shared preferences on behalf of RelatedVideosFragment for the temporary-hide-banner key:
 * when the flag reads as set, ads are destroyed at once; otherwise a BannerLoadRunnable is posted
 * to the main looper to run one second later.
 */
package app.ui.relatedvideos;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class HomeBannerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        RelatedVideosFragment fragment = this.mainFragment;
        Objects.requireNonNull(fragment);
        // Every other key is ignored; both tests check the same single key, and a null key fails
        // both.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(str) && "is_temporary_hide_banner".equals(str)) {
            if (PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
                fragment.destroyAds();
            } else {
                // BannerLoadRunnable reads the preference again when it runs, so if the flag is
                // set again within that second, no ads load.
                new Handler(Looper.getMainLooper()).postDelayed(new BannerLoadRunnable(fragment), TimeUnit.MILLISECONDS.toMillis(1000));
            }
        }
    }

    public HomeBannerPrefListener(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
