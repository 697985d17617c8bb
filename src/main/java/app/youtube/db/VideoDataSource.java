/*
 * Maps each page of rows that Room's limit-offset paging loads into YoutubeVideoEntity objects.
 * VideoDataSourceFactory creates it, watching both youtube_video and video_module. For each page
 * the base class hands over a cursor, and convertRows reads ten named columns into one new entity
 * per row, in cursor order.
 */
package app.youtube.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.youtube.model.YoutubeVideoEntity;

import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class VideoDataSource extends LimitOffsetDataSource<YoutubeVideoEntity> {
    /**
     * tableNames names every table whose changes should invalidate this source and trigger a
     * reload through the factory.
     */
    public VideoDataSource(VideoDataSourceFactory itemKeyedDataSource, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tableNames) {
        super(db, query, inTransaction, tableNames);
    }

    @Override
    public List<YoutubeVideoEntity> convertRows(Cursor cursor) {
        // The positions of all ten columns are fetched once, before any row is read, and then
        // reused inside the loop.
        final int _cursorIndexOfId = m.n(cursor, "id");
        final int _cursorIndexOfKindId = m.n(cursor, "kind_id");
        final int _cursorIndexOfVideoId = m.n(cursor, "videoId");
        final int _cursorIndexOfTitle = m.n(cursor, "title");
        final int _cursorIndexOfChannel = m.n(cursor, "channel");
        final int _cursorIndexOfDate = m.n(cursor, "date");
        final int _cursorIndexOfDateMillis = m.n(cursor, "dateMillis");
        final int _cursorIndexOfDuration = m.n(cursor, "duration");
        final int _cursorIndexOfViews = m.n(cursor, "views");
        final int _cursorIndexOfThumbUrl = m.n(cursor, "thumbUrl");
        // The list is sized to the page's row count, and when the cursor has no rows the result is
        // an empty list.
        final List<YoutubeVideoEntity> _result = new ArrayList<YoutubeVideoEntity>(cursor.getCount());
        // moveToNext reads forward from the cursor's current position, so a fresh cursor, which
        // starts before its first row, yields every row.
        while(cursor.moveToNext()) {
            final YoutubeVideoEntity _item;
            _item = new YoutubeVideoEntity();
            // id and kind_id are read as ints, and dateMillis below as a long, while the other
            // fields are read as strings.
            _item.id = cursor.getInt(_cursorIndexOfId);
            _item.kindId = cursor.getInt(_cursorIndexOfKindId);
            _item.videoId = cursor.getString(_cursorIndexOfVideoId);
            _item.title = cursor.getString(_cursorIndexOfTitle);
            _item.channel = cursor.getString(_cursorIndexOfChannel);
            _item.date = cursor.getString(_cursorIndexOfDate);
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            _item.duration = cursor.getString(_cursorIndexOfDuration);
            _item.views = cursor.getString(_cursorIndexOfViews);
            _item.thumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            _result.add(_item);
        }
        return _result;
    }
}
