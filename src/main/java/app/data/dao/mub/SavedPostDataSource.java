/*
 * Maps rows of a post query into FavoritePost objects for a superclass built from a database, a
 * query, an inTransaction flag and table names. SavedPostDataSourceFactory creates each instance
 * for mub_post_saved, the table SavedPostDaoImpl writes. The override i takes an open Cursor and
 * looks up each of the sixteen column indices by name once. It then builds one FavoritePost per
 * remaining row, in cursor order. The cursor is left open and at its end for the caller to manage.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.data.db.entity.FavoritePost;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class SavedPostDataSource extends d.a0.p.a<FavoritePost> {
    /**
     * SavedPostDataSourceFactory always supplies its DAO's database, inTransaction false and the
     * single table name mub_post_saved.
     */
    public SavedPostDataSource(SavedPostDataSourceFactory dataSourceFactory, d.a0.h_2 db, d.a0.j_2 sqLiteQuery, boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }
    /**
     * When the cursor has no rows left, the result is an empty list rather than null.
     */
    @Override
    public List<FavoritePost> i(Cursor cursor) {
        // Indices are fetched by column name before the loop and reused for each row, so the
        // query's column order does not matter to the mapping.
        final int _cursorIndexOfTitle = m.n(cursor, "title");
        final int _cursorIndexOfDate = m.n(cursor, "date");
        final int _cursorIndexOfDateMillis = m.n(cursor, "dateMillis");
        final int _cursorIndexOfContent = m.n(cursor, "content");
        final int _cursorIndexOfFormat = m.n(cursor, "format");
        final int _cursorIndexOfDuration = m.n(cursor, "duration");
        final int _cursorIndexOfPosta = m.n(cursor, "posta");
        final int _cursorIndexOfThumb = m.n(cursor, "thumb");
        final int _cursorIndexOfThumbFull = m.n(cursor, "thumbFull");
        final int _cursorIndexOfVideoUrl = m.n(cursor, "videoUrl");
        final int _cursorIndexOfStreamData = m.n(cursor, "streamData");
        final int _cursorIndexOfUrl = m.n(cursor, "url");
        final int _cursorIndexOfTags = m.n(cursor, "tags");
        final int _cursorIndexOfIsIFrame = m.n(cursor, "isIFrame");
        final int _cursorIndexOfTimestamp = m.n(cursor, "timestamp");
        final int _cursorIndexOfPostId = m.n(cursor, "postId");
        // The getCount value is only an initial capacity that avoids regrowth; the loop alone
        // decides how many rows are read.
        final List<FavoritePost> list = new ArrayList<FavoritePost>(cursor.getCount());
        // moveToNext moves on from the cursor's current position and returns false after the final
        // row, which stops the loop.
        while(cursor.moveToNext()) {
            final FavoritePost item;
            item = new FavoritePost();
            final String _tmpTitle;
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            item.title = _tmpTitle;
            final String _tmpDate;
            _tmpDate = cursor.getString(_cursorIndexOfDate);
            item.date = _tmpDate;
            // dateMillis and timestamp use getLong, isIFrame and postId use getInt, and the other
            // twelve columns use getString.
            final long _tmpDateMillis;
            _tmpDateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            item.dateMillis = _tmpDateMillis;
            final String _tmpContent;
            _tmpContent = cursor.getString(_cursorIndexOfContent);
            item.content = _tmpContent;
            final String _tmpFormat;
            _tmpFormat = cursor.getString(_cursorIndexOfFormat);
            item.format = _tmpFormat;
            final String _tmpDuration;
            _tmpDuration = cursor.getString(_cursorIndexOfDuration);
            item.duration = _tmpDuration;
            final String _tmpPosta;
            _tmpPosta = cursor.getString(_cursorIndexOfPosta);
            item.posta = _tmpPosta;
            final String _tmpThumb;
            _tmpThumb = cursor.getString(_cursorIndexOfThumb);
            item.thumb = _tmpThumb;
            final String _tmpThumbFull;
            _tmpThumbFull = cursor.getString(_cursorIndexOfThumbFull);
            item.thumbFull = _tmpThumbFull;
            final String _tmpVideoUrl;
            _tmpVideoUrl = cursor.getString(_cursorIndexOfVideoUrl);
            item.videoUrl = _tmpVideoUrl;
            final String _tmpStreamData;
            _tmpStreamData = cursor.getString(_cursorIndexOfStreamData);
            item.streamData = _tmpStreamData;
            final String _tmpUrl;
            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
            item.url = _tmpUrl;
            final String _tmpTags;
            _tmpTags = cursor.getString(_cursorIndexOfTags);
            item.tags = _tmpTags;
            // The stored isIFrame integer is copied unchanged, so 1 stays 1, with no conversion to
            // a boolean.
            final int _tmpIsIFrame;
            _tmpIsIFrame = cursor.getInt(_cursorIndexOfIsIFrame);
            item.isIFrame = _tmpIsIFrame;
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            item.timestamp = _tmpTimestamp;
            final int _tmpPostId;
            _tmpPostId = cursor.getInt(_cursorIndexOfPostId);
            item.postId = _tmpPostId;
            list.add(item);
        }
        return list;
    }
}
