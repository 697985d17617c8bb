/*
 * Stores and reads MubPost rows in the mub_post table through the h_2 handle passed to the
 * constructor. The constructor prepares three statements on that handle: an INSERT OR REPLACE
 * adapter that binds eighteen columns, a delete filtered by mub_module_id, and a delete of every
 * row. getVideoPosts runs its own query for posts whose format is video, with a bound LIMIT. It
 * maps each cursor row into a MubPost, then closes the cursor and calls query.A() in a finally
 * block.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.model.mub.MubPost;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.m;
import d.c0.a.f.f_2;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MubPostSavedDao implements MubPostDao {
  public final h_2 db;

  /**
   * Insert adapter: b() gives the eighteen-column SQL and d() binds one MubPost into it.
   */
  public final c_2<MubPost> insertionAdapter;

  public final m deleteByModuleStatement;

  public final m deleteAllStatement;

  public MubPostSavedDao(h_2 db) {
    this.db = db;
    this.insertionAdapter = new c_2<MubPost>(db) {
      @Override
      public String b() {
        // nullif(?, 0) writes NULL into id when the bound id is 0, and the id itself otherwise.
        // For example, id 0 stores NULL and id 12 stores 12. The other seventeen placeholders pass
        // through unchanged.
        return "INSERT OR REPLACE INTO `mub_post` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`id`,`postId`,`mub_module_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 stmt, MubPost value) {
        // Parameters are 1-based and follow the column-list order. Strings are bound as NULL when
        // null, while the numeric fields are always bound.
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
        // id goes to position 16, the nullif placeholder, so a MubPost whose id is still 0 reaches
        // the table as NULL.
        stmt.c.bindLong(16, value.id);
        stmt.c.bindLong(17, value.postId);
        // mubModuleId fills mub_module_id, the same column that deleteByModuleStatement filters
        // on.
        stmt.c.bindLong(18, value.mubModuleId);
      }
    };
    // Deletes the rows of one module. Its single ? takes the mub_module_id value to match.
    this.deleteByModuleStatement = new m(db) {
      @Override
      public String b() {
        return "DELETE FROM mub_post WHERE mub_module_id = ?";
      }
    };
    // Removes every mub_post row, whatever its module.
    this.deleteAllStatement = new m(db) {
      @Override
      public String b() {
        return "DELETE FROM mub_post";
      }
    };
  }

  public List<MubPost> getVideoPosts(int limit) {
    // Only rows whose format equals 'video' are returned. The smallest timestamp comes first, and
    // for equal timestamps the greatest date text comes first. SQLite treats a negative LIMIT as
    // no limit, so limit -1 returns every video row and limit 0 returns an empty list.
    final String sql = "SELECT * FROM mub_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
    // The 1 matches the single ? placeholder in the SQL.
    final j_2 query = j_2.e(sql, 1);
    int _argIndex = 1;
    // limit fills argument index 1, which is the LIMIT placeholder.
    query.f(_argIndex, limit);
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
      final int _cursorIndexOfId = d.y.m.n(c, "id");
      final int _cursorIndexOfPostId = d.y.m.n(c, "postId");
      final int _cursorIndexOfMubModuleId = d.y.m.n(c, "mub_module_id");
      // The list is sized to the row count, which is at most limit when limit is non-negative.
      final List<MubPost> _result = new ArrayList<MubPost>(c.getCount());
      while (c.moveToNext()) {
        final MubPost _item;
        _item = new MubPost();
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
        _item.id = c.getInt(_cursorIndexOfId);
        _item.postId = c.getInt(_cursorIndexOfPostId);
        _item.mubModuleId = c.getInt(_cursorIndexOfMubModuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      c.close();
      query.A();
    }
  }
}
