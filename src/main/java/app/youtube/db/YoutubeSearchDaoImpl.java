/*
 * Holds the prepared SQL for the youtube_search table. One insert adapter binds a
 * YoutubeSearchEntity's eight fields, and one shared statement clears the table.
 * SearchDataSourceFactory reads the public database reference from this class to build paging
 * sources.
 */
package app.youtube.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.youtube.model.YoutubeSearchEntity;

public final class YoutubeSearchDaoImpl implements YoutubeSearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<YoutubeSearchEntity> __insertionAdapterOfYoutubeSearchEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteVideos;

  public YoutubeSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYoutubeSearchEntity = new EntityInsertionAdapter<YoutubeSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means that a row conflicting with an existing key is dropped and the stored
        // row is kept.
        return "INSERT OR IGNORE INTO `youtube_search` (`videoId`,`title`,`channel`,`date`,`dateMillis`,`duration`,`views`,`thumbUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeSearchEntity value) {
        // The placeholders are 1-based and follow the column order of the INSERT, for example
        // title binds at 2 and thumbUrl at 8; a null string binds as SQL NULL.
        if (value.videoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.videoId);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.channel == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channel);
        }
        if (value.date == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.date);
        }
        // dateMillis is a primitive long, so it is bound with no null check.
        stmt.bindLong(5, value.dateMillis);
        if (value.duration == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.duration);
        }
        if (value.views == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.views);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thumbUrl);
        }
      }
    };
    // SharedSQLiteStatement compiles this once and reuses it; the statement takes no parameters
    // and deletes every search row.
    this.__preparedStmtOfDeleteVideos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM youtube_search";
        return _query;
      }
    };
  }
}
