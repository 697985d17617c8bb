/*
 * Gives the paging library a new SearchDataSource each time it asks, built over the same query and
 * the database that the DAO holds.
 */
package app.youtube.db;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.youtube.model.YoutubeSearchEntity;

public class SearchDataSourceFactory extends DataSource.Factory<Integer,YoutubeSearchEntity> {
    public final YoutubeSearchDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SearchDataSourceFactory(YoutubeSearchDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public DataSource<Integer,YoutubeSearchEntity> create() {
        // false means pages are not loaded inside a transaction, and a write to youtube_search
        // invalidates the source.
        return new SearchDataSource(this,dao.__db,query,false,"youtube_search");
    }
}
