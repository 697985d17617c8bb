/*
 * Delayed task that reloads the iframe activity's content once the banner-hide flag is cleared.
 */
package e.i.a.q.a.r.muv;

import com.alnetro.app.ui.activities.wordpress.muv.MuvPostIFrameActivity;

import app.notification.PreferenceStore;

public final class MuvIFrameRefresh implements Runnable {

  public final MuvPostIFrameActivity activity;

  public MuvIFrameRefresh(MuvPostIFrameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Skips the reload if the activity is finishing or the flag was set again during the delay.
    if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
      activity.loadContentByType();
    }
  }
}
