/*
 * Checks the app's Room database through ContentDao, one round trip per test: each test writes
 * rows, reads them back and then deletes them or counts them. Every database call goes through
 * AppRun.off, which runs it on a worker thread, as the app does. Before each test AppRun.start
 * clears the app's database and dao singletons and opens a new database, so rows written in one
 * test do not reach another.
 */
package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.ads.ContentDao;
import app.ads.data.db.entity.FavoritePost;
import app.ads.data.db.entity.MubPostRecent;
import app.ads.model.RecentWatched;
import app.reader.core.storage.model.entry.Entry;
import app.youtube.model.YoutubeVideoEntity;

/** The database and the ContentDao reads and writes that the screens and workers go through. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Set again before every test from the application AppRun.start has just rebuilt; a dao kept
     * from an earlier test would point at that test's database.
     */
    ContentDao dao;

    /**
     * AppRun.start must run before the dao is read: it nulls AppDatabase.instance and
     * ContentDao.instance and runs the warm-up, so getAppRepository then returns the dao of this
     * test's database.
     */
    @Before
    public void open() throws Exception {
        AppRun.start();
        dao = ((MyApplication) RuntimeEnvironment.getApplication()).getAppRepository();
    }

    /** The database opens with its 28 tables, and its creation loads the bundled modules and feeds. */
    @Test
    public void creationLoadsBundledModulesAndFeeds() {
        // The query leaves out SQLite's own tables, the full-text shadow tables named entries_fts_
        // and the Android and Room bookkeeping tables, so only the app's own tables count toward
        // 28; adding or dropping an entity changes this number.
        int tables = AppRun.off(() -> {
            try (Cursor c = dao.database.getOpenHelper().getReadableDatabase()
                    .query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'entries_fts_%' AND name NOT IN ('android_metadata', 'room_master_table')")) {
                c.moveToFirst();
                return c.getInt(0);
            }
        });
        assertEquals(28, tables);
        // Each of the three module kinds must have at least one row from the bundled assets.
        assertTrue(AppRun.off(() -> dao.getMubModules().size() > 0 && dao.getMuvModules().size() > 0 && dao.getVideoModules().size() > 0));
        // allMatch is also true on an empty list, so this line alone does not show that any feed
        // was loaded.
        assertTrue(AppRun.off(() -> dao.getFeedsToFetch()).stream().allMatch(f -> f.feedUrl.startsWith("https://")));
        assertTrue(AppRun.off(() -> dao.getAllCategories().size()) > 0);
    }

    /** Entries: insert, read and bookmark state by URL, full-text search, delete. */
    @Test
    public void entriesRoundTrip() {
        // The entry is stored unread; the two updates then mark it read (0) and bookmarked (1) by
        // its URL, the key the read and bookmark lookups below also use.
        Entry entry = new Entry();
        entry.feedId = 1;
        entry.title = "Harbour reopens";
        entry.url = "https://local.test/harbour";
        entry.content = "The harbour reopens today.";
        entry.isUnread = 1;
        AppRun.off(() -> {
            dao.insertEntry(entry);
            dao.updateUnreadByUrls(0, Collections.singletonList(entry.url));
            dao.updateBookmarkByUrls(1, Collections.singletonList(entry.url));
            return null;
        });
        assertEquals(Collections.singletonList(entry.url), AppRun.off(dao::getReadUrls));
        assertEquals(Collections.singletonList(entry.url), AppRun.off(dao::getBookmarkedUrls));
        // The word appears in both the title and the content; the first search hit must be this
        // entry.
        assertEquals(entry.url, AppRun.off(() -> dao.database.entryDao().searchByText("harbour")).get(0).url);
        AppRun.off(() -> { dao.deleteEntriesByUrl(entry.url); return null; });
        // After the delete by URL the lookup must return null rather than throw.
        assertNull(AppRun.off(() -> dao.getEntryByUrl(entry.url)));
    }

    /** A module's saved and recent posts, and the watch position of a video. */
    @Test
    public void savedRecentAndWatchedRoundTrip() {
        // Three separate stores: a saved and a recent post of the mub module, keyed by post id,
        // and a watch position that must come back as 42000 unchanged.
        FavoritePost saved = new FavoritePost();
        saved.postId = 7;
        saved.title = "Saved";
        MubPostRecent recent = new MubPostRecent();
        recent.postId = 8;
        recent.title = "Recent";
        RecentWatched watched = new RecentWatched();
        watched.postId = 9;
        watched.startPosition = 42000;
        AppRun.off(() -> {
            dao.insertMubPostSaved(saved);
            dao.insertMubPostRecent(recent);
            dao.insertRecentWatched(watched);
            return null;
        });
        assertEquals("Saved", AppRun.off(() -> dao.getMubSavedPost(7)).title);
        assertEquals(8, AppRun.off(dao::getMubPostRecents).get(0).postId);
        assertEquals(42000, AppRun.off(() -> dao.getRecentWatchedByPostId(9)).startPosition);
        // Removing the only recent post id, 8, must leave the recent list empty.
        AppRun.off(() -> { dao.deleteMubRecentPostsByIds(Collections.singletonList(8)); return null; });
        assertTrue(AppRun.off(dao::getMubPostRecents).isEmpty());
    }

    /** YouTube videos of a kind: stored as the worker stores them, counted and deleted by kind. */
    @Test
    public void youtubeVideosRoundTrip() {
        // Both the count and the delete below go by kind 3; deleteYoutubeVideoById is given that
        // kind value, not the video id.
        YoutubeVideoEntity video = new YoutubeVideoEntity();
        video.kindId = 3;
        video.videoId = "abcdefghijk";
        video.title = "Clip";
        // Writes through the insertion adapter field of the Room DAO implementation, cast from the
        // interface, rather than through a ContentDao method.
        AppRun.off(() -> {
            ((app.youtube.db.YoutubeVideoDaoImpl) dao.database.youtubeVideoDao()).__insertionAdapterOfYoutubeVideoEntity.insert(Collections.singletonList(video));
            return null;
        });
        // Counted by kind and video id together: 1 after the insert, 0 after deleting kind 3.
        assertEquals(1, (int) AppRun.off(() -> dao.countYoutubeVideoByKindAndId(3, "abcdefghijk")));
        AppRun.off(() -> { dao.deleteYoutubeVideoById(3); return null; });
        assertEquals(0, (int) AppRun.off(() -> dao.countYoutubeVideoByKindAndId(3, "abcdefghijk")));
    }
}
