/*
 * Creates a VideoDataSource on each paging request, reusing the DAO's database and one fixed
 * query. Writes to youtube_video or video_module invalidate the source.
 */
package app.youtube.db;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import app.youtube.model.YoutubeVideoEntity;

public class VideoDataSourceFactory extends DataSource.Factory<Integer,YoutubeVideoEntity> {
    public final YoutubeVideoDaoImpl dao;
    public final RoomSQLiteQuery query;

    public VideoDataSourceFactory(YoutubeVideoDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public DataSource<Integer,YoutubeVideoEntity> create() {
        // false keeps page loads out of a transaction, and both tables are watched, so a change to
        // either one triggers a reload.
        return new VideoDataSource(this,dao.__db,query,false,"youtube_video","video_module");
    }
}
