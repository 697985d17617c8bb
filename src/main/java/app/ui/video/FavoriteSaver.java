/*
 * Background task that writes one RecentWatched row for a post through the application's
 * repository, with kind as startWindow, viewTime as startPosition and the current time as its
 * timestamp.
 */
package app.ui.video;

import app.ads.ContentDao;
import app.ads.model.RecentWatched;

import com.alnetro.app.MyApplication;

public final class FavoriteSaver implements Runnable {
    public final PostDetailBaseActivity activity;
    public final int postId;
    public final int kind;
    public final long viewTime;

    @Override
    public final void run() {
        try {
            // The cast requires the application object to be a MyApplication. A failed cast or a
            // failed insert lands in the empty catch, and the entry is dropped without notice.
            ContentDao dao = ((MyApplication) activity.getApplicationContext()).getAppRepository();
            RecentWatched entry = new RecentWatched();
            entry.postId = postId;
            entry.startWindow = kind;
            entry.startPosition = viewTime;
            entry.timestamp = System.currentTimeMillis();
            dao.insertRecentWatched(entry);
        } catch (Exception ignored) {
        }
    }

    public FavoriteSaver(PostDetailBaseActivity activity, int postId, int kind, long viewTime) {
        this.activity = activity;
        this.postId = postId;
        this.kind = kind;
        this.viewTime = viewTime;
    }
}
