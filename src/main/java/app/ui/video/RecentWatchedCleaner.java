/*
 * Deletes rows from four recent-history stores in the repository (recent watched items, video post
 * recents, Mub post recents and Muv post recents) whose timestamp is at least the configured
 * number of days old. The expiry period is read once, raised to at least one day, and applied to
 * each store in turn against the same current time. Each store is fetched, scanned for expired
 * post ids, and then deleted by that id list. Any exception silently stops the remaining work.
 */
package app.ui.video;

import com.alnetro.app.MyApplication;

import app.ads.ContentDao;
import app.ads.model.RecentWatched;
import app.ads.data.db.entity.MubPostRecent;
import app.model.post.muv.MuvPost2;
import app.video.entity.PostItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RecentWatchedCleaner implements Runnable {
    public final WpBackgroundActivity activity;

    public RecentWatchedCleaner(WpBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Remove recent items older than the configured number of days.
        try {
            ContentDao contentDao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            long currentTimeMillis = System.currentTimeMillis();
            // The value read here is used as a count of days, because it goes through
            // TimeUnit.DAYS.toMillis below, whatever the variable name says.
            long expireDaysMillis = e.e.d.y.g_2.c().d("recent_watched_expire_days");

            // A value of zero or below would expire every row that is already stamped, so it is
            // raised to one day.
            if (expireDaysMillis < 1) {
                expireDaysMillis = 1;
            }

            List<RecentWatched> recentWatchedList = contentDao.getRecentWatched();
            if (!recentWatchedList.isEmpty()) {
                List<Integer> deleteList = new ArrayList<>();
                for (RecentWatched item : recentWatchedList) {
                    // Example: with 3 days, a row stamped at time T is deleted once the current
                    // time reaches T + 259,200,000 ms. The comparison is inclusive.
                    if (currentTimeMillis >= (item.timestamp + TimeUnit.DAYS.toMillis(
                            expireDaysMillis))) {
                        deleteList.add(item.postId);
                    }
                }
                // The delete call runs even when no row expired, and it then receives an empty
                // list.
                contentDao.deleteRecentWatchedByIds(deleteList);
            }

            // The same expiry rule is repeated for the remaining three stores, which differ only
            // in entity type and DAO calls.
            List<PostItem> videoPostRecents = contentDao.getVideoPostRecents();
            if (!videoPostRecents.isEmpty()) {
                List<Integer> deleteList = new ArrayList<>();
                for (PostItem item : videoPostRecents) {
                    if (currentTimeMillis >= (item.timestamp + TimeUnit.DAYS.toMillis(
                            expireDaysMillis))) {
                        deleteList.add(item.postId);
                    }
                }
                contentDao.deleteVideoRecentByIds(deleteList);
            }

            List<MubPostRecent> mubPostRecents = contentDao.getMubPostRecents();
            if (!mubPostRecents.isEmpty()) {
                List<Integer> deleteList = new ArrayList<>();
                for (MubPostRecent item : mubPostRecents) {
                    if (currentTimeMillis >= (item.timestamp + TimeUnit.DAYS.toMillis(
                            expireDaysMillis))) {
                        deleteList.add(item.postId);
                    }
                }
                contentDao.deleteMubRecentPostsByIds(deleteList);
            }

            List<MuvPost2> muvPost2Recents = contentDao.getMuvPostRecents();
            if (!muvPost2Recents.isEmpty()) {
                List<Integer> deleteList = new ArrayList<>();
                for (MuvPost2 item : muvPost2Recents) {
                    if (currentTimeMillis >= (item.timestamp + TimeUnit.DAYS.toMillis(
                            expireDaysMillis))) {
                        deleteList.add(item.postId);
                    }
                }
                contentDao.deleteMuvRecentPostsByIds(deleteList);
            }

        } catch (Exception ignored) {
        }
    }
}
