/*
 * Maps the app's Room database to plain methods for feeds, categories, entries, search results,
 * module tabs, saved, recent and related posts, watch positions and YouTube videos. Reads run raw
 * SQL through rows, first, number or strings; rows fills a new entity per row by matching each
 * column to a public field, and FIELD_OF_COLUMN and fieldOf cover the columns named differently.
 * Writes either bind argument lists built by each into one ad-hoc statement through write, or
 * reuse a DAO's prepared statement or insertion adapter through run and insertAll. Those wrappers
 * end their transaction in a finally block, so a failed batch is rolled back.
 */
package app.ads;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alnetro.app.db.AppDatabase;

import app.ads.data.db.entity.FavoritePost;
import app.ads.data.db.entity.MubPostRecent;
import app.ads.data.db.entity.MubPostSavedList;
import app.ads.model.MubPostEntry;
import app.ads.model.RecentWatched;
import app.data.dao.RecentWatchedDao2;
import app.data.dao.VideoWatchDao;
import app.data.dao.mub.MubPostRecentDao2;
import app.data.dao.mub.RelatedPostDaoImpl;
import app.data.dao.mub.SavedPostDaoImpl;
import app.entries.data.EntryDaoImpl;
import app.entries.data.EntrySearchDaoImpl;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.main.core.data.model.entity.Category;
import app.model.post.muv.MuvPost2;
import app.post.cache.RecentPostDaoImpl;
import app.post.model.RelatedPost;
import app.post.model.SavedPost;
import app.reader.core.data.model.entity.EntrySearch;
import app.reader.core.data.model.entity.Feed;
import app.reader.core.storage.model.entry.Entry;
import app.video.dao.RecentVideoPostDaoImpl;
import app.video.dao.RelatedVideoPostDaoImpl;
import app.video.dao.VideoPostSavedDaoImpl;
import app.video.entity.CallbackPostItem;
import app.video.entity.PostItem;
import app.video.model.ListItem;
import app.youtube.db.YoutubeSearchDaoImpl;
import app.youtube.model.YoutubeSearchEntity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's repository: every screen and worker reads and writes the database through it. Writes
 * go through the DAOs' statements; reads are plain queries whose columns fill the entity fields of
 * the same name.
 */
public class ContentDao {

    public static ContentDao instance;

    /**
     * The one database that every query, statement and transaction here goes through; only the
     * constructor sets it.
     */
    public final AppDatabase database;

    /** Columns whose entity field has another name. */
    private static final Map<String, String> FIELD_OF_COLUMN = new HashMap<>();

    static {
        // fieldOf checks this map first and otherwise uses the column name unchanged, so a column
        // not listed here fills only a field of exactly the same name.
        FIELD_OF_COLUMN.put("feed_id", "feedId");
        FIELD_OF_COLUMN.put("category_id", "categoryId");
        FIELD_OF_COLUMN.put("feed_url", "feedUrl");
        FIELD_OF_COLUMN.put("unique_id", "catId");
        FIELD_OF_COLUMN.put("video_module_id", "videoModuleId");
        FIELD_OF_COLUMN.put("mub_module_id", "mubModuleId");
        FIELD_OF_COLUMN.put("muv_module_id", "muvModuleId");
        FIELD_OF_COLUMN.put("kind_id", "kindId");
    }

    public ContentDao(AppDatabase database) {
        this.database = database;
    }

    // ---- plumbing ----

