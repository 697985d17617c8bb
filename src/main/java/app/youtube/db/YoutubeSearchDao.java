/*
 * Room DAO contract for search results that declares no methods, implemented by
 * YoutubeSearchDaoImpl.
 */
package app.youtube.db;

import androidx.room.Dao;

@Dao
public interface YoutubeSearchDao {
}
