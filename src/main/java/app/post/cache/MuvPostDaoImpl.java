/*
 * Writes, deletes and reads MuvPost rows in the muv_post table. The constructor builds three
 * objects over one shared database handle and keeps them in final fields: an insert that binds
 * eighteen values per post, a delete for one muv_module_id, and a delete of every row.
 * findVideoPosts runs its own query on each call. It reads the matching rows into MuvPost objects
 * and releases the cursor and statement before it returns, whether reading succeeds or throws.
 */
package app.post.cache;

import android.database.Cursor;

import app.model.post.muv.MuvPost;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public final class MuvPostDaoImpl implements MuvPostDao {
  /**
   * The same handle backs all three prepared objects and the query in findVideoPosts.
   */
  public final h_2 database;

  /**
   * Insert for one MuvPost: b supplies the SQL and d fills its eighteen placeholders from the
   * post.
   */
  public final c_2<MuvPost> insertAdapter;

  /**
   * Built with the SQL that removes the posts of the single muv_module_id bound to its one
   * placeholder.
   */
  public final d.a0.m deleteByModuleAdapter;

  /**
   * Built with SQL that has no placeholders and removes every row of muv_post.
   */
  public final d.a0.m deleteAllAdapter;



  public MuvPostDaoImpl(h_2 database) {
    this.database = database;
    // OR REPLACE makes SQLite delete a conflicting row and write the new one, instead of failing
    // on a key collision.
    this.insertAdapter = new c_2<MuvPost>(database) {
      @Override
      public String b() {
        // an id of 0 is stored as NULL so that SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `muv_post` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`id`,`postId`,`muv_module_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void d(f_2 stmt, MuvPost value) {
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
        // A nonzero id, for example 5, is stored as 5. Only 0 is changed to NULL by the SQL, at
        // this position.
        stmt.c.bindLong(16, value.id);
        // postId sits at 17 and the module at 18. RecentPostDaoImpl and RelatedPostDaoImpl instead
        // put postId at 16, so these binders can't be shared position for position.
        stmt.c.bindLong(17, value.postId);
        stmt.c.bindLong(18, value.muvModuleId);
      }
    };
    this.deleteByModuleAdapter = new d.a0.m(database) {
      @Override
      public String b() {
        // Binding module 3 removes every post whose muv_module_id is 3. If no row has that value,
        // nothing is removed and nothing fails.
        final String _query = "DELETE FROM muv_post WHERE muv_module_id = ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new d.a0.m(database) {
      @Override
      public String b() {
        // There is no WHERE clause, so every row in muv_post is removed.
        final String _query = "DELETE FROM muv_post";
        return _query;
      }
    };
  }

  /**
   * Returns at most limit posts whose format is exactly 'video', smallest timestamp first. Among
   * posts with equal timestamps, the date string that sorts higher as text comes first; dateMillis
   * plays no part in the ordering. By SQLite's rules a limit of 0 returns nothing and a negative
   * limit returns every match. With no matches the result is an empty list.
   */
  public List<MuvPost> findVideoPosts(int limit) {
    final String _sql = "SELECT * FROM muv_post WHERE format = 'video' ORDER BY timestamp ASC, date DESC LIMIT ?";
    // The count 1 matches the single placeholder in the query, the one after LIMIT, which takes
    // the caller's limit at argument index 1.
    final j_2 _statement = j_2.e(_sql, 1);
    int _argIndex = 1;
    _statement.f(_argIndex, limit);
    database.b();
    final Cursor _cursor = b.b(database, _statement, false, null);
    // The finally block closes the cursor and calls A on the statement even if reading a column
    // throws.
    try {
      final int _cursorIndexOfTitle = m.n(_cursor, "title");
      final int _cursorIndexOfDate = m.n(_cursor, "date");
      final int _cursorIndexOfDatemillis = m.n(_cursor, "dateMillis");
      final int _cursorIndexOfContent = m.n(_cursor, "content");
      final int _cursorIndexOfFormat = m.n(_cursor, "format");
      final int _cursorIndexOfDuration = m.n(_cursor, "duration");
      final int _cursorIndexOfPosta = m.n(_cursor, "posta");
      final int _cursorIndexOfThumb = m.n(_cursor, "thumb");
      final int _cursorIndexOfThumbfull = m.n(_cursor, "thumbFull");
      final int _cursorIndexOfVideourl = m.n(_cursor, "videoUrl");
      final int _cursorIndexOfStreamdata = m.n(_cursor, "streamData");
      final int _cursorIndexOfUrl = m.n(_cursor, "url");
      final int _cursorIndexOfTags = m.n(_cursor, "tags");
      final int _cursorIndexOfIsIframe = m.n(_cursor, "isIFrame");
      final int _cursorIndexOfTimestamp = m.n(_cursor, "timestamp");
      final int _cursorIndexOfId = m.n(_cursor, "id");
      final int _cursorIndexOfPostid = m.n(_cursor, "postId");
      final int _cursorIndexOfMuvModuleId = m.n(_cursor, "muv_module_id");
      // Sized by the row count, which LIMIT already caps.
      final List<MuvPost> _result = new ArrayList<MuvPost>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MuvPost _item;
        _item = new MuvPost();
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.date = _cursor.getString(_cursorIndexOfDate);
        _item.dateMillis = _cursor.getLong(_cursorIndexOfDatemillis);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.format = _cursor.getString(_cursorIndexOfFormat);
        _item.duration = _cursor.getString(_cursorIndexOfDuration);
        _item.posta = _cursor.getString(_cursorIndexOfPosta);
        _item.thumb = _cursor.getString(_cursorIndexOfThumb);
        _item.thumbFull = _cursor.getString(_cursorIndexOfThumbfull);
        _item.videoUrl = _cursor.getString(_cursorIndexOfVideourl);
        _item.streamData = _cursor.getString(_cursorIndexOfStreamdata);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.tags = _cursor.getString(_cursorIndexOfTags);
        _item.isIFrame = _cursor.getInt(_cursorIndexOfIsIframe);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // Unlike the other models here, MuvPost also gets its row id and muv_module_id back from
        // the row.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.postId = _cursor.getInt(_cursorIndexOfPostid);
        _item.muvModuleId = _cursor.getInt(_cursorIndexOfMuvModuleId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.A();
    }
  }

}
