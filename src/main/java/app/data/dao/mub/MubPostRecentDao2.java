/*
 * Prepares one insert statement for the mub_post_recent table on the h_2 handle given to the
 * constructor. The adapter's b() supplies INSERT OR REPLACE SQL for sixteen columns, and its d()
 * binds them from a MubPostRecent. The column list and the bind positions must therefore change
 * together.
 */
package app.data.dao.mub;

import app.ads.data.db.entity.MubPostRecent;
import d.a0.c_2;
import d.a0.h_2;
import d.c0.a.f.f_2;

@SuppressWarnings("unchecked")
public final class MubPostRecentDao2 implements MubPostRecentDao {
  public final h_2 db;

  /**
   * This is the class's only statement: it has no read or delete.
   */
  public final c_2<MubPostRecent> insertionAdapter;

  public MubPostRecentDao2(h_2 db) {
    this.db = db;
    this.insertionAdapter = new c_2<MubPostRecent>(db) {
      @Override
      public String b() {
        // On a key conflict, OR REPLACE deletes the existing row and inserts this one instead of
        // failing. The key columns are set by the table schema.
        return "INSERT OR REPLACE INTO `mub_post_recent` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, MubPostRecent value) {
        // Null strings are bound as SQL NULL and other strings as text. dateMillis, isIFrame,
        // timestamp and postId are always bound as longs. For example, a value with tags null and
        // timestamp 500 binds NULL at 13 and 500 at 15.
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
  }

}
