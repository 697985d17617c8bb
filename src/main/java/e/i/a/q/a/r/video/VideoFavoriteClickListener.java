/*
 * Handles taps on the video detail screen's favorite button by passing the activity's current
 * extras to VideoPostSaveTask on a background executor, which saves or removes the post.
 */
package e.i.a.q.a.r.video;

import android.os.Bundle;
import android.view.View;

import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;

public final class VideoFavoriteClickListener implements View.OnClickListener {

  public final VideoPostDetailActivity activity;

  public VideoFavoriteClickListener(VideoPostDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    final Bundle extras = activity.extras;

    // With no executor set, the tap does nothing.
    if (activity.appExecutors != null) {
      activity.appExecutors.backgroundExecutor.execute(new VideoPostSaveTask(activity, extras));
    }
  }
}
