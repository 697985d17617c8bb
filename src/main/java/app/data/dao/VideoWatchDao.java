/*
 * Reads and writes MubPostEntry rows in the wp_post_related table through the h_2 handle passed to
 * the constructor. The constructor prepares two statements on that handle: an INSERT OR REPLACE
 * adapter that binds all sixteen columns from one entry, and a statement that deletes every row.
 * getLatestPost runs its own one-row query, maps the cursor into a list, and then closes the
 * cursor and calls query.A() in a finally block. The insert's column list and the column names
 * read back name the same sixteen columns, so a change to one must be matched in the other.
 */
package app.data.dao;

import android.database.Cursor;

import app.ads.model.MubPostEntry;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.m;
import d.c0.a.f.f_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VideoWatchDao implements WpPostRelatedDao {
  public final h_2 db;

  /**
   * Insert adapter: its b() supplies the SQL and its d() fills the sixteen parameters from one
   * MubPostEntry.
   */
  public final c_2<MubPostEntry> insertionAdapter;

  public final m deleteAllStatement;

  public VideoWatchDao(h_2 db) {
    this.db = db;
    this.insertionAdapter = new c_2<MubPostEntry>(db) {
      @Override
      public String b() {
        // On a conflict with an existing row's unique or primary key, OR REPLACE deletes that row
        // and inserts the new one instead of failing. Which column is the key is set by the table
        // schema.
        return "INSERT OR REPLACE INTO `wp_post_related` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, MubPostEntry value) {
        // Each nullable string is bound as SQL NULL when the field is null and as text otherwise.
        // The numeric fields at positions 3, 14, 15 and 16 are always bound. Positions are 1-based
        // and follow the column list in b(). For example, an entry with title null and postId 7
        // binds NULL at 1 and 7 at 16.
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
    // Statement with no parameters whose SQL removes every row of wp_post_related.
    this.deleteAllStatement = new m(db) {
      @Override
      public String b() {
        return "DELETE FROM wp_post_related";
      }
    };
  }

  public List<MubPostEntry> getLatestPost() {
    // The row with the smallest timestamp comes first. Among equal timestamps, the greatest date
    // comes first, compared as text. With rows (100, "2"), (100, "1") and (200, "3"), the (100,
    // "2") row is returned. LIMIT 1 caps the list at one entry, and the list is empty when the
    // table is empty.
    final String sql = "SELECT * FROM wp_post_related ORDER BY timestamp ASC, date DESC LIMIT 1";
    // The 0 matches the number of ? placeholders in the SQL, which has none.
    final j_2 query = j_2.e(sql, 0);
    db.b();
    final Cursor c = d.a0.q.b.b(db, query, false, null);
    try {
      // Each column index is looked up once, before the loop, and reused for every row.
      final int _cursorIndexOfTitle = d.y.m.n(c, "title");
      final int _cursorIndexOfDate = d.y.m.n(c, "date");
      final int _cursorIndexOfDateMillis = d.y.m.n(c, "dateMillis");
      final int _cursorIndexOfContent = d.y.m.n(c, "content");
      final int _cursorIndexOfFormat = d.y.m.n(c, "format");
      final int _cursorIndexOfDuration = d.y.m.n(c, "duration");
      final int _cursorIndexOfPosta = d.y.m.n(c, "posta");
      final int _cursorIndexOfThumb = d.y.m.n(c, "thumb");
      final int _cursorIndexOfThumbFull = d.y.m.n(c, "thumbFull");
      final int _cursorIndexOfVideoUrl = d.y.m.n(c, "videoUrl");
      final int _cursorIndexOfStreamData = d.y.m.n(c, "streamData");
      final int _cursorIndexOfUrl = d.y.m.n(c, "url");
      final int _cursorIndexOfTags = d.y.m.n(c, "tags");
      final int _cursorIndexOfIsIFrame = d.y.m.n(c, "isIFrame");
      final int _cursorIndexOfTimestamp = d.y.m.n(c, "timestamp");
      final int _cursorIndexOfPostId = d.y.m.n(c, "postId");
      // getCount() sizes the list to the number of rows returned, which here is 0 or 1.
      final List<MubPostEntry> _result = new ArrayList<MubPostEntry>(c.getCount());
      while (c.moveToNext()) {
        final MubPostEntry _item;
        _item = new MubPostEntry();
        _item.title = c.getString(_cursorIndexOfTitle);
        _item.date = c.getString(_cursorIndexOfDate);
        _item.dateMillis = c.getLong(_cursorIndexOfDateMillis);
        _item.content = c.getString(_cursorIndexOfContent);
        _item.format = c.getString(_cursorIndexOfFormat);
        _item.duration = c.getString(_cursorIndexOfDuration);
        _item.posta = c.getString(_cursorIndexOfPosta);
        _item.thumb = c.getString(_cursorIndexOfThumb);
        _item.thumbFull = c.getString(_cursorIndexOfThumbFull);
        _item.videoUrl = c.getString(_cursorIndexOfVideoUrl);
        _item.streamData = c.getString(_cursorIndexOfStreamData);
        _item.url = c.getString(_cursorIndexOfUrl);
        _item.tags = c.getString(_cursorIndexOfTags);
        _item.isIFrame = c.getInt(_cursorIndexOfIsIFrame);
        _item.timestamp = c.getLong(_cursorIndexOfTimestamp);
        _item.postId = c.getInt(_cursorIndexOfPostId);
        _result.add(_item);
      }
      return _result;
    } finally {
      c.close();
      query.A();
    }
  }

}
