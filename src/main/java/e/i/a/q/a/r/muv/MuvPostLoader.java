/*
 * Background job that checks whether the post named in the extras is saved, then hands the result
 * to MuvFavoriteIconUpdater on the UI thread.
 */
package e.i.a.q.a.r.muv;

import android.os.Bundle;

import app.post.model.SavedPost;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

public final class MuvPostLoader implements Runnable {

  public final MuvPostDetailActivity activity;
  public final Bundle extras;

  public MuvPostLoader(MuvPostDetailActivity activity, Bundle extras) {
    this.activity = activity;
    this.extras = extras;
  }

  @Override
  public final void run() {

    try {

      // A missing post_id reads as 0, and a null result shows the outline icon.
      final SavedPost post = ((MyApplication) activity.getApplicationContext()).getAppRepository()
          .getMuvSavedPost(extras.getInt("post_id"));

      // No icon update is posted once the activity is finishing.
      if (!activity.isFinishing()) {
        // Executed on UI thread
        activity.runOnUiThread(new MuvFavoriteIconUpdater(post, activity));
      }
    } catch (Exception ignored) {
    }
  }
}
