/*
 * Room DAO contract for video rows that declares no methods, implemented by YoutubeVideoDaoImpl.
 */
package app.youtube.db;

import androidx.room.Dao;

@Dao
public interface YoutubeVideoDao {
}
