/*
 * Builds paging data sources over the video_post_search table. Each create() call pairs the search
 * DAO's database with the stored query in a fresh SearchVideoPostSource that yields AltListItem
 * rows.
 */
package app.video.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.video.model.AltListItem;

public class SearchVideoPostFactory extends DataSource.Factory<Integer, AltListItem> {

    public final VideoPostSearchDaoImpl dao;

    public final RoomSQLiteQuery query;

    @Override
    public DataSource<Integer, AltListItem> create() {

        return new SearchVideoPostSource(this,  dao.__db, query, false, "video_post_search");

    }

    public SearchVideoPostFactory( VideoPostSearchDaoImpl dao,  RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
