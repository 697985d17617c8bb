/*
 * Handles taps on the video-post detail screen's favorite button by passing the activity's current
 * extras to MuvPostSaveTask on a background executor, which saves or removes the post.
 */
package e.i.a.q.a.r.muv;

import android.os.Bundle;
import android.view.View;

import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

public final class MuvFavoriteClickListener implements View.OnClickListener {

  public final MuvPostDetailActivity activity;

  public MuvFavoriteClickListener(MuvPostDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {

    final Bundle extras = activity.extras;

    // With no executor set, the tap does nothing.
    if (activity.appExecutors != null) {
      activity.appExecutors.backgroundExecutor.execute(new MuvPostSaveTask(activity, extras));
    }
  }
}
