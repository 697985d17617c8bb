/*
 * Delayed task that reloads the detail activity's content after the banner-hide flag is cleared.
 */
package e.i.a.q.a.r.muv;

import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

import app.notification.PreferenceStore;

public final class MuvPostDetailRefresh implements Runnable {

  public final MuvPostDetailActivity activity;

  public MuvPostDetailRefresh(MuvPostDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Both checks run at execution time, so a finishing activity or a flag set again within the
    // delay stops the reload.
    if (!activity.isFinishing() && !PreferenceStore.isTemporaryHideBannerSet(activity)) {
      activity.loadContentByType();
    }
  }
}
