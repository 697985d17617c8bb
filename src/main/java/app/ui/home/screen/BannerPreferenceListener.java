/*
 * Watches shared preferences for the "is_temporary_hide_banner" key and, on each change, either
 * tears down the host's ads at once or schedules a banner reload one second later on the main
 * thread.
 */
package app.ui.home.screen;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class BannerPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RelatedPostsFragment host;

    public BannerPreferenceListener(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        RelatedPostsFragment host = this.host;
        // Changes to any other key are ignored.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(str) && "is_temporary_hide_banner".equals(str)) {
            if (PreferenceStore.isTemporaryHideBannerSet(host.requireContext())) {
                host.destroyAds();
            } else {
                // The 1000 ms delay goes through BannerShowRunnable, which rechecks the flag, so a
                // hide that lands within that second still wins.
                new Handler(Looper.getMainLooper()).postDelayed(new BannerShowRunnable(host), TimeUnit.MILLISECONDS.toMillis(1000L));
            }
        }
    }
}
