/*
 * Reacts to changes of the is_temporary_hide_banner preference for a YoutubeMubIFrameActivity. A
 * set flag calls destroyAds at once. A cleared flag posts a YoutubeMubIFrameRetryRunnable to the
 * main looper, to run one second later.
 */
package app.wordpress.listeners.mub;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.activities.wordpress.mub.YoutubeMubIFrameActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class YoutubeMubIFrameBannerPrefListener
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final YoutubeMubIFrameActivity activity;

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences
                    sharedPreferences,
            String key) {
        YoutubeMubIFrameActivity host = activity;
        // Only that one key passes, so every other preference change is ignored.
        if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(key)) {
            if ("is_temporary_hide_banner".equals(key)) {
                // Each clearing change queues its own delayed retry, so repeated clears within a
                // second produce several retries.
                if (PreferenceStore.isTemporaryHideBannerSet(host)) {
                    host.destroyAds();
                } else {
                    Looper mainLooper = Looper.getMainLooper();
                    (new Handler(mainLooper)).postDelayed(new YoutubeMubIFrameRetryRunnable(host), TimeUnit.MILLISECONDS.toMillis(1000L));
                }

            }
        }
    }

    public YoutubeMubIFrameBannerPrefListener(YoutubeMubIFrameActivity activity) {
        this.activity = activity;
    }
}
