/*
 * Background task that toggles the saved state of the post named by the bundle's post_id. An
 * existing entry is deleted; otherwise a FavoritePost is built from the bundle and inserted.
 * Either way it then calls loadPostsInBackground with the activity's current extras. Any exception
 * skips the remaining steps, including that call, without notice.
 */
package app.wordpress.listeners.mub;

import android.os.Bundle;

import app.ads.ContentDao;
import app.ads.data.db.entity.FavoritePost;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

public final class SavePostRunnable implements Runnable {
    public final MubPostDetailActivity activity;
    public final Bundle extras;

    @Override
    public final void run() {
        MubPostDetailActivity host = this.activity;
        Bundle extra = this.extras;

        try {
            ContentDao dao = ((MyApplication) host.getApplicationContext()).getAppRepository();
            // A missing post_id reads as 0, and the toggle then applies to id 0.
            int postId = extra.getInt("post_id");
            // Toggle: remove the post if already saved, otherwise save it.
            if (dao.getMubSavedPost(postId) != null) {
                dao.deleteMuvSavedPostByIdAlt(postId);
            } else {
                FavoritePost post = new FavoritePost();
                post.postId = postId;
                // Missing string keys become empty strings through the getString defaults. The
                // exception is format, which has no default and may stay null.
                post.title = extra.getString("title", "");
                post.date = extra.getString("date", "");
                // A missing date_millis reads as 0L.
                post.dateMillis = extra.getLong("date_millis");
                post.content = extra.getString("content", "");
                post.format = extra.getString("format");
                post.posta = extra.getString("posta", "");
                post.thumb = extra.getString("thumb", "");
                post.thumbFull = extra.getString("thumbFull", "");
                post.videoUrl = extra.getString("videoUrl", "");
                post.streamData = extra.getString("x_stream_data", "");
                post.url = extra.getString("url", "");
                post.tags = extra.getString("tags", "");
                // is_iframe is stored as 1 or 0, and a missing key reads as false, giving 0.
                post.isIFrame = extra.getBoolean("is_iframe") ? 1 : 0;
                post.timestamp = System.currentTimeMillis();
                dao.insertMubPostSaved(post);
            }

            // This reads host.extras at this moment rather than the bundle captured at
            // construction.
            host.loadPostsInBackground(host.extras);
        } catch (Exception ignored) {
        }
    }

    public SavePostRunnable(MubPostDetailActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }
}
