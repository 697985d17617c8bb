/*
 * Builds a PostItem from the post fields in the given Bundle, stamps it with the current time, and
 * stores it in the repository's video post recents. It then asks the activity to start a cleanup
 * of expired recent entries. The task runs on the background executor that
 * WpBackgroundActivity.saveAltPostInBackground starts.
 */
package app.ui.video;

import android.os.Bundle;

import com.alnetro.app.MyApplication;

import app.ads.ContentDao;
import app.video.entity.PostItem;

public final class SaveAltPostRunnable implements Runnable {
    public final WpBackgroundActivity activity;
    public final Bundle bundle;

    public SaveAltPostRunnable(WpBackgroundActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            ContentDao contentDao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            int postId = bundle.getInt("post_id");

            PostItem postItem = new PostItem();
            postItem.postId = postId;
            // Missing string keys default to an empty string, except format, which stays null when
            // absent. Missing post_id and date_millis read as zero.
            postItem.title = bundle.getString("title", "");
            postItem.date = bundle.getString("date", "");
            postItem.dateMillis = bundle.getLong("date_millis");
            postItem.content = bundle.getString("content", "");
            postItem.format = bundle.getString("format");
            postItem.posta = bundle.getString("posta", "");
            postItem.thumb = bundle.getString("thumb", "");
            postItem.thumbFull = bundle.getString("thumbFull", "");
            postItem.videoUrl = bundle.getString("videoUrl", "");
            postItem.streamData = bundle.getString("x_stream_data", "");
            postItem.url = bundle.getString("url", "");
            postItem.tags = bundle.getString("tags", "");
            // The boolean is stored as 1 or 0.
            postItem.isIFrame = bundle.getBoolean("is_iframe") ? 1 : 0;
            // This insert time is what RecentWatchedCleaner later compares against the expiry
            // period.
            postItem.timestamp = System.currentTimeMillis();

            contentDao.insertVideoPostRecent(postItem);
            // Cleanup starts only after a successful insert, because an exception in the insert
            // jumps past it.
            activity.cleanupOldEntries();
        } catch (Exception ignored) {
        }
    }
}
