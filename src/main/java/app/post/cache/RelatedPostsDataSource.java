/*
 * Maps the rows of a cursor into RelatedPost objects for a subclass of a. The constructor hands
 * the database, query, transaction flag and table names straight to the superclass, and the
 * override i builds a new list with one RelatedPost per row read. RelatedPostsDataSourceFactory
 * creates instances for the muv_post_related table.
 */
package app.post.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.post.model.RelatedPost;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.p.a;
import d.y.m;

public class RelatedPostsDataSource extends a<RelatedPost> {

    // The factory argument is not kept.
    public RelatedPostsDataSource(RelatedPostsDataSourceFactory factory,
                                  h_2 db, j_2 sqLiteQuery, boolean inTransaction, String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<RelatedPost> i(Cursor cursor) {
        // Each column's index is looked up by name once, before the loop, and then reused for
        // every row. The sixteen lookups match the sixteen fields set per row, so a new
        // RelatedPost column needs both a lookup here and an assignment below.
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
        // The capacity is the cursor's row count, so the list does not regrow while rows are
        // added, and an empty cursor gives an empty list.
        final List<RelatedPost> _result = new ArrayList<>(cursor.getCount());
        // Reading starts at the cursor's current position. moveToNext moves one row forward and
        // returns false after the last row, so rows the cursor has already passed are not
        // included.
        while (cursor.moveToNext()) {
            final RelatedPost _item;
            _item = new RelatedPost();
            _item.title = cursor.getString(_cursorIndexOfTitle);
            _item.date = cursor.getString(_cursorIndexOfDate);
            // dateMillis and timestamp are read as long, isIFrame and postId as int, and the other
            // twelve columns as String; changing a field's type also means changing its getter
            // here.
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            _item.content = cursor.getString(_cursorIndexOfContent);
            _item.format = cursor.getString(_cursorIndexOfFormat);
            _item.duration = cursor.getString(_cursorIndexOfDuration);
            _item.posta = cursor.getString(_cursorIndexOfPosta);
            _item.thumb = cursor.getString(_cursorIndexOfThumb);
            _item.thumbFull = cursor.getString(_cursorIndexOfThumbFull);
            _item.videoUrl = cursor.getString(_cursorIndexOfVideoUrl);
            _item.streamData = cursor.getString(_cursorIndexOfStreamData);
            _item.url = cursor.getString(_cursorIndexOfUrl);
            _item.tags = cursor.getString(_cursorIndexOfTags);
            _item.isIFrame = cursor.getInt(_cursorIndexOfIsIFrame);
            _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _item.postId = cursor.getInt(_cursorIndexOfPostId);
            _result.add(_item);
        }
        return _result;
    }
}
