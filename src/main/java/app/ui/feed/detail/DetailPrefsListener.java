/*
 * Reacts to two shared preference keys for the entry details screen. Toggling the
 * temporary-hide-banner flag either tears down the banner ads right away or schedules a
 * DeferredBannerLoader on the main thread one second later. A change to the interstitial-closed
 * key finishes the activity if an interstitial was shown, and other keys are ignored.
 */
package app.ui.feed.detail;

import android.content.SharedPreferences;

import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DetailPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryDetailsActivity activity;

    public DetailPrefsListener(EntryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final List<String> key_actions = Arrays.asList(
            "is_temporary_hide_banner",
            "on_interstitial_ad_closed");
        if (key_actions.contains(key)) {
            switch (key) {
                case "is_temporary_hide_banner":
                    if (PreferenceStore.isTemporaryHideBannerSet(activity)) {
                        activity.destroyBannerAds();
                    } else {
                        // The loader checks the flag and whether the activity is finishing again
                        // when it runs, so setting the flag again within the 1000 ms delay cancels
                        // the reload.
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                            new DeferredBannerLoader(activity),
                            TimeUnit.MILLISECONDS.toMillis(1000)
                        );
                    }
                    break;
                case "on_interstitial_ad_closed":
                    if (activity.interstitialShown) {
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
