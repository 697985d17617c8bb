/*
 * Turns cursor rows from muv_post_recent into MuvPost2 objects for the superclass a.
 * RecentPostDataSourceFactory creates each instance. The method i copies sixteen named columns,
 * the same set that RecentPostDaoImpl's insert writes, into one new MuvPost2 per row.
 */
package app.post.cache;

import android.database.Cursor;

import app.model.post.muv.MuvPost2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.p.a;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class RecentPostDataSource extends a<MuvPost2> {

    /**
     * The factory parameter is ignored; the remaining four arguments are forwarded to the
     * superclass.
     */
    public RecentPostDataSource(RecentPostDataSourceFactory factory, h_2 db, j_2 sqLiteQuery,
                                boolean inTransaction, String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<MuvPost2> i(Cursor cursor) {
        final int _cursorIndexOfTitle = m.n(cursor, "title");
        final int _cursorIndexOfDate = m.n(cursor, "date");
        final int _cursorIndexOfDatemillis = m.n(cursor, "dateMillis");
        final int _cursorIndexOfContent = m.n(cursor, "content");
        final int _cursorIndexOfFormat = m.n(cursor, "format");
        final int _cursorIndexOfDuration = m.n(cursor, "duration");
        final int _cursorIndexOfPosta = m.n(cursor, "posta");
        final int _cursorIndexOfThumb = m.n(cursor, "thumb");
        final int _cursorIndexOfThumbfull = m.n(cursor, "thumbFull");
        final int _cursorIndexOfVideourl = m.n(cursor, "videoUrl");
        final int _cursorIndexOfStreamdata = m.n(cursor, "streamData");
        final int _cursorIndexOfUrl = m.n(cursor, "url");
        final int _cursorIndexOfTags = m.n(cursor, "tags");
        final int _cursorIndexOfIsIframe = m.n(cursor, "isIFrame");
        final int _cursorIndexOfTimestamp = m.n(cursor, "timestamp");
        // postId is the last column read, and there is no separate id column for MuvPost2.
        final int _cursorIndexOfPostid = m.n(cursor, "postId");
        // Capacity is the cursor's row count, so the list needn't grow while rows are added.
        final List<MuvPost2> _result = new ArrayList<MuvPost2>(cursor.getCount());
        while(cursor.moveToNext()) {
            final MuvPost2 _item;
            _item = new MuvPost2();
            _item.title = cursor.getString(_cursorIndexOfTitle);
            _item.date = cursor.getString(_cursorIndexOfDate);
            _item.dateMillis = cursor.getLong(_cursorIndexOfDatemillis);
            _item.content = cursor.getString(_cursorIndexOfContent);
            _item.format = cursor.getString(_cursorIndexOfFormat);
            _item.duration = cursor.getString(_cursorIndexOfDuration);
            _item.posta = cursor.getString(_cursorIndexOfPosta);
            _item.thumb = cursor.getString(_cursorIndexOfThumb);
            _item.thumbFull = cursor.getString(_cursorIndexOfThumbfull);
            _item.videoUrl = cursor.getString(_cursorIndexOfVideourl);
            _item.streamData = cursor.getString(_cursorIndexOfStreamdata);
            _item.url = cursor.getString(_cursorIndexOfUrl);
            _item.tags = cursor.getString(_cursorIndexOfTags);
            _item.isIFrame = cursor.getInt(_cursorIndexOfIsIframe);
            _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _item.postId = cursor.getInt(_cursorIndexOfPostid);
            _result.add(_item);
        }
        return _result;
    }
}
