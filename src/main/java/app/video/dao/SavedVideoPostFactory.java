/*
 * Builds paging data sources over the video_post_saved table. Each create() call pairs the DAO's
 * database with the stored query in a fresh SavedVideoPostSource, and the paging library calls
 * create() again whenever the previous source has been invalidated.
 */
package app.video.dao;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.video.model.ListItem;

public class SavedVideoPostFactory extends DataSource.Factory<Integer, ListItem> {

    public final VideoPostSavedDaoImpl dao;

    public final RoomSQLiteQuery query;

    @Override
    public DataSource<Integer, ListItem> create() {

        return new SavedVideoPostSource(this,  dao.__db, query, false, "video_post_saved");

    }

    public SavedVideoPostFactory( VideoPostSavedDaoImpl dao,  RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
