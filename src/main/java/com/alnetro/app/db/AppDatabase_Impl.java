/*
 * Builds, checks and opens the app's SQLite database through Room, and hands out one lazily
 * created DAO object per data-access interface. The schema has feeds and categories, feed entries
 * with a full-text index kept in sync by triggers, and module, post and cached-post tables for
 * several post families. createOpenHelper wraps a RoomOpenHelper delegate: createAllTables defines
 * schema version 1, onValidateSchema checks an existing file against it, the migration hooks drop
 * and restore the FTS triggers, and onOpen turns on foreign keys and starts change tracking. The
 * DAO getters share the database object as their lock and cache each instance in a volatile field.
 * A table added later has to appear in createAllTables, dropAllTables, onValidateSchema,
 * clearAllTables and createInvalidationTracker, since each keeps its own list.
 */
package com.alnetro.app.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.RecentWatchedDao;
import app.data.dao.WpPostRelatedDao;
import app.data.dao.mub.MubPostDao;
import app.data.dao.mub.MubPostRecentDao;
import app.entries.data.AppDatabase2;
import app.entries.data.CategoryDao;
import app.entries.data.EntrySearchDao;
import app.entries.data.FeedDao;
import app.post.cache.MuvPostDao;
import app.post.cache.RecentPostDao;
import app.video.dao.RecentVideoPostDao;
import app.video.dao.RelatedVideoPostDao;
import app.video.dao.VideoFeedDao;
import app.video.dao.VideoPostDao;
import app.video.dao.VideoPostSearchDao;
import app.youtube.db.YoutubeSearchDao;
import app.youtube.db.YoutubeVideoDao;
import core.app.data.db.dao.DummyDao;
import core.app.data.db.dao.MubModuleDao;
import core.app.data.db.dao.MuvModuleDao;
import core.app.data.db.dao.VideoModuleDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete Room database for the abstract AppDatabase. The base RoomDatabase calls
 * createOpenHelper and createInvalidationTracker while it is being set up, and each DAO accessor
 * overridden below returns a cached object built around this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each field from here down stays null until its getter first runs, and then holds that
     * getter's single instance. The fields are volatile so a thread on the unsynchronized fast
     * path of a getter sees a fully published object once another thread has assigned it inside
     * the lock.
     */
    public volatile app.data.dao.mub.SearchPostDao _mubPostSearchDao;

    public volatile app.data.dao.mub.SavedPostDao _mubPostSavedDao;

    public volatile MubPostRecentDao _mubPostRecentDao;

    public volatile MuvModuleDao _muvModuleDao;

    public volatile MuvPostDao _muvPostDao;

    public volatile app.post.cache.RelatedPostDao _muvPostRelatedDao;

    public volatile app.post.cache.SearchPostDao _muvPostSearchDao;

    public volatile app.post.cache.SavedPostDao _muvPostSavedDao;

    public volatile RecentPostDao _muvPostRecentDao;

    public volatile RecentWatchedDao _recentWatchedDao;

    public volatile WpPostRelatedDao _wpPostRelatedDao;

    public volatile DummyDao _dummyDao;

    public volatile CategoryDao _categoryDao;

    public volatile FeedDao _feedDao;

    /**
     * Holds the AppDatabase2-typed object that entryDao() creates as an
     * app.entries.data.EntryDaoImpl.
     */
    public volatile AppDatabase2 _entryDao;

    public volatile EntrySearchDao _entrySearchDao;

    public volatile VideoModuleDao _videoModuleDao;

    public volatile VideoPostDao _videoPostDao;

    public volatile RelatedVideoPostDao _videoPostRelatedDao;

    public volatile VideoPostSearchDao _videoPostSearchDao;

    /**
     * Filled by videoPostSavedDao(), which stores an app.video.dao.VideoPostSavedDaoImpl here
     * under the VideoFeedDao type.
     */
    public volatile VideoFeedDao _videoPostSavedDao;

    public volatile RecentVideoPostDao _videoPostRecentDao;

    public volatile YoutubeVideoDao _youtubeVideoDao;

    public volatile YoutubeSearchDao _youtubeSearchDao;

    public volatile MubModuleDao _mubModuleDao;

    /**
     * Filled by mubPostDao() with an app.data.dao.mub.MubPostSavedDao instance, typed as
     * MubPostDao.
     */
    public volatile MubPostDao _mubPostDao;

    public volatile app.data.dao.mub.RelatedPostDao _mubPostRelatedDao;

    /**
     * Room calls this once while it sets up the database object, and the returned helper opens the
     * file lazily when the first readable or writable database is requested. Nothing here touches
     * disk: the delegate methods below run later, from inside the helper's open callbacks.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version. For a new file RoomOpenHelper runs
        // createAllTables and then onCreate. For a file at another version it runs onPreMigrate,
        // the registered migrations, onValidateSchema and onPostMigrate. On every open it ends
        // with onOpen.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the full version-1 schema on an empty file. Each statement uses IF NOT
            // EXISTS, so running it over a partly built file adds only the missing objects and
            // does not fail on those that already exist.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Feeds belong to a category through category_id. While foreign keys are on, a
                // feed must point at an existing category. Because the delete action is NO ACTION,
                // deleting a category that still has feeds fails instead of removing them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `feed_url` TEXT, `siteUrl` TEXT, `googleBlogId` TEXT, `orderBy` TEXT, `iconUrl` TEXT, `hasIcon` INTEGER NOT NULL, `isFetch` INTEGER NOT NULL, `isNotify` INTEGER NOT NULL, `isJson` INTEGER NOT NULL, `isSearch` INTEGER NOT NULL, `isShowInHome` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, FOREIGN KEY(`category_id`) REFERENCES `category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // Non-unique index on the child key. It serves lookups of the feeds in one
                // category and the foreign-key check SQLite runs against feed whenever a category
                // row is deleted.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_feed_category_id` ON `feed` (`category_id`)");
                // Stops two feeds from sharing the same feed_url. The column is nullable, and
                // SQLite treats NULLs as distinct in a unique index, so any number of feeds may
                // have no URL.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_feed_feed_url` ON `feed` (`feed_url`)");
                // Categories, with a NOT NULL title, an expanded flag and an ordering number, all
                // stored as plain integers and text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `isExpanded` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL)");
                // Because title is NOT NULL, this unique index makes every category title
                // distinct. Inserting a second "News" category fails, or is resolved by whatever
                // conflict strategy the DAO uses.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_category_title` ON `category` (`title`)");
                // Entries belong to a feed, and deleting a feed cascades to its entries. The
                // INTEGER PRIMARY KEY id is SQLite's rowid, which is why the FTS triggers below
                // can use OLD.rowid and NEW.rowid as the index docid for the same row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `url` TEXT, `thumbUrl` TEXT, `content` TEXT, `excerpt` TEXT, `isUnread` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `feedTitle` TEXT, `isShowInHome` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, FOREIGN KEY(`feed_id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child key, which keeps the cascade from scanning the whole entries
                // table when a feed is deleted.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_entries_feed_id` ON `entries` (`feed_id`)");
                // Same shape as entries plus a timeStamp column, and it also cascades when its
                // feed is deleted. No trigger writes this table into entries_fts, so its rows are
                // not in the full-text index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `entry_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feed_id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `url` TEXT, `thumbUrl` TEXT, `content` TEXT, `excerpt` TEXT, `isUnread` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `feedTitle` TEXT, `isShowInHome` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, FOREIGN KEY(`feed_id`) REFERENCES `feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child-key index for entry_search, used by the cascade from feed and by lookups
                // per feed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_entry_search_feed_id` ON `entry_search` (`feed_id`)");
                // FTS4 table in external-content mode. It stores only the word index for title and
                // content and reads the text back from entries by rowid. It does not update
                // itself, so the four triggers that follow keep it matched to entries.
                _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `entries_fts` USING FTS4(`title` TEXT, `content` TEXT, content=`entries`)");
                // Before an entry changes, its old index entry is removed while the old title and
                // content are still in the row. External-content FTS4 needs those old values to
                // know which terms to take out. Example: entry 7 retitled from "A" to "B" first
                // loses docid 7's terms for "A".
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_UPDATE BEFORE UPDATE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END");
                // Before an entry is deleted, its docid is removed from the index while the row
                // still exists. Without this, searches could return a docid that no longer has a
                // row in entries.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_DELETE BEFORE DELETE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END");
                // After the update has been applied, the row is re-indexed with its new values.
                // Continuing the example, docid 7 now matches "B" and no longer matches "A".
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_UPDATE AFTER UPDATE ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END");
                // Indexes each newly inserted entry under its rowid, so it can be found in
                // full-text search as soon as the insert commits.
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_INSERT AFTER INSERT ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END");
                // Video modules. The nullable unique_id is unique when set, and orderNum and
                // isChannel are required integers. subModuleId exists here and not in the mub or
                // muv module tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT, `subModuleId` TEXT, `exclude` TEXT, `include` TEXT, `title` TEXT, `url` TEXT, `orderBy` TEXT, `orderNum` INTEGER NOT NULL, `isChannel` INTEGER NOT NULL)");
                // A module with a given unique_id can exist once. Rows with a NULL unique_id are
                // not limited by this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_module_unique_id` ON `video_module` (`unique_id`)");
                // Posts stored per video module with their own AUTOINCREMENT id, so SQLite does
                // not reuse ids of deleted rows. postId has no unique constraint here, so the same
                // postId can be stored under two modules, or twice under one. Deleting the module
                // deletes its posts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_post` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER NOT NULL, `video_module_id` INTEGER NOT NULL, FOREIGN KEY(`video_module_id`) REFERENCES `video_module`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child-key index so that deleting a video module, and the cascade it starts, can
                // find that module's posts without a full scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_video_post_video_module_id` ON `video_post` (`video_module_id`)");
                // Post cache keyed by postId alone, with no module link. Storing a second row with
                // the same postId conflicts with the first, and module deletes never cascade into
                // this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_post_related` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same layout as video_post_related, keyed by postId, kept separate so these rows
                // can be cleared or replaced independently.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_post_search` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout. Rows stay until they are deleted directly, since no
                // foreign key ties them to another table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_post_saved` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout again, with a required timestamp column like the other
                // caches.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `video_post_recent` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // kind_id points at video_module, not at a table of its own. Deleting one video
                // module therefore removes both its video_post rows and its youtube_video rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `youtube_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `kind_id` INTEGER NOT NULL, `videoId` TEXT, `title` TEXT, `channel` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `duration` TEXT, `views` TEXT, `thumbUrl` TEXT, FOREIGN KEY(`kind_id`) REFERENCES `video_module`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child-key index for youtube_video's link to video_module.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_youtube_video_kind_id` ON `youtube_video` (`kind_id`)");
                // Keyed by a required text videoId rather than an integer. One row per videoId,
                // and a row without a videoId is rejected by the NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `youtube_search` (`videoId` TEXT NOT NULL, `title` TEXT, `channel` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `duration` TEXT, `views` TEXT, `thumbUrl` TEXT, PRIMARY KEY(`videoId`))");
                // Like video_module but without subModuleId and with a required isLinear flag. Its
                // unique_id index follows below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT, `exclude` TEXT, `include` TEXT, `title` TEXT, `url` TEXT, `orderBy` TEXT, `orderNum` INTEGER NOT NULL, `isChannel` INTEGER NOT NULL, `isLinear` INTEGER NOT NULL)");
                // Makes a non-null unique_id unique among mub modules.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mub_module_unique_id` ON `mub_module` (`unique_id`)");
                // mub posts with their own autoincrement id, attached to a mub module and deleted
                // with it. The same postId may appear more than once.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_post` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER NOT NULL, `mub_module_id` INTEGER NOT NULL, FOREIGN KEY(`mub_module_id`) REFERENCES `mub_module`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child-key index used when a mub module is deleted or its posts are listed.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_mub_post_mub_module_id` ON `mub_post` (`mub_module_id`)");
                // postId-keyed cache for mub posts with no foreign key. The same column set as the
                // post table, minus id and module link.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_post_related` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout as mub_post_related.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_post_search` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout, one row per postId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_post_saved` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout, one row per postId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mub_post_recent` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // muv modules have the module columns without subModuleId or isLinear.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT, `exclude` TEXT, `include` TEXT, `title` TEXT, `url` TEXT, `orderBy` TEXT, `orderNum` INTEGER NOT NULL, `isChannel` INTEGER NOT NULL)");
                // Unique index on a nullable unique_id, as for the other module tables.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_muv_module_unique_id` ON `muv_module` (`unique_id`)");
                // muv posts, cascaded from muv_module. The layout matches video_post and mub_post
                // except for the name of the module column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_post` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `postId` INTEGER NOT NULL, `muv_module_id` INTEGER NOT NULL, FOREIGN KEY(`muv_module_id`) REFERENCES `muv_module`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Child-key index on muv_module_id.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_muv_post_muv_module_id` ON `muv_post` (`muv_module_id`)");
                // postId-keyed cache for muv posts, unrelated by keys to muv_post.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_post_related` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_post_search` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_post_saved` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // Same postId-keyed layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `muv_post_recent` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // One row per postId holding integer startWindow, startPosition and timestamp
                // values. No foreign key links it to any post table, so deleting a post or a
                // module leaves these rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_watched` (`postId` INTEGER NOT NULL, `startWindow` INTEGER NOT NULL, `startPosition` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // postId-keyed table with the shared post columns and no foreign keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wp_post_related` (`title` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `content` TEXT, `format` TEXT, `duration` TEXT, `posta` TEXT, `thumb` TEXT, `thumbFull` TEXT, `videoUrl` TEXT, `streamData` TEXT, `url` TEXT, `tags` TEXT, `isIFrame` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, PRIMARY KEY(`postId`))");
                // The only column is both the primary key and defaulted to 'dummy'. Every insert
                // that leaves it out gets the same key, so such inserts can create at most one
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dummy_table` (`dummy_name` TEXT NOT NULL DEFAULT 'dummy', PRIMARY KEY(`dummy_name`))");
                // Room's bookkeeping table. RoomOpenHelper reads the identity hash from it on
                // later opens to decide whether the file's schema matches this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row and overwrites it if present.
                // The literal must equal the identity hash passed to RoomOpenHelper after the
                // delegate, or the next open sees a mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7587e8a68a140ac0998f72c5866a1e3c')");
            }

            // Drops every table created above except room_master_table. Room uses it when it
            // rebuilds the file destructively. SQLite also drops each table's indexes and triggers
            // with it, so the FTS triggers go away when entries is dropped.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `feed`");
                _db.execSQL("DROP TABLE IF EXISTS `category`");
                _db.execSQL("DROP TABLE IF EXISTS `entries`");
                _db.execSQL("DROP TABLE IF EXISTS `entry_search`");
                _db.execSQL("DROP TABLE IF EXISTS `entries_fts`");
                _db.execSQL("DROP TABLE IF EXISTS `video_module`");
                _db.execSQL("DROP TABLE IF EXISTS `video_post`");
                _db.execSQL("DROP TABLE IF EXISTS `video_post_related`");
                _db.execSQL("DROP TABLE IF EXISTS `video_post_search`");
                _db.execSQL("DROP TABLE IF EXISTS `video_post_saved`");
                _db.execSQL("DROP TABLE IF EXISTS `video_post_recent`");
                _db.execSQL("DROP TABLE IF EXISTS `youtube_video`");
                _db.execSQL("DROP TABLE IF EXISTS `youtube_search`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_module`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_post`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_post_related`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_post_search`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_post_saved`");
                _db.execSQL("DROP TABLE IF EXISTS `mub_post_recent`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_module`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_post`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_post_related`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_post_search`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_post_saved`");
                _db.execSQL("DROP TABLE IF EXISTS `muv_post_recent`");
                _db.execSQL("DROP TABLE IF EXISTS `recent_watched`");
                _db.execSQL("DROP TABLE IF EXISTS `wp_post_related`");
                _db.execSQL("DROP TABLE IF EXISTS `dummy_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs after createAllTables on a brand-new file. It forwards to each registered
            // callback in list order, and does nothing when none were given.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation or migration has finished, before the database is
            // handed to callers.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection in the base class field, which the base class's own
                // database operations rely on.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection before user callbacks run,
                // so writes made from a callback's onOpen can already be observed.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after migrations have been applied. It recreates the four entries_fts sync
            // triggers, and IF NOT EXISTS keeps this from failing if a migration already created
            // them. The statements must stay identical to those in createAllTables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_UPDATE BEFORE UPDATE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_DELETE BEFORE DELETE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_UPDATE AFTER UPDATE ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END");
                _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_INSERT AFTER INSERT ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END");
            }

            // Runs before any migration. DBUtil.dropFtsSyncTriggers removes the
            // room_fts_content_sync_ triggers, so migration statements on entries do not fire
            // index writes into entries_fts while tables are being reshaped.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the actual schema with the expected one, table by table in a fixed order,
            // and stops at the first mismatch. A false result makes Room refuse to open the
            // database, with the returned message. true means every table matched.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns of feed. Each Column is given its name, declared type, whether
                // it is NOT NULL, and its position in the primary key, where 0 means not part of
                // the key and 1 the first key column. Capacities only size the collections.
                final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(15);
                // id is the sole primary-key column, so its key position is 1 and it is NOT NULL,
                // as INTEGER PRIMARY KEY ... NOT NULL declares.
                _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeed.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsFeed.put("feed_url", new TableInfo.Column("feed_url", "TEXT", false, 0, null, 1));
                _columnsFeed.put("siteUrl", new TableInfo.Column("siteUrl", "TEXT", false, 0, null, 1));
                _columnsFeed.put("googleBlogId", new TableInfo.Column("googleBlogId", "TEXT", false, 0, null, 1));
                _columnsFeed.put("orderBy", new TableInfo.Column("orderBy", "TEXT", false, 0, null, 1));
                _columnsFeed.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
                // Boolean-like flags are stored as NOT NULL INTEGER columns. A file in which one
                // of them allows NULL fails validation.
                _columnsFeed.put("hasIcon", new TableInfo.Column("hasIcon", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isFetch", new TableInfo.Column("isFetch", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isNotify", new TableInfo.Column("isNotify", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isJson", new TableInfo.Column("isJson", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isSearch", new TableInfo.Column("isSearch", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isShowInHome", new TableInfo.Column("isShowInHome", "INTEGER", true, 0, null, 1));
                _columnsFeed.put("isVisitWebsite", new TableInfo.Column("isVisitWebsite", "INTEGER", true, 0, null, 1));
                // Expected foreign keys. The arguments are the parent table, the delete action,
                // the update action, the child columns and the parent columns, so this matches ON
                // DELETE NO ACTION ON UPDATE NO ACTION.
                final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysFeed.add(new TableInfo.ForeignKey("category", "NO ACTION", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("id")));
                // Both indexes must be present with the given uniqueness: the plain category_id
                // index and the unique feed_url index.
                final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(2);
                _indicesFeed.add(new TableInfo.Index("index_feed_category_id", false, Arrays.asList("category_id")));
                _indicesFeed.add(new TableInfo.Index("index_feed_feed_url", true, Arrays.asList("feed_url")));
                final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
                // Reads what SQLite actually reports for feed. If the table is missing, the result
                // lacks the expected columns and the comparison below fails.
                final TableInfo _existingFeed = TableInfo.read(_db, "feed");
                // TableInfo equality covers name, columns and foreign keys, so a type change, a
                // changed NOT NULL or a different delete action is enough to fail.
                if (!_infoFeed.equals(_existingFeed)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions so a failing migration shows exactly what differs.
                    return new RoomOpenHelper.ValidationResult(false, "feed(com.alnetro.app.db.entity.feed.FeedEntity).\n"
                            + " Expected:\n" + _infoFeed + "\n"
                            + " Found:\n" + _existingFeed);
                }
                // Expected category columns: title is NOT NULL here, unlike most other text
                // columns in this schema.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(4);
                _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsCategory.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, 1));
                _columnsCategory.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, 1));
                // An empty set means category must have no foreign keys at all. An added reference
                // would make validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(1);
                // The unique title index must exist under exactly this name.
                _indicesCategory.add(new TableInfo.Index("index_category_title", true, Arrays.asList("title")));
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(_db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "category(com.alnetro.app.db.entity.feed.CategoryEntity).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Expected entries columns: sixteen, matching the CREATE statement, with id as the
                // only key column.
                final HashMap<String, TableInfo.Column> _columnsEntries = new HashMap<String, TableInfo.Column>(16);
                _columnsEntries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEntries.put("feed_id", new TableInfo.Column("feed_id", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsEntries.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsEntries.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsEntries.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsEntries.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsEntries.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsEntries.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
                _columnsEntries.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("feedTitle", new TableInfo.Column("feedTitle", "TEXT", false, 0, null, 1));
                _columnsEntries.put("isShowInHome", new TableInfo.Column("isShowInHome", "INTEGER", true, 0, null, 1));
                _columnsEntries.put("isVisitWebsite", new TableInfo.Column("isVisitWebsite", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntries = new HashSet<TableInfo.ForeignKey>(1);
                // Delete action CASCADE, update action NO ACTION, as in ON DELETE CASCADE.
                // Reversing the two arguments would describe a different constraint and fail
                // validation.
                _foreignKeysEntries.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("feed_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEntries = new HashSet<TableInfo.Index>(1);
                _indicesEntries.add(new TableInfo.Index("index_entries_feed_id", false, Arrays.asList("feed_id")));
                final TableInfo _infoEntries = new TableInfo("entries", _columnsEntries, _foreignKeysEntries, _indicesEntries);
                final TableInfo _existingEntries = TableInfo.read(_db, "entries");
                if (!_infoEntries.equals(_existingEntries)) {
                    return new RoomOpenHelper.ValidationResult(false, "entries(com.alnetro.app.db.entity.feed.EntryEntity).\n"
                            + " Expected:\n" + _infoEntries + "\n"
                            + " Found:\n" + _existingEntries);
                }
                // entry_search is expected to have the entries columns plus timeStamp, seventeen
                // in all.
                final HashMap<String, TableInfo.Column> _columnsEntrySearch = new HashMap<String, TableInfo.Column>(17);
                _columnsEntrySearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEntrySearch.put("feed_id", new TableInfo.Column("feed_id", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("feedTitle", new TableInfo.Column("feedTitle", "TEXT", false, 0, null, 1));
                _columnsEntrySearch.put("isShowInHome", new TableInfo.Column("isShowInHome", "INTEGER", true, 0, null, 1));
                _columnsEntrySearch.put("isVisitWebsite", new TableInfo.Column("isVisitWebsite", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntrySearch = new HashSet<TableInfo.ForeignKey>(1);
                // Same cascading reference to feed as entries has.
                _foreignKeysEntrySearch.add(new TableInfo.ForeignKey("feed", "CASCADE", "NO ACTION", Arrays.asList("feed_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesEntrySearch = new HashSet<TableInfo.Index>(1);
                _indicesEntrySearch.add(new TableInfo.Index("index_entry_search_feed_id", false, Arrays.asList("feed_id")));
                final TableInfo _infoEntrySearch = new TableInfo("entry_search", _columnsEntrySearch, _foreignKeysEntrySearch, _indicesEntrySearch);
                final TableInfo _existingEntrySearch = TableInfo.read(_db, "entry_search");
                if (!_infoEntrySearch.equals(_existingEntrySearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "entry_search(com.alnetro.app.db.entity.feed.EntrySearchEntity).\n"
                            + " Expected:\n" + _infoEntrySearch + "\n"
                            + " Found:\n" + _existingEntrySearch);
                }
                // For the FTS table only the column names are checked, as a set, not their types
                // or keys.
                final HashSet<String> _columnsEntriesFts = new HashSet<String>(2);
                _columnsEntriesFts.add("title");
                _columnsEntriesFts.add("content");
                // The expected FTS definition is built from the same CREATE statement used in
                // createAllTables. FtsTableInfo also compares the options parsed from it, such as
                // the content table, so changing content=`entries` in one place only would fail
                // here.
                final FtsTableInfo _infoEntriesFts = new FtsTableInfo("entries_fts", _columnsEntriesFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `entries_fts` USING FTS4(`title` TEXT, `content` TEXT, content=`entries`)");
                // Reads the FTS table's columns and its creation SQL back from the file for
                // comparison.
                final FtsTableInfo _existingEntriesFts = FtsTableInfo.read(_db, "entries_fts");
                if (!_infoEntriesFts.equals(_existingEntriesFts)) {
                    return new RoomOpenHelper.ValidationResult(false, "entries_fts(com.alnetro.app.db.entity.feed.EntrySearchEntityFts).\n"
                            + " Expected:\n" + _infoEntriesFts + "\n"
                            + " Found:\n" + _existingEntriesFts);
                }
                // Expected video_module columns, including subModuleId, which the mub and muv
                // module checks do not have.
                final HashMap<String, TableInfo.Column> _columnsVideoModule = new HashMap<String, TableInfo.Column>(10);
                _columnsVideoModule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoModule.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("subModuleId", new TableInfo.Column("subModuleId", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("exclude", new TableInfo.Column("exclude", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("include", new TableInfo.Column("include", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("orderBy", new TableInfo.Column("orderBy", "TEXT", false, 0, null, 1));
                _columnsVideoModule.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, 1));
                _columnsVideoModule.put("isChannel", new TableInfo.Column("isChannel", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoModule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoModule = new HashSet<TableInfo.Index>(1);
                // Unique index on unique_id, flagged true for uniqueness.
                _indicesVideoModule.add(new TableInfo.Index("index_video_module_unique_id", true, Arrays.asList("unique_id")));
                final TableInfo _infoVideoModule = new TableInfo("video_module", _columnsVideoModule, _foreignKeysVideoModule, _indicesVideoModule);
                final TableInfo _existingVideoModule = TableInfo.read(_db, "video_module");
                if (!_infoVideoModule.equals(_existingVideoModule)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_module(com.alnetro.app.db.entity.VideoModuleEntity).\n"
                            + " Expected:\n" + _infoVideoModule + "\n"
                            + " Found:\n" + _existingVideoModule);
                }
                // The columns go into a HashMap, so their order in the CREATE statement, with id
                // and postId near the end, does not affect the comparison. Only names and
                // attributes matter.
                final HashMap<String, TableInfo.Column> _columnsVideoPost = new HashMap<String, TableInfo.Column>(18);
                _columnsVideoPost.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsVideoPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsVideoPost.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsVideoPost.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                // id carries key position 1 while postId, two lines down, carries 0. In this table
                // postId is an ordinary required column, not the key.
                _columnsVideoPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoPost.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsVideoPost.put("video_module_id", new TableInfo.Column("video_module_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPost = new HashSet<TableInfo.ForeignKey>(1);
                // Cascade from video_module through video_module_id.
                _foreignKeysVideoPost.add(new TableInfo.ForeignKey("video_module", "CASCADE", "NO ACTION", Arrays.asList("video_module_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesVideoPost = new HashSet<TableInfo.Index>(1);
                _indicesVideoPost.add(new TableInfo.Index("index_video_post_video_module_id", false, Arrays.asList("video_module_id")));
                final TableInfo _infoVideoPost = new TableInfo("video_post", _columnsVideoPost, _foreignKeysVideoPost, _indicesVideoPost);
                final TableInfo _existingVideoPost = TableInfo.read(_db, "video_post");
                if (!_infoVideoPost.equals(_existingVideoPost)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_post(com.alnetro.app.db.entity.wordpress.video.VideoPostEntity).\n"
                            + " Expected:\n" + _infoVideoPost + "\n"
                            + " Found:\n" + _existingVideoPost);
                }
                // Cached-post layout: sixteen columns without id or module link, keyed by postId.
                final HashMap<String, TableInfo.Column> _columnsVideoPostRelated = new HashMap<String, TableInfo.Column>(16);
                _columnsVideoPostRelated.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsVideoPostRelated.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsVideoPostRelated.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsVideoPostRelated.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                // Here postId has key position 1, because in this table it is the whole primary
                // key.
                _columnsVideoPostRelated.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                // No foreign keys and, on the next line, no indexes are expected for this cache
                // table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPostRelated = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoPostRelated = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPostRelated = new TableInfo("video_post_related", _columnsVideoPostRelated, _foreignKeysVideoPostRelated, _indicesVideoPostRelated);
                final TableInfo _existingVideoPostRelated = TableInfo.read(_db, "video_post_related");
                if (!_infoVideoPostRelated.equals(_existingVideoPostRelated)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_post_related(com.alnetro.app.db.entity.wordpress.video.VideoPostRelatedEntity).\n"
                            + " Expected:\n" + _infoVideoPostRelated + "\n"
                            + " Found:\n" + _existingVideoPostRelated);
                }
                // Same expected layout as video_post_related, checked against video_post_search.
                final HashMap<String, TableInfo.Column> _columnsVideoPostSearch = new HashMap<String, TableInfo.Column>(16);
                _columnsVideoPostSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSearch.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsVideoPostSearch.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSearch.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPostSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoPostSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPostSearch = new TableInfo("video_post_search", _columnsVideoPostSearch, _foreignKeysVideoPostSearch, _indicesVideoPostSearch);
                final TableInfo _existingVideoPostSearch = TableInfo.read(_db, "video_post_search");
                if (!_infoVideoPostSearch.equals(_existingVideoPostSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_post_search(com.alnetro.app.db.entity.wordpress.video.VideoPostSearchEntity).\n"
                            + " Expected:\n" + _infoVideoPostSearch + "\n"
                            + " Found:\n" + _existingVideoPostSearch);
                }
                // Same expected layout, checked against video_post_saved.
                final HashMap<String, TableInfo.Column> _columnsVideoPostSaved = new HashMap<String, TableInfo.Column>(16);
                _columnsVideoPostSaved.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSaved.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsVideoPostSaved.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSaved.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsVideoPostSaved.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPostSaved = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoPostSaved = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPostSaved = new TableInfo("video_post_saved", _columnsVideoPostSaved, _foreignKeysVideoPostSaved, _indicesVideoPostSaved);
                final TableInfo _existingVideoPostSaved = TableInfo.read(_db, "video_post_saved");
                if (!_infoVideoPostSaved.equals(_existingVideoPostSaved)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_post_saved(com.alnetro.app.db.entity.wordpress.video.VideoPostSavedEntity).\n"
                            + " Expected:\n" + _infoVideoPostSaved + "\n"
                            + " Found:\n" + _existingVideoPostSaved);
                }
                // Same expected layout, checked against video_post_recent.
                final HashMap<String, TableInfo.Column> _columnsVideoPostRecent = new HashMap<String, TableInfo.Column>(16);
                _columnsVideoPostRecent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsVideoPostRecent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsVideoPostRecent.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsVideoPostRecent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsVideoPostRecent.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPostRecent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoPostRecent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoVideoPostRecent = new TableInfo("video_post_recent", _columnsVideoPostRecent, _foreignKeysVideoPostRecent, _indicesVideoPostRecent);
                final TableInfo _existingVideoPostRecent = TableInfo.read(_db, "video_post_recent");
                if (!_infoVideoPostRecent.equals(_existingVideoPostRecent)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_post_recent(com.alnetro.app.db.entity.wordpress.video.VideoPostRecentEntity).\n"
                            + " Expected:\n" + _infoVideoPostRecent + "\n"
                            + " Found:\n" + _existingVideoPostRecent);
                }
                // Expected youtube_video columns, with id as the key and a required kind_id.
                final HashMap<String, TableInfo.Column> _columnsYoutubeVideo = new HashMap<String, TableInfo.Column>(10);
                _columnsYoutubeVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsYoutubeVideo.put("kind_id", new TableInfo.Column("kind_id", "INTEGER", true, 0, null, 1));
                _columnsYoutubeVideo.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsYoutubeVideo.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("views", new TableInfo.Column("views", "TEXT", false, 0, null, 1));
                _columnsYoutubeVideo.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysYoutubeVideo = new HashSet<TableInfo.ForeignKey>(1);
                // kind_id must reference video_module's id with cascading delete.
                _foreignKeysYoutubeVideo.add(new TableInfo.ForeignKey("video_module", "CASCADE", "NO ACTION", Arrays.asList("kind_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesYoutubeVideo = new HashSet<TableInfo.Index>(1);
                _indicesYoutubeVideo.add(new TableInfo.Index("index_youtube_video_kind_id", false, Arrays.asList("kind_id")));
                final TableInfo _infoYoutubeVideo = new TableInfo("youtube_video", _columnsYoutubeVideo, _foreignKeysYoutubeVideo, _indicesYoutubeVideo);
                final TableInfo _existingYoutubeVideo = TableInfo.read(_db, "youtube_video");
                if (!_infoYoutubeVideo.equals(_existingYoutubeVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "youtube_video(com.alnetro.app.db.entity.youtube.YoutubeVideoEntity).\n"
                            + " Expected:\n" + _infoYoutubeVideo + "\n"
                            + " Found:\n" + _existingYoutubeVideo);
                }
                // Expected youtube_search columns. Its key is text, not integer.
                final HashMap<String, TableInfo.Column> _columnsYoutubeSearch = new HashMap<String, TableInfo.Column>(8);
                // videoId is NOT NULL and the key's only column, matching PRIMARY KEY(`videoId`)
                // together with the NOT NULL in the CREATE statement.
                _columnsYoutubeSearch.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, 1));
                _columnsYoutubeSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsYoutubeSearch.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                _columnsYoutubeSearch.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsYoutubeSearch.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsYoutubeSearch.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsYoutubeSearch.put("views", new TableInfo.Column("views", "TEXT", false, 0, null, 1));
                _columnsYoutubeSearch.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysYoutubeSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesYoutubeSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoYoutubeSearch = new TableInfo("youtube_search", _columnsYoutubeSearch, _foreignKeysYoutubeSearch, _indicesYoutubeSearch);
                final TableInfo _existingYoutubeSearch = TableInfo.read(_db, "youtube_search");
                if (!_infoYoutubeSearch.equals(_existingYoutubeSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "youtube_search(com.alnetro.app.db.entity.youtube.YoutubeSearchEntity).\n"
                            + " Expected:\n" + _infoYoutubeSearch + "\n"
                            + " Found:\n" + _existingYoutubeSearch);
                }
                // Expected mub_module columns, including isLinear as a required integer.
                final HashMap<String, TableInfo.Column> _columnsMubModule = new HashMap<String, TableInfo.Column>(10);
                _columnsMubModule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMubModule.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("exclude", new TableInfo.Column("exclude", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("include", new TableInfo.Column("include", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("orderBy", new TableInfo.Column("orderBy", "TEXT", false, 0, null, 1));
                _columnsMubModule.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, 1));
                _columnsMubModule.put("isChannel", new TableInfo.Column("isChannel", "INTEGER", true, 0, null, 1));
                _columnsMubModule.put("isLinear", new TableInfo.Column("isLinear", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubModule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMubModule = new HashSet<TableInfo.Index>(1);
                // Unique index on mub_module's unique_id.
                _indicesMubModule.add(new TableInfo.Index("index_mub_module_unique_id", true, Arrays.asList("unique_id")));
                final TableInfo _infoMubModule = new TableInfo("mub_module", _columnsMubModule, _foreignKeysMubModule, _indicesMubModule);
                final TableInfo _existingMubModule = TableInfo.read(_db, "mub_module");
                if (!_infoMubModule.equals(_existingMubModule)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_module(com.alnetro.app.db.entity.MubModuleEntity).\n"
                            + " Expected:\n" + _infoMubModule + "\n"
                            + " Found:\n" + _existingMubModule);
                }
                // Expected mub_post columns: the shared post columns plus id, postId and
                // mub_module_id.
                final HashMap<String, TableInfo.Column> _columnsMubPost = new HashMap<String, TableInfo.Column>(18);
                _columnsMubPost.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMubPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMubPost.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMubPost.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMubPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMubPost.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsMubPost.put("mub_module_id", new TableInfo.Column("mub_module_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubPost = new HashSet<TableInfo.ForeignKey>(1);
                // mub_post must cascade from mub_module.
                _foreignKeysMubPost.add(new TableInfo.ForeignKey("mub_module", "CASCADE", "NO ACTION", Arrays.asList("mub_module_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMubPost = new HashSet<TableInfo.Index>(1);
                _indicesMubPost.add(new TableInfo.Index("index_mub_post_mub_module_id", false, Arrays.asList("mub_module_id")));
                final TableInfo _infoMubPost = new TableInfo("mub_post", _columnsMubPost, _foreignKeysMubPost, _indicesMubPost);
                final TableInfo _existingMubPost = TableInfo.read(_db, "mub_post");
                if (!_infoMubPost.equals(_existingMubPost)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_post(com.alnetro.app.db.entity.wordpress.mub.MubPostEntity).\n"
                            + " Expected:\n" + _infoMubPost + "\n"
                            + " Found:\n" + _existingMubPost);
                }
                // Expected layout of the postId-keyed mub_post_related cache.
                final HashMap<String, TableInfo.Column> _columnsMubPostRelated = new HashMap<String, TableInfo.Column>(16);
                _columnsMubPostRelated.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMubPostRelated.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMubPostRelated.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMubPostRelated.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMubPostRelated.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubPostRelated = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMubPostRelated = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMubPostRelated = new TableInfo("mub_post_related", _columnsMubPostRelated, _foreignKeysMubPostRelated, _indicesMubPostRelated);
                final TableInfo _existingMubPostRelated = TableInfo.read(_db, "mub_post_related");
                if (!_infoMubPostRelated.equals(_existingMubPostRelated)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_post_related(com.alnetro.app.db.entity.wordpress.mub.MubPostRelatedEntity).\n"
                            + " Expected:\n" + _infoMubPostRelated + "\n"
                            + " Found:\n" + _existingMubPostRelated);
                }
                // Same cached-post layout, checked against mub_post_search.
                final HashMap<String, TableInfo.Column> _columnsMubPostSearch = new HashMap<String, TableInfo.Column>(16);
                _columnsMubPostSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMubPostSearch.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMubPostSearch.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMubPostSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMubPostSearch.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubPostSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMubPostSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMubPostSearch = new TableInfo("mub_post_search", _columnsMubPostSearch, _foreignKeysMubPostSearch, _indicesMubPostSearch);
                final TableInfo _existingMubPostSearch = TableInfo.read(_db, "mub_post_search");
                if (!_infoMubPostSearch.equals(_existingMubPostSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_post_search(com.alnetro.app.db.entity.wordpress.mub.MubPostSearchEntity).\n"
                            + " Expected:\n" + _infoMubPostSearch + "\n"
                            + " Found:\n" + _existingMubPostSearch);
                }
                // Same cached-post layout, checked against mub_post_saved.
                final HashMap<String, TableInfo.Column> _columnsMubPostSaved = new HashMap<String, TableInfo.Column>(16);
                _columnsMubPostSaved.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMubPostSaved.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMubPostSaved.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMubPostSaved.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMubPostSaved.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubPostSaved = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMubPostSaved = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMubPostSaved = new TableInfo("mub_post_saved", _columnsMubPostSaved, _foreignKeysMubPostSaved, _indicesMubPostSaved);
                final TableInfo _existingMubPostSaved = TableInfo.read(_db, "mub_post_saved");
                if (!_infoMubPostSaved.equals(_existingMubPostSaved)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_post_saved(com.alnetro.app.db.entity.wordpress.mub.MubPostSavedEntity).\n"
                            + " Expected:\n" + _infoMubPostSaved + "\n"
                            + " Found:\n" + _existingMubPostSaved);
                }
                // Same cached-post layout, checked against mub_post_recent.
                final HashMap<String, TableInfo.Column> _columnsMubPostRecent = new HashMap<String, TableInfo.Column>(16);
                _columnsMubPostRecent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMubPostRecent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMubPostRecent.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMubPostRecent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMubPostRecent.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMubPostRecent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMubPostRecent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMubPostRecent = new TableInfo("mub_post_recent", _columnsMubPostRecent, _foreignKeysMubPostRecent, _indicesMubPostRecent);
                final TableInfo _existingMubPostRecent = TableInfo.read(_db, "mub_post_recent");
                if (!_infoMubPostRecent.equals(_existingMubPostRecent)) {
                    return new RoomOpenHelper.ValidationResult(false, "mub_post_recent(com.alnetro.app.db.entity.wordpress.mub.MubPostRecentEntity).\n"
                            + " Expected:\n" + _infoMubPostRecent + "\n"
                            + " Found:\n" + _existingMubPostRecent);
                }
                // Expected muv_module columns: nine, with neither subModuleId nor isLinear.
                final HashMap<String, TableInfo.Column> _columnsMuvModule = new HashMap<String, TableInfo.Column>(9);
                _columnsMuvModule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMuvModule.put("unique_id", new TableInfo.Column("unique_id", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("exclude", new TableInfo.Column("exclude", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("include", new TableInfo.Column("include", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("orderBy", new TableInfo.Column("orderBy", "TEXT", false, 0, null, 1));
                _columnsMuvModule.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, 1));
                _columnsMuvModule.put("isChannel", new TableInfo.Column("isChannel", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvModule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMuvModule = new HashSet<TableInfo.Index>(1);
                _indicesMuvModule.add(new TableInfo.Index("index_muv_module_unique_id", true, Arrays.asList("unique_id")));
                final TableInfo _infoMuvModule = new TableInfo("muv_module", _columnsMuvModule, _foreignKeysMuvModule, _indicesMuvModule);
                final TableInfo _existingMuvModule = TableInfo.read(_db, "muv_module");
                if (!_infoMuvModule.equals(_existingMuvModule)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_module(com.alnetro.app.db.entity.MuvModuleEntity).\n"
                            + " Expected:\n" + _infoMuvModule + "\n"
                            + " Found:\n" + _existingMuvModule);
                }
                // Expected muv_post columns: shared post columns with id as key and muv_module_id
                // as the parent link.
                final HashMap<String, TableInfo.Column> _columnsMuvPost = new HashMap<String, TableInfo.Column>(18);
                _columnsMuvPost.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMuvPost.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMuvPost.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMuvPost.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMuvPost.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMuvPost.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsMuvPost.put("muv_module_id", new TableInfo.Column("muv_module_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvPost = new HashSet<TableInfo.ForeignKey>(1);
                // muv_post must cascade from muv_module through muv_module_id.
                _foreignKeysMuvPost.add(new TableInfo.ForeignKey("muv_module", "CASCADE", "NO ACTION", Arrays.asList("muv_module_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesMuvPost = new HashSet<TableInfo.Index>(1);
                _indicesMuvPost.add(new TableInfo.Index("index_muv_post_muv_module_id", false, Arrays.asList("muv_module_id")));
                final TableInfo _infoMuvPost = new TableInfo("muv_post", _columnsMuvPost, _foreignKeysMuvPost, _indicesMuvPost);
                final TableInfo _existingMuvPost = TableInfo.read(_db, "muv_post");
                if (!_infoMuvPost.equals(_existingMuvPost)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_post(com.alnetro.app.db.entity.wordpress.muv.MuvPostEntity).\n"
                            + " Expected:\n" + _infoMuvPost + "\n"
                            + " Found:\n" + _existingMuvPost);
                }
                // Expected postId-keyed layout of muv_post_related.
                final HashMap<String, TableInfo.Column> _columnsMuvPostRelated = new HashMap<String, TableInfo.Column>(16);
                _columnsMuvPostRelated.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRelated.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMuvPostRelated.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRelated.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRelated.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvPostRelated = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMuvPostRelated = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMuvPostRelated = new TableInfo("muv_post_related", _columnsMuvPostRelated, _foreignKeysMuvPostRelated, _indicesMuvPostRelated);
                final TableInfo _existingMuvPostRelated = TableInfo.read(_db, "muv_post_related");
                if (!_infoMuvPostRelated.equals(_existingMuvPostRelated)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_post_related(com.alnetro.app.db.entity.wordpress.muv.MuvPostRelatedEntity).\n"
                            + " Expected:\n" + _infoMuvPostRelated + "\n"
                            + " Found:\n" + _existingMuvPostRelated);
                }
                // Same layout, checked against muv_post_search.
                final HashMap<String, TableInfo.Column> _columnsMuvPostSearch = new HashMap<String, TableInfo.Column>(16);
                _columnsMuvPostSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSearch.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMuvPostSearch.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSearch.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSearch.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvPostSearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMuvPostSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMuvPostSearch = new TableInfo("muv_post_search", _columnsMuvPostSearch, _foreignKeysMuvPostSearch, _indicesMuvPostSearch);
                final TableInfo _existingMuvPostSearch = TableInfo.read(_db, "muv_post_search");
                if (!_infoMuvPostSearch.equals(_existingMuvPostSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_post_search(com.alnetro.app.db.entity.wordpress.muv.MuvPostSearchEntity).\n"
                            + " Expected:\n" + _infoMuvPostSearch + "\n"
                            + " Found:\n" + _existingMuvPostSearch);
                }
                // Same layout, checked against muv_post_saved.
                final HashMap<String, TableInfo.Column> _columnsMuvPostSaved = new HashMap<String, TableInfo.Column>(16);
                _columnsMuvPostSaved.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSaved.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMuvPostSaved.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSaved.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMuvPostSaved.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvPostSaved = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMuvPostSaved = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMuvPostSaved = new TableInfo("muv_post_saved", _columnsMuvPostSaved, _foreignKeysMuvPostSaved, _indicesMuvPostSaved);
                final TableInfo _existingMuvPostSaved = TableInfo.read(_db, "muv_post_saved");
                if (!_infoMuvPostSaved.equals(_existingMuvPostSaved)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_post_saved(com.alnetro.app.db.entity.wordpress.muv.MuvPostSavedEntity).\n"
                            + " Expected:\n" + _infoMuvPostSaved + "\n"
                            + " Found:\n" + _existingMuvPostSaved);
                }
                // Same layout, checked against muv_post_recent.
                final HashMap<String, TableInfo.Column> _columnsMuvPostRecent = new HashMap<String, TableInfo.Column>(16);
                _columnsMuvPostRecent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRecent.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsMuvPostRecent.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRecent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsMuvPostRecent.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMuvPostRecent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMuvPostRecent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMuvPostRecent = new TableInfo("muv_post_recent", _columnsMuvPostRecent, _foreignKeysMuvPostRecent, _indicesMuvPostRecent);
                final TableInfo _existingMuvPostRecent = TableInfo.read(_db, "muv_post_recent");
                if (!_infoMuvPostRecent.equals(_existingMuvPostRecent)) {
                    return new RoomOpenHelper.ValidationResult(false, "muv_post_recent(com.alnetro.app.db.entity.wordpress.muv.MuvPostRecentEntity).\n"
                            + " Expected:\n" + _infoMuvPostRecent + "\n"
                            + " Found:\n" + _existingMuvPostRecent);
                }
                // Expected recent_watched columns: four required integers, keyed by postId.
                final HashMap<String, TableInfo.Column> _columnsRecentWatched = new HashMap<String, TableInfo.Column>(4);
                _columnsRecentWatched.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                _columnsRecentWatched.put("startWindow", new TableInfo.Column("startWindow", "INTEGER", true, 0, null, 1));
                _columnsRecentWatched.put("startPosition", new TableInfo.Column("startPosition", "INTEGER", true, 0, null, 1));
                _columnsRecentWatched.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentWatched = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentWatched = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentWatched = new TableInfo("recent_watched", _columnsRecentWatched, _foreignKeysRecentWatched, _indicesRecentWatched);
                final TableInfo _existingRecentWatched = TableInfo.read(_db, "recent_watched");
                if (!_infoRecentWatched.equals(_existingRecentWatched)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_watched(com.alnetro.app.db.entity.wordpress.RecentWatchedEntity).\n"
                            + " Expected:\n" + _infoRecentWatched + "\n"
                            + " Found:\n" + _existingRecentWatched);
                }
                // Expected wp_post_related columns, the same cached-post layout as the other
                // postId-keyed tables.
                final HashMap<String, TableInfo.Column> _columnsWpPostRelated = new HashMap<String, TableInfo.Column>(16);
                _columnsWpPostRelated.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("dateMillis", new TableInfo.Column("dateMillis", "INTEGER", true, 0, null, 1));
                _columnsWpPostRelated.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("posta", new TableInfo.Column("posta", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("thumbFull", new TableInfo.Column("thumbFull", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("streamData", new TableInfo.Column("streamData", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsWpPostRelated.put("isIFrame", new TableInfo.Column("isIFrame", "INTEGER", true, 0, null, 1));
                _columnsWpPostRelated.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsWpPostRelated.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWpPostRelated = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWpPostRelated = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWpPostRelated = new TableInfo("wp_post_related", _columnsWpPostRelated, _foreignKeysWpPostRelated, _indicesWpPostRelated);
                final TableInfo _existingWpPostRelated = TableInfo.read(_db, "wp_post_related");
                if (!_infoWpPostRelated.equals(_existingWpPostRelated)) {
                    return new RoomOpenHelper.ValidationResult(false, "wp_post_related(com.alnetro.app.db.entity.wordpress.WpPostRelatedEntity).\n"
                            + " Expected:\n" + _infoWpPostRelated + "\n"
                            + " Found:\n" + _existingWpPostRelated);
                }
                // dummy_table has one expected column.
                final HashMap<String, TableInfo.Column> _columnsDummy = new HashMap<String, TableInfo.Column>(1);
                // The default is given as the SQL text 'dummy', quotes included, because that is
                // how SQLite reports a default value. Dropping the quotes here would fail
                // validation against the CREATE statement.
                _columnsDummy.put("dummy_name", new TableInfo.Column("dummy_name", "TEXT", true, 1, "'dummy'", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDummy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDummy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDummy = new TableInfo("dummy_table", _columnsDummy, _foreignKeysDummy, _indicesDummy);
                final TableInfo _existingDummy = TableInfo.read(_db, "dummy_table");
                if (!_infoDummy.equals(_existingDummy)) {
                    return new RoomOpenHelper.ValidationResult(false, "dummy_table(com.alnetro.app.db.entity.DummyEntity).\n"
                            + " Expected:\n" + _infoDummy + "\n"
                            + " Found:\n" + _existingDummy);
                }
                // Reached only after every table, including entries_fts, has matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7587e8a68a140ac0998f72c5866a1e3c", "0f549286d9146af052b68ac71e8c736b");
        // The context and the file name come from the configuration the Room builder put together.
        final Context _context = config.context;
        final String _name = config.name;
        // The helper configuration builder needs a context, so a null one is rejected here with an
        // explicit message rather than failing later inside the factory.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper gets the database name and the RoomOpenHelper callback above. A null name
        // gives an in-memory database. noBackupDirectory(false) keeps the file in the normal
        // databases directory instead of the no-backup one.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
        // The factory set on the Room builder decides which SQLite implementation backs the
        // helper. This class only supplies the configuration.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table in one transaction, with foreign keys checked only at its end.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        // Getting the writable database opens the file if needed, which can run creation,
        // migration and validation first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is opened through the base class so Room's own transaction handling
            // applies, and every DELETE below commits or rolls back as one unit.
            super.beginTransaction();
            // Foreign-key checks are put off until commit, so the order of the deletes cannot fail
            // a constraint part-way through. SQLite turns this setting off again at the end of the
            // transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Child tables still come before their parents, for example entries before feed before
            // category. entries_fts is not listed because the BEFORE DELETE trigger on entries
            // removes its index rows as entries are deleted. room_master_table is not listed, so
            // the identity hash survives.
            for (String _table : new String[]{"entries", "entry_search", "feed", "category", "youtube_video", "video_post", "video_module", "video_post_related", "video_post_search", "video_post_saved", "video_post_recent", "youtube_search", "mub_post", "mub_module", "mub_post_related", "mub_post_search", "mub_post_saved", "mub_post_recent", "muv_post", "muv_module", "muv_post_related", "muv_post_search", "muv_post_saved", "muv_post_recent", "recent_watched", "wp_post_related", "dummy_table"}) {
                _db.execSQL("DELETE FROM `" + _table + "`");
            }
            // Marks the transaction for commit. If any DELETE throws, this line is skipped and
            // endTransaction below rolls everything back, leaving no table half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in finally so the connection is never left inside an open
            // transaction, whether or not the deletes succeeded.
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Maps the FTS table to its content table, so a query that reads entries_fts is also
        // treated as depending on entries, where the actual writes happen.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
        _shadowTablesMap.put("entries_fts", "entries");
        // No database views are defined, so no view-to-table mapping is needed.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Every table that observers may query has to be named here. A table missing from this
        // list would never notify observers of its changes. room_master_table is left out.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feed","category","entries","entry_search","entries_fts","video_module","video_post","video_post_related","video_post_search","video_post_saved","video_post_recent","youtube_video","youtube_search","mub_module","mub_post","mub_post_related","mub_post_search","mub_post_saved","mub_post_recent","muv_module","muv_post","muv_post_related","muv_post_search","muv_post_saved","muv_post_recent","recent_watched","wp_post_related","dummy_table");
    }

    /**
     * Lazily creates one app.post.cache.RecentPostDaoImpl bound to this database. The first null
     * check avoids locking once the field is set. The second, inside the lock, stops two threads
     * that both saw null from building two instances.
     */
    @Override
    public RecentPostDao muvPostRecentDao() {
        if (_muvPostRecentDao != null) {
            return _muvPostRecentDao;
        } else {
            synchronized(this) {
                if(_muvPostRecentDao == null) {
                    _muvPostRecentDao = new app.post.cache.RecentPostDaoImpl(this);
                }
                return _muvPostRecentDao;
            }
        }
    }

    /**
     * Same double-checked pattern for app.post.cache.RelatedPostDaoImpl. If the constructor
     * throws, the field stays null and the next call tries again.
     */
    @Override
    public app.post.cache.RelatedPostDao muvPostRelatedDao() {
        if (_muvPostRelatedDao != null) {
            return _muvPostRelatedDao;
        } else {
            synchronized(this) {
                if(_muvPostRelatedDao == null) {
                    _muvPostRelatedDao = new app.post.cache.RelatedPostDaoImpl(this);
                }
                return _muvPostRelatedDao;
            }
        }
    }

    /**
     * Builds app.post.cache.SavedPostDaoImpl once. The lock is the database object itself, which
     * every getter here shares, so two different getters racing on first use wait for each other
     * briefly.
     */
    @Override
    public app.post.cache.SavedPostDao muvPostSavedDao() {
        if (_muvPostSavedDao != null) {
            return _muvPostSavedDao;
        } else {
            synchronized(this) {
                if(_muvPostSavedDao == null) {
                    _muvPostSavedDao = new app.post.cache.SavedPostDaoImpl(this);
                }
                return _muvPostSavedDao;
            }
        }
    }

    /**
     * Returns the cached app.post.cache.SearchPostDaoImpl, creating it on the first call. The
     * value returned from inside the lock is the field, so a thread that lost the race gets the
     * winner's instance.
     */
    @Override
    public app.post.cache.SearchPostDao muvPostSearchDao() {
        if (_muvPostSearchDao != null) {
            return _muvPostSearchDao;
        } else {
            synchronized(this) {
                if(_muvPostSearchDao == null) {
                    _muvPostSearchDao = new app.post.cache.SearchPostDaoImpl(this);
                }
                return _muvPostSearchDao;
            }
        }
    }

    /**
     * Creates app.data.dao.RecentWatchedDao2 as the RecentWatchedDao on first use and returns that
     * same object on later calls.
     */
    @Override
    public RecentWatchedDao recentWatchedDao() {
        if (_recentWatchedDao != null) {
            return _recentWatchedDao;
        } else {
            synchronized(this) {
                if(_recentWatchedDao == null) {
                    _recentWatchedDao = new app.data.dao.RecentWatchedDao2(this);
                }
                return _recentWatchedDao;
            }
        }
    }

    /**
     * Builds app.main.config.ads.dao.VideoModuleDaoImpl for the VideoModuleDao interface. Later
     * calls return it straight from the volatile field without locking.
     */
    @Override
    public VideoModuleDao videoModuleDao() {
        if (_videoModuleDao != null) {
            return _videoModuleDao;
        } else {
            synchronized(this) {
                if(_videoModuleDao == null) {
                    _videoModuleDao = new app.main.config.ads.dao.VideoModuleDaoImpl(this);
                }
                return _videoModuleDao;
            }
        }
    }

    /**
     * Lazily creates app.video.dao.VideoPostDaoImpl, passing this database so the DAO can run its
     * statements and transactions through it.
     */
    @Override
    public VideoPostDao videoPostDao() {
        if (_videoPostDao != null) {
            return _videoPostDao;
        } else {
            synchronized(this) {
                if(_videoPostDao == null) {
                    _videoPostDao = new app.video.dao.VideoPostDaoImpl(this);
                }
                return _videoPostDao;
            }
        }
    }

    /**
     * Creates app.video.dao.RecentVideoPostDaoImpl on the first call. The re-check inside the lock
     * keeps it to a single instance under concurrent first calls.
     */
    @Override
    public RecentVideoPostDao videoPostRecentDao() {
        if (_videoPostRecentDao != null) {
            return _videoPostRecentDao;
        } else {
            synchronized(this) {
                if(_videoPostRecentDao == null) {
                    _videoPostRecentDao = new app.video.dao.RecentVideoPostDaoImpl(this);
                }
                return _videoPostRecentDao;
            }
        }
    }

    /**
     * Lazily builds app.video.dao.RelatedVideoPostDaoImpl for the RelatedVideoPostDao interface
     * and caches it in _videoPostRelatedDao.
     */
    @Override
    public RelatedVideoPostDao videoPostRelatedDao() {
        if (_videoPostRelatedDao != null) {
            return _videoPostRelatedDao;
        } else {
            synchronized(this) {
                if(_videoPostRelatedDao == null) {
                    _videoPostRelatedDao = new app.video.dao.RelatedVideoPostDaoImpl(this);
                }
                return _videoPostRelatedDao;
            }
        }
    }

    /**
     * Stores an app.video.dao.VideoPostSavedDaoImpl under the VideoFeedDao type and returns the
     * same instance on every later call.
     */
    @Override
    public VideoFeedDao videoPostSavedDao() {
        if (_videoPostSavedDao != null) {
            return _videoPostSavedDao;
        } else {
            synchronized(this) {
                if(_videoPostSavedDao == null) {
                    _videoPostSavedDao = new app.video.dao.VideoPostSavedDaoImpl(this);
                }
                return _videoPostSavedDao;
            }
        }
    }

    /**
     * Creates app.video.dao.VideoPostSearchDaoImpl once, with the shared database lock guarding
     * the first assignment.
     */
    @Override
    public VideoPostSearchDao videoPostSearchDao() {
        if (_videoPostSearchDao != null) {
            return _videoPostSearchDao;
        } else {
            synchronized(this) {
                if(_videoPostSearchDao == null) {
                    _videoPostSearchDao = new app.video.dao.VideoPostSearchDaoImpl(this);
                }
                return _videoPostSearchDao;
            }
        }
    }

    /**
     * Builds app.data.dao.VideoWatchDao as the WpPostRelatedDao and caches it in _wpPostRelatedDao
     * for later calls.
     */
    @Override
    public WpPostRelatedDao wpPostRelatedDao() {
        if (_wpPostRelatedDao != null) {
            return _wpPostRelatedDao;
        } else {
            synchronized(this) {
                if(_wpPostRelatedDao == null) {
                    _wpPostRelatedDao = new app.data.dao.VideoWatchDao(this);
                }
                return _wpPostRelatedDao;
            }
        }
    }

    /**
     * Lazily creates app.youtube.db.YoutubeSearchDaoImpl. The unsynchronized read lets repeat
     * calls return without taking the lock.
     */
    @Override
    public YoutubeSearchDao youtubeSearchDao() {
        if (_youtubeSearchDao != null) {
            return _youtubeSearchDao;
        } else {
            synchronized(this) {
                if(_youtubeSearchDao == null) {
                    _youtubeSearchDao = new app.youtube.db.YoutubeSearchDaoImpl(this);
                }
                return _youtubeSearchDao;
            }
        }
    }

    /**
     * Creates app.youtube.db.YoutubeVideoDaoImpl on first use, re-checking the field under the
     * lock before building it.
     */
    @Override
    public YoutubeVideoDao youtubeVideoDao() {
        if (_youtubeVideoDao != null) {
            return _youtubeVideoDao;
        } else {
            synchronized(this) {
                if(_youtubeVideoDao == null) {
                    _youtubeVideoDao = new app.youtube.db.YoutubeVideoDaoImpl(this);
                }
                return _youtubeVideoDao;
            }
        }
    }

    /**
     * Builds the CategoryDao as a com.alnetro.app.ads.database.dao.CategoryDaoImpl on the first
     * call and returns that instance afterwards.
     */
    @Override
    public CategoryDao categoryDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new com.alnetro.app.ads.database.dao.CategoryDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    /**
     * Creates app.main.config.ads.dao.WarmupDao as the DummyDao on first use and keeps it in
     * _dummyDao.
     */
    @Override
    public DummyDao dummyDao() {
        if (_dummyDao != null) {
            return _dummyDao;
        } else {
            synchronized(this) {
                if(_dummyDao == null) {
                    _dummyDao = new app.main.config.ads.dao.WarmupDao(this);
                }
                return _dummyDao;
            }
        }
    }

    /**
     * Returns the AppDatabase2-typed object, an app.entries.data.EntryDaoImpl that is created once
     * under the shared lock.
     */
    @Override
    public AppDatabase2 entryDao() {
        if (_entryDao != null) {
            return _entryDao;
        } else {
            synchronized(this) {
                if(_entryDao == null) {
                    _entryDao = new app.entries.data.EntryDaoImpl(this);
                }
                return _entryDao;
            }
        }
    }

    /**
     * Lazily creates app.entries.data.EntrySearchDaoImpl for EntrySearchDao. A failed construction
     * leaves the field null for a retry on the next call.
     */
    @Override
    public EntrySearchDao entrySearchDao() {
        if (_entrySearchDao != null) {
            return _entrySearchDao;
        } else {
            synchronized(this) {
                if(_entrySearchDao == null) {
                    _entrySearchDao = new app.entries.data.EntrySearchDaoImpl(this);
                }
                return _entrySearchDao;
            }
        }
    }

    /**
     * Creates app.entries.data.FeedDaoImpl once and hands the same instance to every caller.
     */
    @Override
    public FeedDao feedDao() {
        if (_feedDao != null) {
            return _feedDao;
        } else {
            synchronized(this) {
                if(_feedDao == null) {
                    _feedDao = new app.entries.data.FeedDaoImpl(this);
                }
                return _feedDao;
            }
        }
    }

    /**
     * Builds app.main.config.ads.dao.MubModuleDaoImpl for MubModuleDao on the first call, with the
     * usual double check of _mubModuleDao.
     */
    @Override
    public MubModuleDao mubModuleDao() {
        if (_mubModuleDao != null) {
            return _mubModuleDao;
        } else {
            synchronized(this) {
                if(_mubModuleDao == null) {
                    _mubModuleDao = new app.main.config.ads.dao.MubModuleDaoImpl(this);
                }
                return _mubModuleDao;
            }
        }
    }

    /**
     * Stores an app.data.dao.mub.MubPostSavedDao under the MubPostDao type, created on the first
     * call and reused after that.
     */
    @Override
    public MubPostDao mubPostDao() {
        if (_mubPostDao != null) {
            return _mubPostDao;
        } else {
            synchronized(this) {
                if(_mubPostDao == null) {
                    _mubPostDao = new app.data.dao.mub.MubPostSavedDao(this);
                }
                return _mubPostDao;
            }
        }
    }

    /**
     * Creates app.data.dao.mub.MubPostRecentDao2 as the MubPostRecentDao, guarded by the same lock
     * as the other getters.
     */
    @Override
    public MubPostRecentDao mubPostRecentDao() {
        if (_mubPostRecentDao != null) {
            return _mubPostRecentDao;
        } else {
            synchronized(this) {
                if(_mubPostRecentDao == null) {
                    _mubPostRecentDao = new app.data.dao.mub.MubPostRecentDao2(this);
                }
                return _mubPostRecentDao;
            }
        }
    }

    /**
     * Lazily builds app.data.dao.mub.RelatedPostDaoImpl. Its interface shares a simple name with
     * app.post.cache.RelatedPostDao, which is why both are written with full package names.
     */
    @Override
    public app.data.dao.mub.RelatedPostDao mubPostRelatedDao() {
        if (_mubPostRelatedDao != null) {
            return _mubPostRelatedDao;
        } else {
            synchronized(this) {
                if(_mubPostRelatedDao == null) {
                    _mubPostRelatedDao = new app.data.dao.mub.RelatedPostDaoImpl(this);
                }
                return _mubPostRelatedDao;
            }
        }
    }

    /**
     * Creates app.data.dao.mub.SavedPostDaoImpl once. The package-qualified return type keeps it
     * apart from the muv family's SavedPostDao.
     */
    @Override
    public app.data.dao.mub.SavedPostDao mubPostSavedDao() {
        if (_mubPostSavedDao != null) {
            return _mubPostSavedDao;
        } else {
            synchronized(this) {
                if(_mubPostSavedDao == null) {
                    _mubPostSavedDao = new app.data.dao.mub.SavedPostDaoImpl(this);
                }
                return _mubPostSavedDao;
            }
        }
    }

    /**
     * Builds app.data.dao.mub.SearchPostDaoImpl on first use and returns the cached
     * _mubPostSearchDao afterwards.
     */
    @Override
    public app.data.dao.mub.SearchPostDao mubPostSearchDao() {
        if (_mubPostSearchDao != null) {
            return _mubPostSearchDao;
        } else {
            synchronized(this) {
                if(_mubPostSearchDao == null) {
                    _mubPostSearchDao = new app.data.dao.mub.SearchPostDaoImpl(this);
                }
                return _mubPostSearchDao;
            }
        }
    }

    /**
     * Lazily creates app.main.config.ads.dao.MuvModuleDaoImpl for MuvModuleDao and caches it in
     * _muvModuleDao.
     */
    @Override
    public MuvModuleDao muvModuleDao() {
        if (_muvModuleDao != null) {
            return _muvModuleDao;
        } else {
            synchronized(this) {
                if(_muvModuleDao == null) {
                    _muvModuleDao = new app.main.config.ads.dao.MuvModuleDaoImpl(this);
                }
                return _muvModuleDao;
            }
        }
    }

    /**
     * Creates app.post.cache.MuvPostDaoImpl on the first call. Later calls read the volatile field
     * and return without entering the lock.
     */
    @Override
    public MuvPostDao muvPostDao() {
        if (_muvPostDao != null) {
            return _muvPostDao;
        } else {
            synchronized(this) {
                if(_muvPostDao == null) {
                    _muvPostDao = new app.post.cache.MuvPostDaoImpl(this);
                }
                return _muvPostDao;
            }
        }
    }
}
