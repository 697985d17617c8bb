/*
 * Turns query rows from the table "mub_post_search" into MubPostFragmentModel objects for the
 * superclass a. The superclass is built from a database handle, a query, a transaction flag and
 * table names. SearchPostDataSourceFactory creates each instance. The mapping method i copies
 * sixteen named columns into one new model per cursor row and returns them in cursor order.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.data.db.entity.MubPostFragmentModel;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.p.a;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class SearchPostDataSource extends a<MubPostFragmentModel>{

    /**
     * The factory argument is accepted but never stored or passed on. Only the database, query,
     * transaction flag and table names reach the superclass.
     */
    public SearchPostDataSource(SearchPostDataSourceFactory sourceFactory, h_2 db, j_2 sqLiteQuery,
                                    boolean inTransaction, String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<MubPostFragmentModel> i(Cursor cursor) {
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
        // The postId column fills the model's postId. This model gets no separate row id or module
        // column, unlike MuvPost.
        final int _cursorIndexOfId = m.n(cursor, "postId");
        // The capacity is the cursor's full row count, so reading a fresh cursor never grows the
        // list.
        final List<MubPostFragmentModel> _result = new ArrayList<MubPostFragmentModel>(cursor.getCount());
        while(cursor.moveToNext()) {
            final MubPostFragmentModel _item;
            _item = new MubPostFragmentModel();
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
            _item.postId = cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
        }
        return _result;
    }
}
