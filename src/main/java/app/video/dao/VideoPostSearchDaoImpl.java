/*
 * Reads and writes the video_post_search table through Room. The constructor prepares two
 * statements: an upsert that binds sixteen AltListItem fields in column order, and a statement
 * that empties the table. getOldestVideos runs a blocking query and copies its cursor into
 * AltListItem objects with the same mapping SearchVideoPostSource uses. SearchVideoPostFactory
 * passes the public database field to each paging source, so the paged view and this DAO work on
 * the same table.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.model.AltListItem;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public final class VideoPostSearchDaoImpl implements VideoPostSearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AltListItem> __insertionAdapterOfAltListItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoPostSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets a row that clashes on a primary key or unique constraint overwrite
    // the stored row rather than fail.
    this.__insertionAdapterOfAltListItem = new EntityInsertionAdapter<AltListItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_post_search` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameters 1 to 16 follow the column list; null text fields go to bindNull since
      // bindString does not accept null, and the four numeric fields use bindLong with no null
      // branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, AltListItem value) {
        if (value.title == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.title);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        stmt.bindLong(3, value.dateMillis);
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.format == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.format);
        }
        if (value.duration == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.duration);
        }
        if (value.posta == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.posta);
        }
        if (value.thumb == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumb);
        }
        if (value.thumbFull == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.thumbFull);
        }
        if (value.videoUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoUrl);
        }
        if (value.streamData == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.streamData);
        }
        if (value.url == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.url);
        }
        if (value.tags == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tags);
        }
        stmt.bindLong(14, value.isIFrame);
        stmt.bindLong(15, value.timestamp);
        stmt.bindLong(16, value.postId);
      }
    };
    // The statement has no WHERE clause, so running it clears every row of video_post_search; as a
    // SharedSQLiteStatement it is compiled once and reused while no other caller holds it.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_post_search";
        return _query;
      }
    };
  }

  /**
   * Returns at most size rows whose format is exactly 'video', oldest timestamp first. For
   * example, with size 3 and video rows stamped 50, 10, 40, 20 and 30, the result holds the rows
   * stamped 10, 20 and 30. Rows with a NULL format never match, size 0 yields an empty list, and a
   * negative size leaves SQLite with no limit.
   */
  public List<AltListItem> getOldestVideos(final int size) {
    final String _sql = "SELECT * FROM video_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
    // acquire takes a pooled query object with room for one argument; it has to go back through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    // Room throws here, before querying, if this blocking call clashes with an open suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor into memory, and null means no
    // cancellation signal; the live cursor is only read inside the try, so it is closed on every
    // path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      // The list is sized from the cursor's row count; the loop adds one AltListItem per row,
      // keeping the query's ascending timestamp order.
      final List<AltListItem> _result = new ArrayList<AltListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AltListItem _item;
        _item = new AltListItem();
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
      // The cursor is closed and the pooled query released even when reading a row throws, so the
      // pool gets its object back.
      _cursor.close();
      _statement.release();
    }
  }

}
