/*
 * Stores and reads VideoPostItem rows in the video_post table. The constructor keeps the h_2 in
 * __db and builds three anonymous helpers on it. A c_2 subclass gives and fills an
 * eighteen-placeholder insert, and two d.a0.m subclasses give delete statements: one by module id
 * and one for the whole table. getVideoPosts binds its limit into a fixed query, maps each row to
 * a new VideoPostItem, and closes the cursor and calls the statement's A() before returning.
 */
package app.video.dao;

import android.database.Cursor;

import app.video.entity.VideoPostItem;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VideoPostDaoImpl implements VideoPostDao {
  /**
   * Read directly by VideoPostDataSourceFactory, which passes it to each data source it creates.
   */
  public final h_2 __db;

  public final c_2<VideoPostItem> __insertionAdapterOfVideoPostItem;

  /**
   * Holds a delete with one placeholder that removes rows whose video_module_id equals the bound
   * value; rows where that column is NULL never match.
   */
  public final d.a0.m __deleteAdapterOfDeleteByModule;

  /**
   * Holds a delete with no placeholders that empties video_post.
   */
  public final d.a0.m __deleteAdapterOfDeleteAll;

  public VideoPostDaoImpl(h_2 __db) {
    this.__db = __db;
    // Positions 1 to 18 follow the column list in b(): id is 16th, postId 17th and video_module_id
    // 18th. The list and d() must therefore change together.
    this.__insertionAdapterOfVideoPostItem = new c_2<VideoPostItem>(__db) {
      // OR REPLACE turns a clash on a unique or primary key of video_post into a replacement of
      // that row instead of a failure.
      @Override
      public String b() {
        // an id of 0 is stored as NULL so that a new row id is assigned
        return "INSERT OR REPLACE INTO `video_post` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`id`,`postId`,`video_module_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 stmt, VideoPostItem value) {
        // Null strings are bound with bindNull so they are stored as SQL NULL rather than handed
        // to bindString.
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
        // A nonzero id such as 42 passes through nullif unchanged; only exactly 0 becomes NULL.
        stmt.c.bindLong(16, value.id);
        stmt.c.bindLong(17, value.postId);
        // Stored in video_module_id, the column that the by-module delete statement filters on.
        stmt.c.bindLong(18, value.videoModuleId);
      }
    };
    this.__deleteAdapterOfDeleteByModule = new d.a0.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM video_post WHERE video_module_id = ?";
        return _query;
      }
    };
    this.__deleteAdapterOfDeleteAll = new d.a0.m(__db) {
      @Override
      public String b() {
        final String _query = "DELETE FROM video_post";
        return _query;
      }
    };
  }

  public List<VideoPostItem> getVideoPosts(int limitNum) {
    // Only rows whose format is exactly 'video' qualify, and a NULL format never matches. They are
    // ordered oldest timestamp first, with ties by date descending. With limitNum 2 and video rows
    // at timestamps 10, 10 and 20 dated "a", "b" and "c", the result is the 10/"b" row, then the
    // 10/"a" row.
    final String _sql = "SELECT * FROM video_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
    // The second argument is 1, matching the one ? placeholder in _sql.
    final j_2 _statement = j_2.e(_sql, 1);
    int _argIndex = 1;
    // limitNum fills the single ? in LIMIT ?. A value of 0 gives an empty list, and in SQLite a
    // negative limit means no upper bound.
    _statement.f(_argIndex, limitNum);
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
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfPostId = m.n(_cursor, "postId");
      final int _cursorIndexOfVideoModuleId = m.n(_cursor, "video_module_id");
      // Presized to the cursor's row count, which LIMIT keeps at or below a non-negative limitNum.
      final List<VideoPostItem> _result = new ArrayList<VideoPostItem>(_cursor.getCount());
      // Each row becomes a new VideoPostItem, filled through the indices fetched by column name
      // above.
      while(_cursor.moveToNext()) {
        final VideoPostItem _item;
        _item = new VideoPostItem();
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
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.postId = _cursor.getInt(_cursorIndexOfPostId);
        _item.videoModuleId = _cursor.getInt(_cursorIndexOfVideoModuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Inside finally, so the cursor is closed and _statement.A() runs even when reading a row
      // throws.
      _cursor.close();
      _statement.A();
    }
  }
}
