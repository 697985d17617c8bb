/*
 * Background job that checks whether the video post named in the extras is saved, then hands the
 * result to VideoFavoriteIconUpdater on the UI thread.
 */
package e.i.a.q.a.r.video;

import android.os.Bundle;

import app.video.model.ListItem;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;

public final class VideoPostLoader implements Runnable {

  public final VideoPostDetailActivity activity;
  public final Bundle extras;

  public VideoPostLoader(VideoPostDetailActivity activity, Bundle extras) {
    this.activity = activity;
    this.extras = extras;
  }

  @Override
  public final void run() {
    try {

      // A missing post_id reads as 0, and a null result shows the outline icon.
      final ListItem post = ((MyApplication) activity.getApplicationContext()).getAppRepository()
          .getVideoSavedPost(extras.getInt("post_id"));

      // No icon update is posted once the activity is finishing.
      if (!activity.isFinishing()) {
        // Executed on UI thread
        activity.runOnUiThread(new VideoFavoriteIconUpdater(post, activity));
      }
    } catch (Exception ignored) {
    }
  }
}
