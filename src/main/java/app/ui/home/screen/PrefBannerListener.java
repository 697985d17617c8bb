/*
 * Hides or shows banner ads on a RelatedPostsFragment2 when the is_temporary_hide_banner
 * preference changes. If PreferenceStore reports the flag as set, the fragment's ads are destroyed
 * at once. Otherwise a ShowAdRunnable is posted to the main looper to run one second later.
 */
package app.ui.home.screen;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class PrefBannerListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final RelatedPostsFragment2 fragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String s) {
        RelatedPostsFragment2 fragment = this.fragment;
        Objects.requireNonNull(fragment);

        String[] keys = new String[] {
                "is_temporary_hide_banner"
        };
        // Any other key, including a null key, ends the call here without touching the fragment.
        if (!Arrays.asList(keys).contains(s)) {
            return;
        }
        if ("is_temporary_hide_banner".equals(s)) {
            // The flag is read back through PreferenceStore, not from the passed preferences.
            // requireContext throws if the fragment is no longer attached.
            if (PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
                fragment.destroyAds();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new ShowAdRunnable(fragment), TimeUnit.MILLISECONDS.toMillis(1000));
            }
        }
    }

    public PrefBannerListener(RelatedPostsFragment2 fragment2) {
        this.fragment = fragment2;
    }
}
