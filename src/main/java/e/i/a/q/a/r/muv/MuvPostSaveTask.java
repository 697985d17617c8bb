/*
 * Background job behind the favorite button that toggles the post's saved state in the local
 * content store. An existing record is deleted; otherwise a new record is built from the extras
 * and inserted. Either way, the activity is then asked to reload its details.
 */
package e.i.a.q.a.r.muv;

import android.os.Bundle;

import app.ads.ContentDao;
import app.post.model.SavedPost;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

public final class MuvPostSaveTask implements Runnable {

  public final MuvPostDetailActivity activity;
  public final Bundle extras;

  public MuvPostSaveTask(MuvPostDetailActivity activity, Bundle extras) {
    this.activity = activity;
    this.extras = extras;
  }

  @Override
  public final void run() {
    try {
      ContentDao dao = ((MyApplication) activity.getApplicationContext()).getAppRepository();
      int postId = extras.getInt("post_id");
      // Removes the post if it is already saved, otherwise saves it
      if (dao.getMuvSavedPost(postId) != null) {
        dao.deleteMuvSavedPost(postId);
      } else {
        // Missing string extras become empty strings, except format, which becomes null. A missing
        // date_millis becomes 0.
        SavedPost post = new SavedPost();
        post.postId = postId;
        post.title = extras.getString("title", "");
        post.date = extras.getString("date", "");
        post.dateMillis = extras.getLong("date_millis");
        post.content = extras.getString("content", "");
        post.format = extras.getString("format");
        post.posta = extras.getString("posta", "");
        post.thumb = extras.getString("thumb", "");
        post.thumbFull = extras.getString("thumbFull", "");
        post.videoUrl = extras.getString("videoUrl", "");
        post.streamData = extras.getString("x_stream_data", "");
        post.url = extras.getString("url", "");
        post.tags = extras.getString("tags", "");
        // Stored as an int: true gives 1, and false or absent gives 0.
        post.isIFrame = extras.getBoolean("is_iframe") ? 1 : 0;
        // Records when the post was saved, in epoch milliseconds.
        post.timestamp = System.currentTimeMillis();
        dao.insertMuvSavedPost(post);
      }
      // Reads the activity's extras at this point rather than the bundle captured at construction.
      activity.loadDetailsAsync(activity.extras);
    } catch (Exception ignored) {
    }
  }
}
