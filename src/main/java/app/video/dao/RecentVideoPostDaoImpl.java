/*
 * Writes PostItem rows into the video_post_recent table. The constructor stores the given h_2 in
 * __db and builds one anonymous c_2 subclass, whose b() supplies the insert text and whose d()
 * binds one PostItem's fields to the sixteen placeholders. RecentVideoPostDataSourceFactory reads
 * __db from this class, so reads and writes go through the same handle.
 */
package app.video.dao;

import app.video.entity.PostItem;
import d.a0.c_2;
import d.a0.h_2;
import d.c0.a.f.f_2;

@SuppressWarnings("unchecked")
public final class RecentVideoPostDaoImpl implements RecentVideoPostDao {
  /**
   * Read directly by RecentVideoPostDataSourceFactory, which passes it to each data source it
   * creates.
   */
  public final h_2 __db;

  public final c_2<PostItem> __insertionAdapterOfPostItem;

  public RecentVideoPostDaoImpl(h_2 __db) {
    this.__db = __db;
    // d() must bind the positions in the order b() lists its columns. Placeholder n fills the nth
    // column: url is 12th and bound at 12, so adding or reordering a column means changing both
    // methods.
    this.__insertionAdapterOfPostItem = new c_2<PostItem>(__db) {
      // With OR REPLACE, a row that clashes with a unique or primary key in video_post_recent is
      // replaced by this one instead of the insert failing.
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `video_post_recent` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, PostItem value) {
        // Null strings take bindNull, so a missing value is stored as SQL NULL rather than passed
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
        // This field, isIFrame, timestamp and postId have no null branch and are always written
        // with bindLong.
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
