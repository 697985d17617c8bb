/*
 * Stores and reads CallbackPostItem rows in the video_post_related table. The constructor keeps
 * the h_2 in __db and builds two anonymous helpers on it. One is a c_2 subclass whose b() gives
 * the insert text and whose d() binds one item's fields; the other is a d.a0.m subclass whose b()
 * gives a statement that empties the table. getRelatedVideoPosts runs a fixed query against __db,
 * copies each row into a new CallbackPostItem, and releases the cursor and statement before
 * returning.
 */
package app.video.dao;

import android.database.Cursor;

import app.video.entity.CallbackPostItem;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RelatedVideoPostDaoImpl implements RelatedVideoPostDao {
  /**
   * Read directly by RelatedVideoPostDataSourceFactory, which passes it to each data source it
   * creates.
   */
  public final h_2 __db;

  public final c_2<CallbackPostItem> __insertionAdapterOfCallbackPostItem;

  /**
   * Holds a statement with no placeholders that removes every row of video_post_related, leaving
   * the table itself in place.
   */
  public final d.a0.m __preparedStmtOfDeleteAllRelatedVideoPosts;

  public RelatedVideoPostDaoImpl(h_2 __db) {
    this.__db = __db;
    // Placeholder n in b() is bound to the nth column of its list, such as tags at 13, so the
    // column list and d() must change together.
    this.__insertionAdapterOfCallbackPostItem = new c_2<CallbackPostItem>(__db) {
      // OR REPLACE means a row that clashes with a unique or primary key in video_post_related is
      // replaced by the new one rather than the insert failing.
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `video_post_related` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, CallbackPostItem value) {
        // Null strings take bindNull so the column is stored as SQL NULL; the numeric fields bound
        // at 3 and at 14 to 16 have no such branch.
        if (value.title == null) {
          stmt.c.bindNull(1);
        } else {
          stmt.c.bindString(1, value.title);
        }
        if (value.date == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.date);
        }
        stmt.c.bindLong(3, value.dateMillis);
        if (value.content == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.content);
        }
        if (value.format == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.format);
        }
        if (value.duration == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.duration);
        }
        if (value.posta == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, value.posta);
        }
        if (value.thumb == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.thumb);
        }
        if (value.thumbFull == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindString(9, value.thumbFull);
        }
        if (value.videoUrl == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.videoUrl);
        }
        if (value.streamData == null) {
          stmt.c.bindNull(11);
        } else {
          stmt.c.bindString(11, value.streamData);
        }
        if (value.url == null) {
          stmt.c.bindNull(12);
        } else {
          stmt.c.bindString(12, value.url);
        }
        if (value.tags == null) {
          stmt.c.bindNull(13);
        } else {
          stmt.c.bindString(13, value.tags);
        }
        stmt.c.bindLong(14, value.isIFrame);
        stmt.c.bindLong(15, value.timestamp);
        stmt.c.bindLong(16, value.postId);
      }
    };
    this.__preparedStmtOfDeleteAllRelatedVideoPosts = new d.a0.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM video_post_related";
        return _query;
      }
    };
  }

  public List<CallbackPostItem> getRelatedVideoPosts() {
    // Rows are ordered oldest timestamp first, with ties broken by date descending, and LIMIT 1
    // keeps only the first. With timestamps 5, 5 and 9 where the two 5s are dated "a" and "b",
    // only the row dated "b" is returned.
    final String _sql = "SELECT * FROM video_post_related ORDER BY timestamp ASC, date DESC LIMIT 1";
    // The second argument is 0, matching the absence of ? placeholders in _sql.
    final j_2 _statement = j_2.e(_sql, 0);
    __db.b();
    final Cursor _cursor = b.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfContent = m.n(_cursor, "content");
      final int _cursorIndexOfFormat = m.n(_cursor, "format");
      final int _cursorIndexOfDuration = m.n(_cursor, "duration");
      final int _cursorIndexOfPosta = m.n(_cursor, "posta");
      final int _cursorIndexOfThumb = m.n(_cursor, "thumb");
      final int _cursorIndexOfThumbFull = m.n(_cursor, "thumbFull");
      final int _cursorIndexOfVideoUrl = m.n(_cursor, "videoUrl");
      final int _cursorIndexOfStreamData = m.n(_cursor, "streamData");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfTags = m.n(_cursor, "tags");
      final int _cursorIndexOfIsIFrame = m.n(_cursor, "isIFrame");
      final int _cursorIndexOfTimestamp = m.n(_cursor, "timestamp");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      // Because of LIMIT 1 the list holds zero or one element; an empty table yields an empty
      // list, never null.
      final List<CallbackPostItem> _result = new ArrayList<CallbackPostItem>(_cursor.getCount());
      // Each row becomes a new CallbackPostItem, filled through the indices fetched by column name
      // above.
      while(_cursor.moveToNext()) {
        final CallbackPostItem _item;
        _item = new CallbackPostItem();
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.posta = _cursor.getString(_cursorIndexOfPosta);
        _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.tags = _cursor.getString(_cursorIndexOfTags);
        _item.isIFrame = _cursor.getInt(_cursorIndexOfIsIFrame);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.postId = _cursor.getInt(_cursorIndexOfPostId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Inside finally, so the cursor is closed and _statement.A() is called even if reading a row
      // throws; the cursor is closed first.
      _cursor.close();
      _statement.A();
    }
  }
}
