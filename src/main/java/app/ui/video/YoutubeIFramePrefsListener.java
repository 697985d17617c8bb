/*
 * Watches the temporary-hide-banner preference for the YouTube iframe activity. When the flag
 * becomes set, it destroys the activity's ads. When the flag is cleared, it schedules a
 * YoutubeIFrameRetryRunnable on the main thread one second later. Changes to any other key are
 * ignored.
 */
package app.ui.video;

import android.content.SharedPreferences;

import com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class YoutubeIFramePrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final YoutubeWpIFrameActivity activity;

    public YoutubeIFramePrefsListener(YoutubeWpIFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final List<String> key_actions = Arrays.asList("is_temporary_hide_banner");

        if (key_actions.contains(key)) {
            switch (key) {
                case "is_temporary_hide_banner":
                    if (PreferenceStore.isTemporaryHideBannerSet(activity)) {
                        activity.destroyAds();
                    } else {
                        // The delayed runnable checks the flag again, so the player is not
                        // reopened if the flag is set again within the 1000 ms.
                        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                            new YoutubeIFrameRetryRunnable(activity),
                            TimeUnit.MILLISECONDS.toMillis(1000)
                        );
                    }
                    break;
            }
        }
    }
}
