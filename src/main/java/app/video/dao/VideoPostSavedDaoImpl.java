/*
 * Holds Room's prepared write statements for the video_post_saved table. One is an upsert that
 * maps sixteen ListItem fields onto the table's sixteen columns, and the other deletes by postId.
 * SavedVideoPostFactory reads the public database field to build each paging source, and the
 * column order here is the order SavedVideoPostSource reads back.
 */
package app.video.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.model.ListItem;

public final class VideoPostSavedDaoImpl implements VideoFeedDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ListItem> __insertionAdapterOfListItem;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSavedPostById;

  public VideoPostSavedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing primary key or unique constraint
    // replace the stored row instead of failing the insert.
    this.__insertionAdapterOfListItem = new EntityInsertionAdapter<ListItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `video_post_saved` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered 1 to 16 in column-list order. Each null text field is bound with
      // bindNull because bindString does not accept null, while dateMillis, isIFrame, timestamp
      // and postId go through bindLong with no null branch.
      @Override
      public void bind(SupportSQLiteStatement stmt, ListItem value) {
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
    // Deletes every saved row whose postId equals the single bound argument; SharedSQLiteStatement
    // compiles the SQL once and reuses that statement while no other caller holds it.
    this.__preparedStmtOfDeleteSavedPostById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_post_saved WHERE postId = ?";
        return _query;
      }
    };
  }

}
