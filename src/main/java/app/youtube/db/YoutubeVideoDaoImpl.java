/*
 * Holds the prepared SQL for the youtube_video table: an insert-or-replace adapter, an update
 * adapter keyed on id, a delete by kind_id and a delete of all rows. Both video paging factories
 * read the public database reference from this class. Each adapter binds the entity's fields in
 * column order, and a null string becomes SQL NULL.
 */
package app.youtube.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.youtube.model.YoutubeVideoEntity;

public final class YoutubeVideoDaoImpl implements YoutubeVideoDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<YoutubeVideoEntity> __insertionAdapterOfYoutubeVideoEntity;

  public final EntityDeletionOrUpdateAdapter<YoutubeVideoEntity> __updateAdapterOfYoutubeVideoEntity;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public YoutubeVideoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYoutubeVideoEntity = new EntityInsertionAdapter<YoutubeVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id yet is inserted
        // without one, while a nonzero id that conflicts replaces the stored row.
        return "INSERT OR REPLACE INTO `youtube_video` (`id`,`kind_id`,`videoId`,`title`,`channel`,`date`,`dateMillis`,`duration`,`views`,`thumbUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeVideoEntity value) {
        // id and kindId are bound with bindLong, so the int values widen with no loss; for
        // example, id 7 binds as 7L.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.kindId);
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.channel == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.channel);
        }
        if (value.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.date);
        }
        stmt.bindLong(7, value.dateMillis);
        if (value.duration == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.duration);
        }
        if (value.views == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.views);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thumbUrl);
        }
      }
    };
    this.__updateAdapterOfYoutubeVideoEntity = new EntityDeletionOrUpdateAdapter<YoutubeVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT ends this statement on a constraint violation, and the WHERE clause matches the
        // row by the entity's id.
        return "UPDATE OR ABORT `youtube_video` SET `id` = ?,`kind_id` = ?,`videoId` = ?,`title` = ?,`channel` = ?,`date` = ?,`dateMillis` = ?,`duration` = ?,`views` = ?,`thumbUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeVideoEntity value) {
        // Parameters 1 to 10 set every column, including id to its same value.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.kindId);
        if (value.videoId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoId);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.channel == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.channel);
        }
        if (value.date == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.date);
        }
        stmt.bindLong(7, value.dateMillis);
        if (value.duration == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.duration);
        }
        if (value.views == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.views);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thumbUrl);
        }
        // The eleventh parameter binds id again for the WHERE clause, so an entity whose id has no
        // matching row updates nothing.
        stmt.bindLong(11, value.id);
      }
    };
    // The caller must bind parameter 1 to a kind_id before running this, and every row of that
    // kind is deleted.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM youtube_video WHERE kind_id = ?";
        return _query;
      }
    };
    // This statement takes no parameters and empties youtube_video.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM youtube_video";
        return _query;
      }
    };
  }
}
