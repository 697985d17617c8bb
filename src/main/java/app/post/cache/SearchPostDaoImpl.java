/*
 * Writes and reads the muv_post_search table. The constructor builds an insertion adapter, whose b
 * supplies an INSERT OR REPLACE statement and whose d binds a SearchPost's sixteen fields, plus a
 * statement object whose b supplies a delete of every row; both are public fields and are not run
 * here. loadVideoPosts runs its own SELECT through the same database field and maps each returned
 * row into a SearchPost. It releases the cursor and statement in a finally block, so the cursor is
 * closed whether mapping finishes or throws.
 */
package app.post.cache;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.post.model.SearchPost;
import d.a0.c_2;
import d.a0.h_2;
import d.a0.j_2;
import d.a0.q.b;
import d.c0.a.f.f_2;
import d.y.m;

@SuppressWarnings("unchecked")
public final class SearchPostDaoImpl implements SearchPostDao {

    public final h_2 database;

    public final c_2<SearchPost> insertionAdapterOfSearchPost;

    public final d.a0.m deleteStatement;

    public SearchPostDaoImpl(final h_2 database) {
        this.database = database;
        this.insertionAdapterOfSearchPost = new c_2<SearchPost>(database) {
            @Override
            public String b() {
                // The column order sets the placeholder order in d, so position 1 is title and 16
                // is postId, and reordering one list without the other writes values into the
                // wrong columns. OR REPLACE removes a row that clashes on a unique or primary key
                // before inserting the new one.
                return "INSERT OR REPLACE INTO `muv_post_search` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final SearchPost value) {
                // Each String field is checked for null before binding, so a null title becomes
                // SQL NULL at position 1 instead of reaching bindString.
                if (value.title == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindString(1, value.title);
                }
                if (value.date == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, value.date);
                }
                statement.c.bindLong(3, value.dateMillis);
                if (value.content == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, value.content);
                }
                if (value.format == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, value.format);
                }
                if (value.duration == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.duration);
                }
                if (value.posta == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.posta);
                }
                if (value.thumb == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, value.thumb);
                }
                if (value.thumbFull == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, value.thumbFull);
                }
                if (value.videoUrl == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, value.videoUrl);
                }
                if (value.streamData == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, value.streamData);
                }
                if (value.url == null) {
                    statement.c.bindNull(12);
                } else {
                    statement.c.bindString(12, value.url);
                }
                if (value.tags == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, value.tags);
                }
                // The last three fields are primitives bound with bindLong, and isIFrame and
                // postId are ints widened to long.
                statement.c.bindLong(14, value.isIFrame);
                statement.c.bindLong(15, value.timestamp);
                statement.c.bindLong(16, value.postId);
            }
        };
        this.deleteStatement = new d.a0.m(database) {
            @Override
            public String b() {
                // There is no WHERE clause and no placeholder, so running it empties
                // muv_post_search, unlike the saved-post delete, which takes a postId.
                return "DELETE FROM muv_post_search";
            }
        };
    }

    // Video posts, oldest first, at most limit rows.
    public List<SearchPost> loadVideoPosts(final int limit) {
        // Only rows whose format equals the text video match. With limit 2 and video rows at
        // timestamps 30, 10 and 20, the result holds the rows at 10 and 20 in that order. SQLite
        // treats a negative LIMIT as no upper bound, and LIMIT 0 returns no rows.
        final String _sql = "SELECT * FROM muv_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        // The 1 given to e matches the single ? in the SQL, and f receives limit with position 1
        // for that placeholder.
        final j_2 _statement = j_2.e(_sql, 1);
        _statement.f(1, limit);
        this.database.b();
        final Cursor _cursor = b.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfTitle = m.n(_cursor, "title");
            final int _cursorIndexOfDate = m.n(_cursor, "date");
            final int _cursorIndexOfDateMillis = m.n(_cursor, "dateMillis");
            final int _cursorIndexOfContent = m.n(_cursor, "content");
            final int _cursorIndexOfFormat = m.n(_cursor, "format");
            final int _cursorIndexOfDuration = m.n(_cursor, "duration");
            final int _cursorIndexOfPosta = m.n(_cursor, "posta");
            final int _cursorIndexOfThumb = m.n(_cursor, "thumb");
            final int _cursorIndexOfThumbFull = m.n(_cursor, "thumbFull");
            final int _cursorIndexOfVideoUrl = m.n(_cursor, "videoUrl");
            final int _cursorIndexOfStreamData = m.n(_cursor, "streamData");
            final int _cursorIndexOfUrl = m.n(_cursor, "url");
            final int _cursorIndexOfTags = m.n(_cursor, "tags");
            final int _cursorIndexOfIsIFrame = m.n(_cursor, "isIFrame");
            final int _cursorIndexOfTimestamp = m.n(_cursor, "timestamp");
            final int _cursorIndexOfPostId = m.n(_cursor, "postId");
            // The capacity equals the row count, which is at most limit when limit is not
            // negative, so the list does not regrow.
            final List<SearchPost> _result = new ArrayList<SearchPost>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchPost _item;
                _item = new SearchPost();
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.dateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _item.format = _cursor.getString(_cursorIndexOfFormat);
                _item.duration = _cursor.getString(_cursorIndexOfDuration);
                _item.posta = _cursor.getString(_cursorIndexOfPosta);
                _item.thumb = _cursor.getString(_cursorIndexOfThumb);
                _item.thumbFull = _cursor.getString(_cursorIndexOfThumbFull);
                _item.videoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.streamData = _cursor.getString(_cursorIndexOfStreamData);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.tags = _cursor.getString(_cursorIndexOfTags);
                _item.isIFrame = _cursor.getInt(_cursorIndexOfIsIFrame);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.postId = _cursor.getInt(_cursorIndexOfPostId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs after the result is built or after an exception is thrown, so the cursor
            // is closed in both cases before the statement's A is called.
            _cursor.close();
            _statement.A();
        }
    }
}
