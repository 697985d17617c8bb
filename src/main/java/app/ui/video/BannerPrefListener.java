/*
 * Reacts to changes of the is_temporary_hide_banner preference for a WpPostDetailActivity. A set
 * flag hides the banner at once. A cleared flag posts a BannerRetryRunnable to the main looper,
 * which runs one second later and may reopen the player.
 */
package app.ui.video;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.WpPostDetailActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class BannerPrefListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WpPostDetailActivity activity;

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences,
                                          String key) {
        WpPostDetailActivity host = activity;
        // Only that one key gets past this filter and the equals check below, so every other
        // preference change is ignored.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(key)) {
            if ("is_temporary_hide_banner".equals(key)) {
                // TimeUnit.MILLISECONDS.toMillis(1000L) is simply 1000 ms, and each clearing
                // change queues its own retry, so two clears within a second run two retries.
                if (PreferenceStore.isTemporaryHideBannerSet(host)) {
                    host.hideBanner();
                } else {
                    // Check the flag again after a short delay before acting on it.
                    Looper mainLooper = Looper.getMainLooper();
                    (new Handler(mainLooper)).postDelayed(new BannerRetryRunnable(host), TimeUnit.MILLISECONDS.toMillis(1000L));
                }

            }
        }
    }

    public BannerPrefListener(WpPostDetailActivity activity) {
        this.activity = activity;
    }
}
