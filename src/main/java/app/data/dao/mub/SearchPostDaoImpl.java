/*
 * Reads and writes the mub_post_search table as MubPostFragmentModel objects over one shared
 * database. The constructor prepares an INSERT OR REPLACE helper for all sixteen columns, with a
 * binder that fills placeholders from an object's fields, and a statement that empties the table.
 * getVideos binds the caller's limit into a filtered, ordered query. It maps each returned row by
 * column name and closes the cursor on every path.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.data.db.entity.MubPostFragmentModel;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public final class SearchPostDaoImpl implements SearchPostDao{
    public final d.a0.h_2 database;
    /**
     * Writes MubPostFragmentModel objects into mub_post_search; its SQL and binder are defined in
     * the constructor.
     */
    public final d.a0.c_2<MubPostFragmentModel> __insertionAdapterOfMubPostSearch;

    /**
     * Deletes every row of mub_post_search, since its SQL has no WHERE clause.
     */
    public final d.a0.m deleteStatement;

    public SearchPostDaoImpl(final d.a0.h_2 database) {
        super();
        this.database = database;
        this.__insertionAdapterOfMubPostSearch = new d.a0.c_2<MubPostFragmentModel>(database) {
            @Override
            public String b() {
                // With INSERT OR REPLACE, a row conflicting on a unique or primary key overwrites
                // the existing one instead of failing. The column list sets placeholder positions:
                // title 1, dateMillis 3, tags 13, postId 16.
                return "INSERT OR REPLACE INTO `mub_post_search` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Binds fields by the 1-based positions of the INSERT column list above, so any change
            // to that list means renumbering every bind here to match.
            @Override
            public void d(final d.c0.a.f.f_2 stmt, final MubPostFragmentModel value) {
                // Each nullable text field is tested first and bound with bindNull when absent, so
                // a null title is stored as SQL NULL instead of reaching bindString.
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
                // dateMillis, isIFrame, timestamp and postId are bound with bindLong and no null
                // check; the int fields isIFrame and postId share that long binding.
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
                stmt.c.bindLong(14, value.isIFrame);
                stmt.c.bindLong(15, value.timestamp);
                stmt.c.bindLong(16, value.postId);
            }
        };
        this.deleteStatement = new d.a0.m(database) {
            @Override
            public String b() {
                final String _query = "DELETE FROM mub_post_search";
                return _query;
            }
        };
    }
    /**
     * Returns rows whose format equals 'video', smallest timestamp first, capped at limit rows.
     * For example, video rows at timestamps 9, 2 and 5 with limit 2 give the rows at 2 then 5.
     * Rows with NULL format never match, limit 0 gives an empty list, and in SQLite a negative
     * limit removes the cap.
     */
    public List<MubPostFragmentModel> getVideos(int limit) {
        final String _sql = "SELECT * FROM mub_post_search WHERE format = 'video' ORDER BY timestamp ASC LIMIT ?";
        // The SQL holds exactly one ? placeholder, which limit fills below.
        final d.a0.j_2 _statement = d.a0.j_2.e(_sql, 1);
        // Placeholder positions start at 1, so limit goes into the first and only slot.
        int _argIndex = 1;
        _statement.f(_argIndex, limit);
        database.b();
        // The cursor must be released on every path, which the finally block below does even when
        // mapping a row throws.
        final Cursor _cursor = d.a0.q.b.b(database, _statement, false, null);
        try {
            // Each index is resolved by name once and reused for all rows, independent of the
            // column order SELECT * yields.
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
            // getCount presizes the list; with a positive limit it never exceeds that limit.
            final List<MubPostFragmentModel> _result = new ArrayList<MubPostFragmentModel>(_cursor.getCount());
            // Each remaining row becomes a new MubPostFragmentModel with all sixteen columns
            // copied through the same text, int and long reads used elsewhere.
            while(_cursor.moveToNext()) {
                final MubPostFragmentModel _item;
                _item = new MubPostFragmentModel();
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.date = _tmpDate;
                final long _tmpDateMillis;
                _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
                _item.dateMillis = _tmpDateMillis;
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                _item.content = _tmpContent;
                final String _tmpFormat;
                _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                _item.format = _tmpFormat;
                final String _tmpDuration;
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                _item.duration = _tmpDuration;
                final String _tmpPosta;
                _tmpPosta = _cursor.getString(_cursorIndexOfPosta);
                _item.posta = _tmpPosta;
                final String _tmpThumb;
                _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
                _item.thumb = _tmpThumb;
                final String _tmpThumbFull;
                _tmpThumbFull = _cursor.getString(_cursorIndexOfThumbFull);
                _item.thumbFull = _tmpThumbFull;
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item.videoUrl = _tmpVideoUrl;
                final String _tmpStreamData;
                _tmpStreamData = _cursor.getString(_cursorIndexOfStreamData);
                _item.streamData = _tmpStreamData;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.url = _tmpUrl;
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                _item.tags = _tmpTags;
                final int _tmpIsIFrame;
                _tmpIsIFrame = _cursor.getInt(_cursorIndexOfIsIFrame);
                _item.isIFrame = _tmpIsIFrame;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.timestamp = _tmpTimestamp;
                final int _tmpPostId;
                _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
                _item.postId = _tmpPostId;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping returns or throws: the cursor is closed first, then
            // _statement.A() is called.
            _cursor.close();
            _statement.A();
        }
    }
}