    private <T> ArrayList<T> rows(Class<T> type, String sql, Object... args) {
        // Builds one T per row. T needs a public no-argument constructor and public fields,
        // because both are reached by reflection without making anything accessible. An empty
        // result gives an empty list, never null.
        ArrayList<T> result = new ArrayList<>();
        // Try-with-resources closes the cursor even when mapping a row fails.
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(sql, args))) {
            // Columns are resolved to fields once per query, not once per row; a null slot marks a
            // column the entity has no matching field for.
            Field[] fields = new Field[cursor.getColumnCount()];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fieldOf(type, cursor.getColumnName(i));
            }
            while (cursor.moveToNext()) {
                // A fresh instance per row, so the list elements never share state.
                T item = type.getDeclaredConstructor().newInstance();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    // Unmatched columns are skipped rather than failing the whole query.
                    if (field == null) continue;
                    Class<?> fieldType = field.getType();
                    // Only String, int and long fields are filled; a field of any other type keeps
                    // its Java default, e.g. false for a boolean.
                    if (fieldType == String.class) field.set(item, cursor.getString(i));
                    else if (fieldType == int.class) field.setInt(item, cursor.getInt(i));
                    else if (fieldType == long.class) field.setLong(item, cursor.getLong(i));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a missing no-argument constructor or an inaccessible
            // field, surface as an unchecked IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static Field fieldOf(Class<?> type, String column) {
        // Example: column feed_id becomes field feedId, while a column such as title, which is not
        // in the map, stays title.
        String name = FIELD_OF_COLUMN.containsKey(column) ? FIELD_OF_COLUMN.get(column) : column;
        // For every entity except Category, orderNum fills a field named order, e.g. a VideoModule
        // row's orderNum goes to its order field; Category keeps orderNum.
        if (column.equals("orderNum") && type != Category.class) name = "order";
        try {
            // getField finds public fields only, inherited ones included; a missing or non-public
            // field gives null, which rows treats as an unmatched column.
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Every row of the query is still mapped before the first is taken, which is why callers add
     * LIMIT 1 where several rows may match; no row gives null.
     */
    private <T> T first(Class<T> type, String sql, Object... args) {
        List<T> list = rows(type, sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    private long number(String sql, Object... args) {
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(sql, args))) {
            // Reads column 0 of the first row as a long, or 0 when there is no row; a COUNT(*)
            // query always returns one row, so its 0 means no matches.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private List<String> strings(String sql, Object... args) {
        List<String> result = new ArrayList<>();
        // Only the first column of each row is read, as text, in query order.
        try (Cursor cursor = database.query(new SimpleSQLiteQuery(sql, args))) {
            while (cursor.moveToNext()) result.add(cursor.getString(0));
        }
        return result;
    }

    /** Runs one write statement in a transaction; each argument list is bound and run once. */
    private void write(String sql, List<Object[]> argLists) {
        // The thread check comes first, so a call from a disallowed thread fails before anything
        // is compiled or a transaction begins.
        database.assertNotMainThread();
        // One compiled statement is reused for every argument list instead of being compiled per
        // row.
        SupportSQLiteStatement statement = database.compileStatement(sql);
        database.beginTransaction();
        try {
            for (Object[] args : argLists) {
                // Clearing first keeps a value bound for an earlier list from leaking into a later
                // list that binds fewer arguments.
                statement.clearBindings();
                // Arguments bind to the ? placeholders in order, starting at index 1.
                SimpleSQLiteQuery.bind(statement, args);
                statement.executeUpdateDelete();
            }
            // Reached only when every list ran, so the batch commits as a whole or, on any
            // exception, endTransaction rolls all of it back. An empty argLists commits an empty
            // transaction and changes nothing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                // The statement is closed only after the transaction ends; an IOException from
                // close is swallowed so it cannot replace an exception thrown in the try block.
                statement.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
    }

    private void write(String sql, Object... args) {
        // The varargs become a single argument list, so the statement runs exactly once.
        write(sql, Collections.singletonList(args));
    }

    /** Runs a DAO's own write statement once, in a transaction. */
    private void run(androidx.room.SharedSQLiteStatement shared, Object... args) {
        // The DAO's shared statement is borrowed and must be handed back through release, which
        // the finally block does even when binding or execution fails.
        SupportSQLiteStatement statement = shared.acquire();
        database.beginTransaction();
        try {
            // Calls that pass no args, such as the delete-all methods, run a statement without
            // placeholders as it stands.
            SimpleSQLiteQuery.bind(statement, args);
            statement.executeUpdateDelete();
            // Committed only if the execute returned; otherwise endTransaction rolls the change
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    private void run(d.a0.m shared, Object... args) {
        d.c0.a.f.f_2 statement = shared.a();
        database.beginTransaction();
        try {
            SimpleSQLiteQuery.bind(statement.c, args);
            statement.c.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // As in the overload above, the transaction ends in finally and commits only when
            // nothing in the try block threw.
            database.endTransaction();
            shared.c(statement);
        }
    }

    /**
     * Builds one argument list per value: the fixed before arguments followed by that value, so
     * the value binds to the last placeholder. Example: each(["a", "b"], 0) gives [0, "a"] and [0,
     * "b"], matching "SET isUnread = ? WHERE url = ?"; each([4]) gives [4]. An empty values list
     * gives no lists, so write runs nothing.
     */
    private static List<Object[]> each(List<?> values, Object... before) {
        List<Object[]> argLists = new ArrayList<>();
        for (Object value : values) {
            Object[] args = new Object[before.length + 1];
            System.arraycopy(before, 0, args, 0, before.length);
            args[before.length] = value;
            argLists.add(args);
        }
        return argLists;
    }

    private <T> void insertAll(d.a0.c_2<T> adapter, List<T> items) {
        // If the adapter call throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every item of the batch.
        database.beginTransaction();
        try {
            adapter.e(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // ---- categories and feeds ----

    public ArrayList<Category> getAllCategories() {
        // Ties in orderNum fall back to id, so the order is the same on every call.
        return rows(Category.class, "SELECT * FROM category ORDER BY orderNum, id");
    }

    /**
     * null when no category has this id.
     */
    public Category getCategoryById(int id) {
        return first(Category.class, "SELECT * FROM category WHERE id = ?", id);
    }

    /** Removes the categories that no feed belongs to any more. */
    public void deleteAllCategories() {
        // Under SQL's NULL rules, if any feed row has a NULL category_id the NOT IN test is never
        // true and no category is removed.
        write("DELETE FROM category WHERE id NOT IN (SELECT category_id FROM feed)");
    }

    public Feed findFeedByUrl(String url) {
        // LIMIT 1 keeps first from mapping every row when several feeds share a URL; null when
        // none has it.
        return first(Feed.class, "SELECT * FROM feed WHERE feed_url = ? LIMIT 1", url);
    }

    public List<Feed> getFeedsToFetch() {
        return rows(Feed.class, "SELECT * FROM feed WHERE isFetch = 1 ORDER BY id");
    }

    public List<Feed> getFeedsByCategory(int categoryId) {
        // Feeds with isFetch other than 1 are dropped, so this returns the rows of getFeedsToFetch
        // that belong to one category.
        return rows(Feed.class, "SELECT * FROM feed WHERE category_id = ? AND isFetch = 1 ORDER BY id", categoryId);
    }

    public List<Feed> getSearchFeeds() {
        return rows(Feed.class, "SELECT * FROM feed WHERE isSearch = 1 ORDER BY id");
    }

    // ---- entries ----

    private EntryDaoImpl entryDao() {
        return (EntryDaoImpl) database.entryDao();
    }

    public Entry getEntryById(long id) {
        return first(Entry.class, "SELECT * FROM entries WHERE id = ?", id);
    }

    public Entry getEntryByUrl(String url) {
        return first(Entry.class, "SELECT * FROM entries WHERE url = ? LIMIT 1", url);
    }

    public String getEntryUrlById(int id) {
        // null when no entry has this id.
        List<String> urls = strings("SELECT url FROM entries WHERE id = ?", id);
        return urls.isEmpty() ? null : urls.get(0);
    }

    public Entry getEntryByFeedAndUrl(int feedId, String url) {
        return first(Entry.class, "SELECT * FROM entries WHERE feed_id = ? AND url = ? LIMIT 1", feedId, url);
    }

    public int countEntriesByFeedAndUrl(int feedId, String url) {
        // COUNT is read as a long; the cast to int loses nothing below the int range.
        return (int) number("SELECT COUNT(*) FROM entries WHERE feed_id = ? AND url = ?", feedId, url);
    }

    public int countEntriesByFeedTitleDate(int feedId, String title, String date) {
        return (int) number("SELECT COUNT(*) FROM entries WHERE feed_id = ? AND title = ? AND date = ?", feedId, title, date);
    }

    public List<Long> insertEntriesGetIds(List<Entry> entries) {
        database.beginTransaction();
        try {
            // The returned ids follow the order of the input list, and all rows commit together.
            List<Long> ids = entryDao().insertionAdapter.insertAndReturnIdsList(entries);
            database.setTransactionSuccessful();
            // Returning inside try still runs finally; since setTransactionSuccessful already ran,
            // endTransaction commits.
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    /** Writes entries over the rows with the same id. */
    public void insertEntries(List<Entry> entries) {
        insertAll(entryDao().insertionAdapter, entries);
    }

    public long insertEntry(Entry entry) {
        return entryDao().insertionAdapter.g(entry);
    }

    /** Every entry id, newest first. */
    public List<Integer> getAllEntryIds() {
        List<Integer> ids = new ArrayList<>();
        // Ids are read as text and parsed, so each must fit an int or Integer.valueOf throws;
        // newest first by dateMillis, with ties broken by the higher id.
        for (String id : strings("SELECT id FROM entries ORDER BY dateMillis DESC, id DESC")) ids.add(Integer.valueOf(id));
        return ids;
    }

    public void deleteEntriesByIds(List<Integer> ids) {
        // One DELETE per id, all in one transaction; ids with no row are no-ops, and an empty list
        // changes nothing.
        write("DELETE FROM entries WHERE id = ?", each(ids));
    }

    public void deleteEntriesByUrl(String url) {
        run(entryDao().deleteByUrlStatement, url);
    }

    public void deleteEntriesByFeedId(int feedId) {
        run(entryDao().deleteByFeedIdStatement, feedId);
    }

    public List<String> getReadUrls() {
        // NULL urls are excluded, so the list holds only real URLs, in the form updateUnreadByUrls
        // takes.
        return strings("SELECT url FROM entries WHERE isUnread = 0 AND url IS NOT NULL");
    }

    public List<String> getBookmarkedUrls() {
        return strings("SELECT url FROM entries WHERE isBookmarked = 1 AND url IS NOT NULL");
    }

    public void updateUnreadByUrls(int isUnread, List<String> urls) {
        // Flag first, then URL, matching the placeholder order; every row sharing a URL is
        // updated.
        write("UPDATE entries SET isUnread = ? WHERE url = ?", each(urls, isUnread));
    }

    public void updateBookmarkByUrls(int isBookmarked, List<String> urls) {
        write("UPDATE entries SET isBookmarked = ? WHERE url = ?", each(urls, isBookmarked));
    }

    // ---- feed search results ----

    public EntrySearch findEntrySearchByUrl(String url) {
        return first(EntrySearch.class, "SELECT * FROM entry_search WHERE url = ? LIMIT 1", url);
    }

    public void insertEntrySearches(List<EntrySearch> entries) {
        // The cast reaches the implementation's insertion adapter; insertAll stores the whole list
        // in one transaction.
        insertAll(((EntrySearchDaoImpl) database.entrySearchDao()).insertionAdapter, entries);
    }

    public void deleteAllEntrySearch() {
        run(((EntrySearchDaoImpl) database.entrySearchDao()).deleteStatement);
    }

    public void updateSearchUnreadByUrls(int isUnread, List<String> urls) {
        // Same flag-then-URL binding as updateUnreadByUrls, applied to the search results table.
        write("UPDATE entry_search SET isUnread = ? WHERE url = ?", each(urls, isUnread));
    }

    public int countEntrySearchByFeedAndUrl(int feedId, String url) {
        return (int) number("SELECT COUNT(*) FROM entry_search WHERE feed_id = ? AND url = ?", feedId, url);
    }

    public int countEntrySearchByFeedTitleDate(int feedId, String title, String date) {
        return (int) number("SELECT COUNT(*) FROM entry_search WHERE feed_id = ? AND title = ? AND date = ?", feedId, title, date);
    }

    // ---- modules ----

    public List<VideoModule> getVideoModules() {
        return rows(VideoModule.class, "SELECT * FROM video_module ORDER BY orderNum, id");
    }

    public List<VideoModule> getVideoModulesBySubModule(String subModuleId) {
        return rows(VideoModule.class, "SELECT * FROM video_module WHERE subModuleId = ? ORDER BY orderNum, id", subModuleId);
    }

    public List<VideoModule> getFirstVideoWordpressModule() {
        // The subModuleId is fixed in the SQL; the list has at most one element and is empty when
        // no such module exists.
        return rows(VideoModule.class, "SELECT * FROM video_module WHERE subModuleId = 'video_wordpress' ORDER BY orderNum, id LIMIT 1");
    }

    public VideoModule getYoutubeVideoByUniqueId(String uniqueId) {
        // The unique_id column of the result is read into catId through FIELD_OF_COLUMN.
        return first(VideoModule.class, "SELECT * FROM video_module WHERE unique_id = ?", uniqueId);
    }

    public List<MubModule> getMubModules() {
        return rows(MubModule.class, "SELECT * FROM mub_module ORDER BY orderNum, id");
    }

    public List<MubModule> getFirstMubModule() {
        // A list of at most one module, empty rather than null when the table has no rows.
        return rows(MubModule.class, "SELECT * FROM mub_module ORDER BY orderNum, id LIMIT 1");
    }

    public List<MuvModule> getMuvModules() {
        return rows(MuvModule.class, "SELECT * FROM muv_module ORDER BY orderNum, id");
    }

    public List<MuvModule> getFirstMuvModule() {
        return rows(MuvModule.class, "SELECT * FROM muv_module ORDER BY orderNum, id LIMIT 1");
    }

    public void deleteAllVideoModuleEntries() {
        run(((app.main.config.ads.dao.VideoModuleDaoImpl) database.videoModuleDao()).deleteAllStatement);
    }

    public void deleteAllMubModules() {
        run(((app.main.config.ads.dao.MubModuleDaoImpl) database.mubModuleDao()).deleteAllStatement);
    }

    public void deleteAllMuvModules() {
        run(((app.main.config.ads.dao.MuvModuleDaoImpl) database.muvModuleDao()).deleteAllStatement);
    }

    // ---- video module posts ----

    /** Removes the posts of one video module tab. */
    public void deleteCategoryById(int videoModuleId) {
        run(((app.video.dao.VideoPostDaoImpl) database.videoPostDao()).__deleteAdapterOfDeleteByModule, videoModuleId);
    }

    public void deleteAllVideoItems() {
        run(((app.video.dao.VideoPostDaoImpl) database.videoPostDao()).__deleteAdapterOfDeleteAll);
    }

    /** Stores related video posts. */
    public void insertVideoPostSavedList(List<CallbackPostItem> posts) {
        insertAll(((RelatedVideoPostDaoImpl) database.videoPostRelatedDao()).__insertionAdapterOfCallbackPostItem, posts);
    }

    public void deleteAllVideoModuleRecords() {
        run(((RelatedVideoPostDaoImpl) database.videoPostRelatedDao()).__preparedStmtOfDeleteAllRelatedVideoPosts);
    }

    public ListItem getVideoSavedPost(int postId) {
        // Returns null when no saved row has this postId.
        return first(ListItem.class, "SELECT * FROM video_post_saved WHERE postId = ? LIMIT 1", postId);
    }

    public void deleteVideoSavedPostById(int postId) {
        run(((VideoPostSavedDaoImpl) database.videoPostSavedDao()).__preparedStmtOfDeleteSavedPostById, postId);
    }

    public void insertVideoPostSaved(ListItem post) {
        ((VideoPostSavedDaoImpl) database.videoPostSavedDao()).__insertionAdapterOfListItem.insert(post);
    }

    public void insertVideoPostRecent(PostItem post) {
        ((RecentVideoPostDaoImpl) database.videoPostRecentDao()).__insertionAdapterOfPostItem.g(post);
    }

    public List<PostItem> getVideoPostRecents() {
        // Newest first by timestamp; rows with equal timestamps come back in no defined order.
        return rows(PostItem.class, "SELECT * FROM video_post_recent ORDER BY timestamp DESC");
    }

    public void deleteVideoRecentByIds(List<Integer> postIds) {
        // Removes every recent row for each postId in one transaction; unknown ids are no-ops.
        write("DELETE FROM video_post_recent WHERE postId = ?", each(postIds));
    }

    // ---- mub module posts ----

    /** Removes the posts of one mub module tab. */
    public void deleteMubSavedPostById(int mubModuleId) {
        run(((app.data.dao.mub.MubPostSavedDao) database.mubPostDao()).deleteByModuleStatement, mubModuleId);
    }

    public void deleteAllMubPosts() {
        run(((app.data.dao.mub.MubPostSavedDao) database.mubPostDao()).deleteAllStatement);
    }

    /** Stores related mub posts. */
    public void insertMubPostSavedList(List<MubPostSavedList> posts) {
        insertAll(((RelatedPostDaoImpl) database.mubPostRelatedDao()).__insertionAdapterOfMubPostRelated, posts);
    }

    public void deleteAllMubPostRecords() {
        run(((RelatedPostDaoImpl) database.mubPostRelatedDao()).deleteStatement);
    }

    /** Clears the mub search results. */
    public void deleteAllMuvPostRecords() {
        run(((app.data.dao.mub.SearchPostDaoImpl) database.mubPostSearchDao()).deleteStatement);
    }

    public FavoritePost getMubSavedPost(int postId) {
        return first(FavoritePost.class, "SELECT * FROM mub_post_saved WHERE postId = ? LIMIT 1", postId);
    }

    public void insertMubPostSaved(FavoritePost post) {
        ((SavedPostDaoImpl) database.mubPostSavedDao()).__insertionAdapterOfFavoritePost.g(post);
    }

    public void deleteMuvSavedPostByIdAlt(int postId) {
        run(((SavedPostDaoImpl) database.mubPostSavedDao()).deleteStatement, postId);
    }

    public void insertMubPostRecent(MubPostRecent post) {
        ((MubPostRecentDao2) database.mubPostRecentDao()).insertionAdapter.g(post);
    }

    public List<MubPostRecent> getMubPostRecents() {
        return rows(MubPostRecent.class, "SELECT * FROM mub_post_recent ORDER BY timestamp DESC");
    }

    public void deleteMubRecentPostsByIds(List<Integer> postIds) {
        write("DELETE FROM mub_post_recent WHERE postId = ?", each(postIds));
    }

    // ---- muv module posts ----

    /** Removes the posts of one muv module tab; the module row stays. */
    public void deleteVideoModuleById(int muvModuleId) {
        run(((app.post.cache.MuvPostDaoImpl) database.muvPostDao()).deleteByModuleAdapter, muvModuleId);
    }

    /** Stores related muv posts. */
    public void insertMuvPostRecents(List<RelatedPost> posts) {
        insertAll(((app.post.cache.RelatedPostDaoImpl) database.muvPostRelatedDao()).insertAdapter, posts);
    }

    public void deleteAllVideoPostRecords() {
        run(((app.post.cache.RelatedPostDaoImpl) database.muvPostRelatedDao()).deleteAdapter);
    }

    /** Clears the muv search results. */
    public void deleteAllVideoSaved() {
        run(((app.post.cache.SearchPostDaoImpl) database.muvPostSearchDao()).deleteStatement);
    }

    public SavedPost getMuvSavedPost(int postId) {
        return first(SavedPost.class, "SELECT * FROM muv_post_saved WHERE postId = ? LIMIT 1", postId);
    }

    public void deleteMuvSavedPost(int postId) {
        run(((app.post.cache.SavedPostDaoImpl) database.muvPostSavedDao()).deleteStatement, postId);
    }

    public void insertMuvSavedPost(SavedPost post) {
        ((app.post.cache.SavedPostDaoImpl) database.muvPostSavedDao()).insertionAdapterOfSavedPost.g(post);
    }

    public void insertMuvPostRecent(MuvPost2 post) {
        ((RecentPostDaoImpl) database.muvPostRecentDao()).insertAdapter.g(post);
    }

    public List<MuvPost2> getMuvPostRecents() {
        return rows(MuvPost2.class, "SELECT * FROM muv_post_recent ORDER BY timestamp DESC");
    }

    public void deleteMuvRecentPostsByIds(List<Integer> postIds) {
        write("DELETE FROM muv_post_recent WHERE postId = ?", each(postIds));
    }

    // ---- WordPress related posts ----

    public void insertMubPostEntries(List<MubPostEntry> posts) {
        insertAll(((VideoWatchDao) database.wpPostRelatedDao()).insertionAdapter, posts);
    }

    /** Clears the related posts of the WordPress post screen. */
    public void deleteAllVideoModules() {
        run(((VideoWatchDao) database.wpPostRelatedDao()).deleteAllStatement);
    }

    // ---- watch positions ----

    public void insertRecentWatched(RecentWatched watched) {
        ((RecentWatchedDao2) database.recentWatchedDao()).__insertionAdapterOfRecentWatched.g(watched);
    }

    public List<RecentWatched> getRecentWatched() {
        return rows(RecentWatched.class, "SELECT * FROM recent_watched ORDER BY timestamp DESC");
    }

    public RecentWatched getRecentWatchedByPostId(int postId) {
        // Without LIMIT every matching row is mapped and the first kept; null when the post has no
        // stored position.
        return first(RecentWatched.class, "SELECT * FROM recent_watched WHERE postId = ?", postId);
    }

    public void deleteRecentWatchedByIds(List<Integer> postIds) {
        // Removes the stored positions for each postId in one transaction; an empty list changes
        // nothing.
        write("DELETE FROM recent_watched WHERE postId = ?", each(postIds));
    }

    // ---- YouTube ----

    public int countYoutubeVideoByKindAndId(int kindId, String videoId) {
        // A result above 0 means a row with this kind and video id is already stored.
        return (int) number("SELECT COUNT(*) FROM youtube_video WHERE kind_id = ? AND videoId = ?", kindId, videoId);
    }

    public void insertYoutubeSearchEntities(List<YoutubeSearchEntity> videos) {
        // The whole list is inserted in one transaction, committed only if the adapter's insert
        // returns without throwing.
        database.beginTransaction();
        try {
            ((YoutubeSearchDaoImpl) database.youtubeSearchDao()).__insertionAdapterOfYoutubeSearchEntity.insert(videos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void deleteAllYoutubeVideoRecords() {
        run(((YoutubeSearchDaoImpl) database.youtubeSearchDao()).__preparedStmtOfDeleteVideos);
    }

    /** Removes the videos of one YouTube tab. */
    public void deleteYoutubeVideoById(int kindId) {
        run(((app.youtube.db.YoutubeVideoDaoImpl) database.youtubeVideoDao()).__preparedStmtOfDelete, kindId);
    }

    public void deleteAllYoutubeVideos() {
        run(((app.youtube.db.YoutubeVideoDaoImpl) database.youtubeVideoDao()).__preparedStmtOfDeleteAll);
    }
}
