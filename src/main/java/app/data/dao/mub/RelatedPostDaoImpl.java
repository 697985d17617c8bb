/*
 * Reads and writes the mub_post_related table as MubPostSavedList objects over one shared
 * database. The constructor builds an INSERT OR REPLACE helper for all sixteen columns, whose
 * binder fills placeholders from an object's fields, plus a statement that empties the table.
 * getLatest runs a fixed query, maps its rows by column name, and closes the cursor in every
 * outcome.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.data.db.entity.MubPostSavedList;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public final class RelatedPostDaoImpl implements RelatedPostDao{
    /**
     * Also read by RelatedPostDataSourceFactory, which hands it to each RelatedPostDataSource it
     * creates.
     */
    public final d.a0.h_2 database;
    /**
     * Writes MubPostSavedList objects into mub_post_related; its SQL and binder are defined in the
     * constructor below.
     */
    public final d.a0.c_2<MubPostSavedList> __insertionAdapterOfMubPostRelated;
    /**
     * Holds a statement that deletes every row of mub_post_related, since its SQL has no WHERE
     * clause.
     */
    public final d.a0.m deleteStatement;

    public RelatedPostDaoImpl(final d.a0.h_2 database) {
        super();
        this.database = database;
        this.__insertionAdapterOfMubPostRelated = new d.a0.c_2<MubPostSavedList>(database) {
            @Override
            public String b() {
                // With INSERT OR REPLACE, an existing row that conflicts on a unique or primary
                // key is replaced instead of the insert failing. The column list fixes placeholder
                // positions: title is 1, dateMillis 3, isIFrame 14, postId 16.
                return "INSERT OR REPLACE INTO `mub_post_related` (`title`,`date`,`dateMillis`,`content`,`format`,`duration`,`posta`,`thumb`,`thumbFull`,`videoUrl`,`streamData`,`url`,`tags`,`isIFrame`,`timestamp`,`postId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            // Binds one object's fields by the 1-based positions of the INSERT column list above,
            // so reordering or adding a column there means renumbering every bind here.
            @Override
            public void d(final d.c0.a.f.f_2 stmt, final MubPostSavedList value) {
                // Each text field is checked for null and bound with bindNull in that case, so a
                // missing title is stored as SQL NULL rather than passed to bindString.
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
                // dateMillis, isIFrame, timestamp and postId go through bindLong with no null
                // check; isIFrame and postId are read back as ints but written through this long
                // binding.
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
                // With no WHERE clause, running this statement empties mub_post_related entirely.
                final String _query = "DELETE FROM mub_post_related";
                return _query;
            }
        };
    }
    /**
     * Returns at most one row because of LIMIT 1: the one with the smallest timestamp, and among
     * equal timestamps the one whose date sorts highest. For example, timestamps 7, 3 and 3 with
     * dates a and b give only the timestamp-3 row dated b; an empty table gives an empty list.
     */
    public List<MubPostSavedList> getLatest() {
        final String _sql = "SELECT * FROM mub_post_related ORDER BY timestamp ASC, date DESC LIMIT 1";
        // The query has no ? placeholders, so nothing is bound before it runs.
        final d.a0.j_2 _statement = d.a0.j_2.e(_sql, 0);
        database.b();
        // The cursor must be released on every path, which the finally block below handles even
        // when mapping a row throws.
        final Cursor _cursor = d.a0.q.b.b(database, _statement, false, null);
        try {
            // Indices are resolved by name once, before the loop, and reused for every row
            // regardless of the column order SELECT * produces.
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
            // Sized from getCount, which here is 0 or 1 given the LIMIT.
            final List<MubPostSavedList> _result = new ArrayList<MubPostSavedList>(_cursor.getCount());
            // Each remaining row becomes a new MubPostSavedList with all sixteen columns copied,
            // using the same text, int and long reads as RelatedPostDataSource.
            while(_cursor.moveToNext()) {
                final MubPostSavedList _item;
                _item = new MubPostSavedList();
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
            // Runs whether the mapping returns or throws: the cursor is closed first, then
            // _statement.A() is called.
            _cursor.close();
            _statement.A();
        }
    }
}
