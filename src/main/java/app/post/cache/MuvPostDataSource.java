/*
 * Turns cursor rows into MuvPost objects for the superclass a. MuvPostDataSourceFactory creates
 * each instance with the tables "muv_post" and "video_module". The method i copies eighteen named
 * columns, including the row id and muv_module_id, into one MuvPost per row. These are the same
 * columns that MuvPostDaoImpl's insert writes, so a post read here can be bound back there field
 * for field.
 */
package app.post.cache;

import android.database.Cursor;

import app.model.post.muv.MuvPost;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.p.a;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class MuvPostDataSource extends a<MuvPost> {

    /**
     * The factory argument is accepted but never kept. Only the other four arguments go to the
     * superclass.
     */
    public MuvPostDataSource(MuvPostDataSourceFactory factory, h_2 db, j_2 sqLiteQuery,
                             boolean inTransaction, String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<MuvPost> i(Cursor cursor) {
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
        // Carrying id on the object matters because MuvPostDaoImpl's insert binds it at position
        // 16 and turns only 0 into NULL.
        final int _cursorIndexOfId = m.n(cursor, "id");
        final int _cursorIndexOfPostid = m.n(cursor, "postId");
        final int _cursorIndexOfMuvModuleId = m.n(cursor, "muv_module_id");
        // Capacity equals the cursor's row count, so the list never resizes for a fresh cursor.
        final List<MuvPost> _result = new ArrayList<MuvPost>(cursor.getCount());
        while(cursor.moveToNext()) {
            final MuvPost _item;
            _item = new MuvPost();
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
            _item.id = cursor.getInt(_cursorIndexOfId);
            _item.postId = cursor.getInt(_cursorIndexOfPostid);
            _item.muvModuleId = cursor.getInt(_cursorIndexOfMuvModuleId);
            _result.add(_item);
        }
        return _result;
    }
}
