/*
 * Reacts to changes of the is_temporary_hide_banner preference for a WpPostIFrameActivity. A set
 * flag destroys the bottom banner ads at once. A cleared flag posts a WpIFrameRetryRunnable to the
 * main looper, to run one second later.
 */
package app.ui.video;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class IFrameBannerPrefListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final WpPostIFrameActivity activity;

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences
                    sharedPreferences,
            String key) {
        WpPostIFrameActivity host = activity;
        // Only that one key passes, so every other preference change is ignored.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(key)) {
            if ("is_temporary_hide_banner".equals(key)) {
                // Each clearing change queues its own delayed retry, so repeated clears within a
                // second produce several retries.
                if (PreferenceStore.isTemporaryHideBannerSet(host)) {
                    host.destroyBottomBannerAds();
                } else {
                    Looper mainLooper = Looper.getMainLooper();
                    (new Handler(mainLooper)).postDelayed(new WpIFrameRetryRunnable(host), TimeUnit.MILLISECONDS.toMillis(1000L));
                }

            }
        }
    }

    public IFrameBannerPrefListener(WpPostIFrameActivity activity) {
        this.activity = activity;
    }
}
