/*
 * Saves RelatedPost rows into muv_post_related, clears that table, and reads back one row from it.
 * The constructor prepares, over one shared database handle, an insert that binds sixteen values
 * and a delete with no WHERE clause. getRelatedPosts runs its own query on each call. It releases
 * its cursor and statement before returning, even when reading throws. Clearing the table and then
 * inserting leaves only the new posts for the next read.
 */
package app.post.cache;

import android.database.Cursor;

import app.post.model.RelatedPost;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public final class RelatedPostDaoImpl implements RelatedPostDao {
    /**
     * The handle that the insert, the delete and getRelatedPosts all use.
     */
    public final h_2 database;

    /**
     * b supplies the insert SQL, and d binds one RelatedPost's sixteen fields.
     */
    public final c_2<RelatedPost> insertAdapter;

    /**
     * Built with SQL that empties muv_post_related completely.
     */
    public final d.a0.m deleteAdapter;

    public RelatedPostDaoImpl(h_2 database) {
        this.database = database;
        // On a key conflict, OR REPLACE removes the existing row and writes this one, rather than
        // making the insert fail.
        this.insertAdapter = new c_2<RelatedPost>(database) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `muv_post_related` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, RelatedPost value) {
                if (value.title == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.title);
                }
                if (value.date == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.date);
                }
                stmt.c.bindLong(3, value.dateMillis);
                if (value.content == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.content);
                }
                if (value.format == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.format);
                }
                if (value.duration == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.duration);
                }
                if (value.posta == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.posta);
                }
                if (value.thumb == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.thumb);
                }
                if (value.thumbFull == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.thumbFull);
                }
                if (value.videoUrl == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.videoUrl);
                }
                if (value.streamData == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.streamData);
                }
                if (value.url == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.url);
                }
                if (value.tags == null) {
                    stmt.c.bindNull(13);
                } else {
                    stmt.c.bindString(13, value.tags);
                }
                // isIFrame is read back with getInt but written with bindLong. Both carry the same
                // integer value.
                stmt.c.bindLong(14, value.isIFrame);
                stmt.c.bindLong(15, value.timestamp);
                stmt.c.bindLong(16, value.postId);
            }
        };
        this.deleteAdapter = new d.a0.m(database) {
            @Override
            public String b() {
                // With no WHERE clause, every related post is removed, whatever its timestamp or
                // postId.
                final String _query = "DELETE FROM muv_post_related";
                return _query;
            }
        };
    }

    /**
     * Returns a list, never null, holding at most one post because of LIMIT 1. An empty table
     * gives an empty list. The row chosen has the smallest timestamp; ties go to the date that
     * sorts higher as text. For example, given rows with timestamps 10, 7 and 7 and dates "b" and
     * "a" on the two 7s, the result is the row with timestamp 7 and date "b".
     */
    public List<RelatedPost> getRelatedPosts() {
        final String _sql = "SELECT * FROM muv_post_related ORDER BY timestamp ASC, date DESC LIMIT 1";
        // The count 0 matches the query, which has no placeholders.
        final j_2 _statement = j_2.e(_sql, 0);
        database.b();
        final Cursor _cursor = b.b(database, _statement, false, null);
        // The finally block closes the cursor and calls A on the statement even if a column read
        // throws.
        try {
            final int _cursorIndexOfTitle = m.n(_cursor, "title");
            final int _cursorIndexOfDate = m.n(_cursor, "date");
            final int _cursorIndexOfDatemillis = m.n(_cursor, "dateMillis");
            final int _cursorIndexOfContent = m.n(_cursor, "content");
            final int _cursorIndexOfFormat = m.n(_cursor, "format");
            final int _cursorIndexOfDuration = m.n(_cursor, "duration");
            final int _cursorIndexOfPosta = m.n(_cursor, "posta");
            final int _cursorIndexOfThumb = m.n(_cursor, "thumb");
            final int _cursorIndexOfThumbfull = m.n(_cursor, "thumbFull");
            final int _cursorIndexOfVideourl = m.n(_cursor, "videoUrl");
            final int _cursorIndexOfStreamdata = m.n(_cursor, "streamData");
            final int _cursorIndexOfUrl = m.n(_cursor, "url");
            final int _cursorIndexOfTags = m.n(_cursor, "tags");
            final int _cursorIndexOfIsIframe = m.n(_cursor, "isIFrame");
            final int _cursorIndexOfTimestamp = m.n(_cursor, "timestamp");
            final int _cursorIndexOfPostid = m.n(_cursor, "postId");
            // The capacity is the row count, which is 0 or 1 here.
            final List<RelatedPost> _result = new ArrayList<RelatedPost>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RelatedPost _item;
                _item = new RelatedPost();
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.dateMillis = _cursor.getLong(_cursorIndexOfDatemillis);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.format = _cursor.getString(_cursorIndexOfFormat);
                _item.duration = _cursor.getString(_cursorIndexOfDuration);
                _item.posta = _cursor.getString(_cursorIndexOfPosta);
                _item.thumb = _cursor.getString(_cursorIndexOfThumb);
                _item.thumbFull = _cursor.getString(_cursorIndexOfThumbfull);
                _item.videoUrl = _cursor.getString(_cursorIndexOfVideourl);
                _item.streamData = _cursor.getString(_cursorIndexOfStreamdata);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.tags = _cursor.getString(_cursorIndexOfTags);
                _item.isIFrame = _cursor.getInt(_cursorIndexOfIsIframe);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.postId = _cursor.getInt(_cursorIndexOfPostid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.A();
        }
    }
}
