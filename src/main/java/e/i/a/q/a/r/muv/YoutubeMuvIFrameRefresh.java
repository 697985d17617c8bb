/*
 * Runs after the one-second delay posted by YoutubeMuvIFramePrefsListener.
 */
package e.i.a.q.a.r.muv;

import com.alnetro.app.ui.activities.wordpress.muv.YoutubeMuvIFrameActivity;

import app.notification.PreferenceStore;

/**
 * Reloads the YouTube content unless the banner is temporarily hidden.
 */
public final class YoutubeMuvIFrameRefresh implements Runnable {

  public final YoutubeMuvIFrameActivity activity;

  public YoutubeMuvIFrameRefresh(YoutubeMuvIFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Skips the reload if the activity is finishing or the flag was set again during the delay.
    if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
      activity.loadYoutubeContent();
    }
  }
}
