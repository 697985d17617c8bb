/*
 * Builds a MubPostRecent from the post fields in the given Bundle, stamps it with the current
 * time, and inserts it into the repository's Mub post recents. It then triggers the activity's
 * cleanup of expired recent entries. The task runs on the background executor that
 * WpBackgroundActivity.savePostInBackground starts, and any exception is swallowed.
 */
package app.ui.video;

import android.os.Bundle;

import com.alnetro.app.MyApplication;

import app.ads.ContentDao;
import app.ads.data.db.entity.MubPostRecent;

public final class SavePostRunnable implements Runnable {
    public final WpBackgroundActivity activity;
    public final Bundle bundle;

    public SavePostRunnable(WpBackgroundActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            ContentDao contentDao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            int postId = bundle.getInt("post_id");

            MubPostRecent mubPostRecent = new MubPostRecent();
            mubPostRecent.postId = postId;
            // Missing string keys default to an empty string, except format, which stays null when
            // absent. Missing post_id and date_millis read as zero.
            mubPostRecent.title = bundle.getString("title", "");
            mubPostRecent.date = bundle.getString("date", "");
            mubPostRecent.dateMillis = bundle.getLong("date_millis");
            mubPostRecent.content = bundle.getString("content", "");
            mubPostRecent.format = bundle.getString("format");
            mubPostRecent.posta = bundle.getString("posta", "");
            mubPostRecent.thumb = bundle.getString("thumb", "");
            mubPostRecent.thumbFull = bundle.getString("thumbFull", "");
            mubPostRecent.videoUrl = bundle.getString("videoUrl", "");
            mubPostRecent.streamData = bundle.getString("x_stream_data", "");
            mubPostRecent.url = bundle.getString("url", "");
            mubPostRecent.tags = bundle.getString("tags", "");
            // The boolean is stored as 1 or 0.
            mubPostRecent.isIFrame = bundle.getBoolean("is_iframe") ? 1 : 0;
            // RecentWatchedCleaner measures the expiry period from this insert time, not from the
            // post's own date.
            mubPostRecent.timestamp = System.currentTimeMillis();

            contentDao.insertMubPostRecent(mubPostRecent);
            // Cleanup starts only after a successful insert, because an exception in the insert
            // jumps past it.
            activity.cleanupOldEntries();
        } catch (Exception ignored) {
        }
    }
}
