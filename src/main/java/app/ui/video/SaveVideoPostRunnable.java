/*
 * Builds a MuvPost2 from the post fields in the given Bundle, stamps it with the current time, and
 * inserts it into the repository's Muv post recents. It then triggers the activity's cleanup of
 * expired recent entries. The task runs on the background executor that
 * WpBackgroundActivity.saveVideoPostInBackground starts, and any exception is swallowed.
 */
package app.ui.video;

import android.os.Bundle;

import com.alnetro.app.MyApplication;

import app.ads.ContentDao;
import app.model.post.muv.MuvPost2;

public final class SaveVideoPostRunnable implements Runnable {
    public final WpBackgroundActivity activity;
    public final Bundle bundle;

    public SaveVideoPostRunnable(WpBackgroundActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            ContentDao contentDao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            int postId = bundle.getInt("post_id");

            MuvPost2 muvPost2 = new MuvPost2();
            muvPost2.postId = postId;
            // Missing string keys default to an empty string, except format, which stays null when
            // absent. Missing post_id and date_millis read as zero.
            muvPost2.title = bundle.getString("title", "");
            muvPost2.date = bundle.getString("date", "");
            muvPost2.dateMillis = bundle.getLong("date_millis");
            muvPost2.content = bundle.getString("content", "");
            muvPost2.format = bundle.getString("format");
            muvPost2.posta = bundle.getString("posta", "");
            muvPost2.thumb = bundle.getString("thumb", "");
            muvPost2.thumbFull = bundle.getString("thumbFull", "");
            muvPost2.videoUrl = bundle.getString("videoUrl", "");
            muvPost2.streamData = bundle.getString("x_stream_data", "");
            muvPost2.url = bundle.getString("url", "");
            muvPost2.tags = bundle.getString("tags", "");
            // The boolean is stored as 1 or 0.
            muvPost2.isIFrame = bundle.getBoolean("is_iframe") ? 1 : 0;
            // RecentWatchedCleaner later compares this insert time against the expiry period.
            muvPost2.timestamp = System.currentTimeMillis();

            contentDao.insertMuvPostRecent(muvPost2);
            // Cleanup starts only after a successful insert.
            activity.cleanupOldEntries();
        } catch (Exception ignored) {
        }
    }
}
