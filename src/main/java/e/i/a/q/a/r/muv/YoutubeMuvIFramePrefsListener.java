/*
 * Reacts to the temporary banner-hide preference on the YouTube iframe screen. Turning the flag on
 * destroys the activity's ads. Turning it off schedules YoutubeMuvIFrameRefresh one second later
 * on the main thread to reload the YouTube content.
 */
package e.i.a.q.a.r.muv;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alnetro.app.ui.activities.wordpress.muv.YoutubeMuvIFrameActivity;

import app.notification.PreferenceStore;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class YoutubeMuvIFramePrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  public final YoutubeMuvIFrameActivity activity;

  public YoutubeMuvIFramePrefsListener(YoutubeMuvIFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Changes to any other key are ignored.
    if (Arrays.asList(new String[]{"is_temporary_hide_banner"}).contains(key) && "is_temporary_hide_banner".equals(key)) {
      if (PreferenceStore.isTemporaryHideBannerSet(activity)) {
        activity.destroyAds();
      } else {
        // Converting milliseconds to milliseconds leaves 1000, so the delay is one second.
        new Handler(Looper.getMainLooper()).postDelayed(new YoutubeMuvIFrameRefresh(activity), TimeUnit.MILLISECONDS.toMillis(1000L));
      }
    }
  }
}
