/*
 * Delayed task that reloads the video detail activity's content after the banner-hide flag is
 * cleared.
 */
package e.i.a.q.a.r.video;

import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;

import app.notification.PreferenceStore;

public final class VideoPostDetailRefresh implements Runnable {

  public final VideoPostDetailActivity activity;

  public VideoPostDetailRefresh(VideoPostDetailActivity activity) {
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
