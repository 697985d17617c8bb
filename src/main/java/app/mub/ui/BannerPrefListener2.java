/*
 * Keeps the ads of a RelatedPostsFragment2 in step with the "is_temporary_hide_banner" preference.
 * When the stored flag is set, the listener calls releaseAds on the fragment. When the flag is
 * cleared, it posts an OfflineRetryRunnable to the main thread, which calls loadAds after 1000 ms
 * if the fragment is still added and the flag is still unset.
 */
package app.mub.ui;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class BannerPrefListener2 implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final RelatedPostsFragment2 owner;

    public BannerPrefListener2(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreference, String key) {
        final RelatedPostsFragment2 fragment = owner;
        final List<String> keysRegisteredToListen = Arrays.asList(
                "is_temporary_hide_banner"
        );

        // Changes to other keys are ignored. A null key also stops here, so it never reaches the
        // switch, which would throw on null.
        if (keysRegisteredToListen.contains(key)) {
            switch (key) {
                case "is_temporary_hide_banner":
                    // The branch follows the stored flag read back through PreferenceStore.
                    if (PreferenceStore.isTemporaryHideBannerSet(fragment.requireContext())) {
                        // Use of temporary hide banner is set, remove any previous ads
                        fragment.releaseAds();
                    } else {
                        // Use of temporary hide banner is not set anymore, let's try to show Ads again
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new OfflineRetryRunnable(fragment),
                                TimeUnit.MILLISECONDS.toMillis(
                                        1000L
                                )
                        );
                    }
            }
        }
    }
}
