/*
 * Maps each page of rows that Room's limit-offset paging loads into YoutubeSearchEntity objects.
 * SearchDataSourceFactory builds it to watch the youtube_search table. The base class runs the
 * query one page at a time and passes each page's cursor to convertRows.
 */
package app.youtube.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.youtube.model.YoutubeSearchEntity;

import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class SearchDataSource extends LimitOffsetDataSource<YoutubeSearchEntity> {
    /**
     * tableNames lists the tables whose changes invalidate this source, after which paging asks
     * the factory for a new one.
     */
    public SearchDataSource(SearchDataSourceFactory itemKeyedDataSource, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tableNames) {
        super(db, query, inTransaction, tableNames);
    }

    @Override
    public List<YoutubeSearchEntity> convertRows(Cursor cursor) {
        // The column positions are fetched once per page, before the loop, and reused for every
        // row.
        final int videoIdIndex = m.n(cursor, "videoId");
        final int titleIndex = m.n(cursor, "title");
        final int channelIndex = m.n(cursor, "channel");
        final int dateIndex = m.n(cursor, "date");
        final int dateMillisIndex = m.n(cursor, "dateMillis");
        final int durationIndex = m.n(cursor, "duration");
        final int viewsIndex = m.n(cursor, "views");
        final int thumbUrlIndex = m.n(cursor, "thumbUrl");
        // The list is presized to the cursor's row count, and an empty cursor skips the loop and
        // returns an empty list.
        List<YoutubeSearchEntity> _result = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
            final YoutubeSearchEntity _item = new YoutubeSearchEntity();
            _item.videoId = cursor.getString(videoIdIndex);
            _item.title = cursor.getString(titleIndex);
            _item.channel = cursor.getString(channelIndex);
            _item.date = cursor.getString(dateIndex);
            // dateMillis is the only numeric column here, so it is read with getLong while the
            // rest are read as strings.
            _item.dateMillis = cursor.getLong(dateMillisIndex);
            _item.duration = cursor.getString(durationIndex);
            _item.views = cursor.getString(viewsIndex);
            _item.thumbUrl = cursor.getString(thumbUrlIndex);
            _result.add(_item);
        }
        return _result;
    }
}
