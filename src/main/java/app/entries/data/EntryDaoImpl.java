/*
 * Reads and writes rows of the SQLite entries table as Entry objects. The constructor builds four
 * pieces once, all tied to the same db handle: an insert adapter, an update adapter and two delete
 * statements that each take one parameter. Each query method instead builds its own statement per
 * call, binds arguments by 1-based position, walks the resulting Cursor into Entry objects or an
 * int array, and closes the cursor in a finally block. Every query that returns several rows keeps
 * one row per url with GROUP BY url, and all but the text search sort newest dateMillis first,
 * breaking ties by ascending id.
 */
package app.entries.data;

import android.database.Cursor;

import app.reader.core.storage.model.entry.Entry;

import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EntryDaoImpl implements AppDatabase2 {
  /**
   * Database handle given to every adapter and statement built in the constructor and used by each
   * query method; the paging factories also reach it through this field when they create their
   * sources.
   */
  public final h_2 db;

  /**
   * Writes whole Entry rows with INSERT OR REPLACE; its b() supplies the SQL and d() binds one
   * Entry's sixteen fields in column order.
   */
  public final c_2<Entry> insertionAdapter;

  /**
   * Rewrites every column of the row whose id equals the Entry's id; the SQL and binding come from
   * the overrides below.
   */
  public final d.a0.b<Entry> updateAdapter;

  /**
   * Removes all entries whose feed_id equals the single bound value.
   */
  public final d.a0.m deleteByFeedIdStatement;

  /**
   * Removes every entry with the bound url; several rows can share a url, so one call can delete
   * more than one.
   */
  public final d.a0.m deleteByUrlStatement;

  public EntryDaoImpl(h_2 __db) {
    this.db = __db;
    this.insertionAdapter = new c_2<Entry>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an Entry whose id is 0 is inserted with
        // a NULL id, which for an integer primary key lets SQLite assign a fresh one; OR REPLACE
        // means a row that clashes on a unique or primary key is deleted and replaced rather than
        // making the insert fail.
        return "INSERT OR REPLACE INTO `entries` (`id`,`feed_id`,`postId`,`title`,`author`,`date`,`dateMillis`,`url`,`thumbUrl`,`content`,`excerpt`,`isUnread`,`isBookmarked`,`feedTitle`,`isShowInHome`,`isVisitWebsite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, Entry value) {
        // The raw id is bound here even when it is 0; the nullif in the SQL handles that case.
        stmt.c.bindLong(1, value.id);
        stmt.c.bindLong(2, value.feedId);
        stmt.c.bindLong(3, value.postId);
        // Each nullable String field binds SQL NULL when the Java value is null; the int and long
        // fields are always bound as numbers.
        if (value.title == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.title);
        }
        if (value.author == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.author);
        }
        if (value.date == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.date);
        }
        stmt.c.bindLong(7, value.dateMillis);
        if (value.url == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.url);
        }
        if (value.thumbUrl == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindString(9, value.thumbUrl);
        }
        if (value.content == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.content);
        }
        if (value.excerpt == null) {
          stmt.c.bindNull(11);
        } else {
          stmt.c.bindString(11, value.excerpt);
        }
        // The flag fields are stored as integers, and the queries below test them with = 1, so
        // only the value 1 counts as set.
        stmt.c.bindLong(12, value.isUnread);
        stmt.c.bindLong(13, value.isBookmarked);
        if (value.feedTitle == null) {
          stmt.c.bindNull(14);
        } else {
          stmt.c.bindString(14, value.feedTitle);
        }
        stmt.c.bindLong(15, value.isShowInHome);
        stmt.c.bindLong(16, value.isVisitWebsite);
      }
    };
    this.updateAdapter = new d.a0.b<Entry>(__db) {
      @Override
      public String b() {
        // Both SET id and WHERE id take value.id, so this never changes a row's id; an Entry whose
        // id matches no row updates nothing, and OR ABORT makes a constraint violation cancel this
        // statement.
        return "UPDATE OR ABORT `entries` SET `id` = ?,`feed_id` = ?,`postId` = ?,`title` = ?,`author` = ?,`date` = ?,`dateMillis` = ?,`url` = ?,`thumbUrl` = ?,`content` = ?,`excerpt` = ?,`isUnread` = ?,`isBookmarked` = ?,`feedTitle` = ?,`isShowInHome` = ?,`isVisitWebsite` = ? WHERE `id` = ?";
      }

      @Override
      public void d(f_2 stmt, Entry value) {
        stmt.c.bindLong(1, value.id);
        stmt.c.bindLong(2, value.feedId);
        stmt.c.bindLong(3, value.postId);
        if (value.title == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.title);
        }
        if (value.author == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.author);
        }
        if (value.date == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.date);
        }
        stmt.c.bindLong(7, value.dateMillis);
        if (value.url == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.url);
        }
        if (value.thumbUrl == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindString(9, value.thumbUrl);
        }
        if (value.content == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.content);
        }
        if (value.excerpt == null) {
          stmt.c.bindNull(11);
        } else {
          stmt.c.bindString(11, value.excerpt);
        }
        stmt.c.bindLong(12, value.isUnread);
        stmt.c.bindLong(13, value.isBookmarked);
        if (value.feedTitle == null) {
          stmt.c.bindNull(14);
        } else {
          stmt.c.bindString(14, value.feedTitle);
        }
        stmt.c.bindLong(15, value.isShowInHome);
        stmt.c.bindLong(16, value.isVisitWebsite);
        // The seventeenth parameter is the WHERE id and repeats the value bound at position 1.
        stmt.c.bindLong(17, value.id);
      }
    };
    this.deleteByFeedIdStatement = new d.a0.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM entries WHERE feed_id = ?";
        return _query;
      }
    };
    this.deleteByUrlStatement = new d.a0.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM entries WHERE url = ?";
        return _query;
      }
    };
  }

  

  /**
   * Loads full entries for the given ids, keeping one row per url. Example: for ids [3, 5, 9]
   * where 5 and 9 share a url, two entries come back, ordered by dateMillis descending and then by
   * id.
   */
  @Override
  public List<Entry> findByIds(List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM entries WHERE id IN (");
    final int _inputSize = ids.size();
    // The IN list must hold exactly one placeholder per id, because the loop below binds
    // ids.size() arguments at positions 1 to n.
    d.a0.q.d_2.a(_stringBuilder, _inputSize);
    // With SELECT * and GROUP BY url, SQLite takes the ungrouped columns of each group from one of
    // its rows, so this query does not fix which duplicate survives; rows whose url is NULL fall
    // into a single group together.
    _stringBuilder.append(") GROUP BY url ORDER BY dateMillis DESC, id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final j_2 _stmt = j_2.e(_sql, _argCount);
    int _argIndex = 1;
    // Positions start at 1, as SQL parameters do, and advance once per list element whether it is
    // null or not, so placeholders and ids stay aligned.
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.k(_argIndex);
      } else {
        _stmt.f(_argIndex, _item);
      }
      _argIndex++;
    }
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    // Closing in finally releases the cursor even if reading a column throws.
    try {
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfFeedId = m.n(_cursor, "feed_id");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfAuthor = m.n(_cursor, "author");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfThumbUrl = m.n(_cursor, "thumbUrl");
      final int _cursorIndexOfContent = m.n(_cursor, "content");
      final int _cursorIndexOfExcerpt = m.n(_cursor, "excerpt");
      final int _cursorIndexOfIsUnread = m.n(_cursor, "isUnread");
      final int _cursorIndexOfIsBookmarked = m.n(_cursor, "isBookmarked");
      final int _cursorIndexOfFeedTitle = m.n(_cursor, "feedTitle");
      final int _cursorIndexOfIsShowInHome = m.n(_cursor, "isShowInHome");
      final int _cursorIndexOfIsVisitWebsite = m.n(_cursor, "isVisitWebsite");
      // getCount() only presizes the list; entries are added as moveToNext() walks the rows.
      final List<Entry> _result = new ArrayList<Entry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Entry _item_1;
        _item_1 = new Entry();
        // Every column of entries is copied here, including author, content and excerpt, which the
        // list queries further down leave out.
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.feedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item_1.postId = _cursor.getInt(_cursorIndexOfPostId);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.author = _cursor.getString(_cursorIndexOfAuthor);
        _item_1.date = _cursor.getString(_cursorIndexOfDate);
        _item_1.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item_1.url = _cursor.getString(_cursorIndexOfUrl);
        _item_1.thumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        _item_1.isUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        _item_1.isBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _item_1.feedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
        _item_1.isShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
        _item_1.isVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  /**
   * Returns at most limit entries flagged for home display, newest first, one per url, leaving out
   * any entry whose url equals the given one.
   */
  @Override
  public List<Entry> findShowInHomeExcludingUrl(String url, int limit) {
    // url NOT IN (?) with one value acts as url <> ?, and a row whose url is NULL never passes it,
    // because NULL NOT IN (...) is not true; author, content and excerpt are not selected.
    final String _sql = "SELECT id, feed_id, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite FROM entries WHERE isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
    final j_2 _stmt = j_2.e(_sql, 2);
    if (url == null) {
      _stmt.k(1);
    } else {
      _stmt.o(1, url);
    }
    int _argIndex = 2;
    // limit is bound as the second placeholder; in SQLite a negative LIMIT means no limit, and 0
    // returns no rows.
    _stmt.f(_argIndex, limit);
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfFeedId = m.n(_cursor, "feed_id");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfThumbUrl = m.n(_cursor, "thumbUrl");
      final int _cursorIndexOfIsUnread = m.n(_cursor, "isUnread");
      final int _cursorIndexOfIsBookmarked = m.n(_cursor, "isBookmarked");
      final int _cursorIndexOfFeedTitle = m.n(_cursor, "feedTitle");
      final int _cursorIndexOfIsShowInHome = m.n(_cursor, "isShowInHome");
      final int _cursorIndexOfIsVisitWebsite = m.n(_cursor, "isVisitWebsite");
      final List<Entry> _result = new ArrayList<Entry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Entry _item;
        _item = new Entry();
        // author, content and excerpt are not read, so those fields keep whatever a new Entry
        // holds.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.feedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item.postId = _cursor.getInt(_cursorIndexOfPostId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        _item.isUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        _item.isBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _item.feedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
        _item.isShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
        _item.isVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  // Returns 0 when no entry has this url.
  @Override
  public int findIdByUrl(String url) {
    // Without an ORDER BY, LIMIT 1 picks any one matching row when several entries share the url.
    final String _sql = "SELECT id FROM entries WHERE url = ? LIMIT 1";
    final j_2 _stmt = j_2.e(_sql, 1);
    if (url == null) {
      _stmt.k(1);
    } else {
      _stmt.o(1, url);
    }
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int _result;
      // moveToFirst() is false on an empty result, which produces the 0; column 0 is id, the only
      // column selected.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  /**
   * Returns the ids of bookmarked entries, one per url, with the newest dateMillis first.
   */
  @Override
  public int[] findBookmarkedIds() {
    final String _sql = "SELECT id FROM entries WHERE isBookmarked = 1 GROUP BY url ORDER BY dateMillis DESC, id";
    final j_2 _stmt = j_2.e(_sql, 0);
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      // The array is sized from getCount() before the walk and filled in cursor order, so its
      // length equals the number of url groups.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  /**
   * Collects entry ids for every feed whose category_id matches, found through a subquery on the
   * feed table; one id per url, newest first, and a category with no feeds gives an empty array.
   */
  @Override
  public int[] findIdsByCategoryId(int categoryId) {
    final String _sql = "SELECT id FROM entries WHERE feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY dateMillis DESC, id";
    final j_2 _stmt = j_2.e(_sql, 1);
    int _argIndex = 1;
    _stmt.f(_argIndex, categoryId);
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  /**
   * Same shape as findBookmarkedIds, but the filter is isShowInHome = 1 instead of isBookmarked.
   */
  @Override
  public int[] findShowInHomeIds() {
    final String _sql = "SELECT id FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id";
    final j_2 _stmt = j_2.e(_sql, 0);
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  /**
   * Like findShowInHomeExcludingUrl, but it also requires isUnread = 1; the url exclusion, the
   * limit and the grouping work the same way.
   */
  @Override
  public List<Entry> findUnreadExcludingUrl(String url, int limit) {
    final String _sql = "SELECT id, feed_id, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite FROM entries WHERE isUnread = 1 AND isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
    final j_2 _stmt = j_2.e(_sql, 2);
    if (url == null) {
      _stmt.k(1);
    } else {
      _stmt.o(1, url);
    }
    int _argIndex = 2;
    _stmt.f(_argIndex, limit);
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfFeedId = m.n(_cursor, "feed_id");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfThumbUrl = m.n(_cursor, "thumbUrl");
      final int _cursorIndexOfIsUnread = m.n(_cursor, "isUnread");
      final int _cursorIndexOfIsBookmarked = m.n(_cursor, "isBookmarked");
      final int _cursorIndexOfFeedTitle = m.n(_cursor, "feedTitle");
      final int _cursorIndexOfIsShowInHome = m.n(_cursor, "isShowInHome");
      final int _cursorIndexOfIsVisitWebsite = m.n(_cursor, "isVisitWebsite");
      final List<Entry> _result = new ArrayList<Entry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Entry _item;
        _item = new Entry();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.feedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item.postId = _cursor.getInt(_cursorIndexOfPostId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        _item.isUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        _item.isBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _item.feedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
        _item.isShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
        _item.isVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }

  @Override
  public List<Entry> searchByText(String text) {
    // entries_fts is joined by docid = entries.id, and the bound text is read as a full-text query
    // expression, so quotes and operators in it are interpreted by the full-text engine and
    // malformed syntax makes the query fail; results are ordered by ascending id, not by date.
    final String _sql = "SELECT * FROM entries JOIN entries_fts ON (entries.id = entries_fts.docid) WHERE entries_fts MATCH ? GROUP BY entries.url ORDER BY entries.id";
    final j_2 _stmt = j_2.e(_sql, 1);
    if (text == null) {
      _stmt.k(1);
    } else {
      _stmt.o(1, text);
    }
    db.b();
    final Cursor _cursor = b.b(db, _stmt, false, null);
    try {
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfFeedId = m.n(_cursor, "feed_id");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfAuthor = m.n(_cursor, "author");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfThumbUrl = m.n(_cursor, "thumbUrl");
      final int _cursorIndexOfContent = m.n(_cursor, "content");
      final int _cursorIndexOfExcerpt = m.n(_cursor, "excerpt");
      final int _cursorIndexOfIsUnread = m.n(_cursor, "isUnread");
      final int _cursorIndexOfIsBookmarked = m.n(_cursor, "isBookmarked");
      final int _cursorIndexOfFeedTitle = m.n(_cursor, "feedTitle");
      final int _cursorIndexOfIsShowInHome = m.n(_cursor, "isShowInHome");
      final int _cursorIndexOfIsVisitWebsite = m.n(_cursor, "isVisitWebsite");
      // SELECT * across the join returns columns from both tables, and title and content are
      // looked up again by the same names; the reads at the end of the loop overwrite the values
      // set earlier in the loop.
      final int _cursorIndexOfTitle_1 = m.n(_cursor, "title");
      final int _cursorIndexOfContent_1 = m.n(_cursor, "content");
      final List<Entry> _result = new ArrayList<Entry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Entry _item;
        _item = new Entry();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.feedId = _cursor.getInt(_cursorIndexOfFeedId);
        _item.postId = _cursor.getInt(_cursorIndexOfPostId);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.author = _cursor.getString(_cursorIndexOfAuthor);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.thumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.excerpt = _cursor.getString(_cursorIndexOfExcerpt);
        _item.isUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        _item.isBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
        _item.feedTitle = _cursor.getString(_cursorIndexOfFeedTitle);
        _item.isShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
        _item.isVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
        _item.title = _cursor.getString(_cursorIndexOfTitle_1);
        _item.content = _cursor.getString(_cursorIndexOfContent_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _stmt.A();
    }
  }
}
