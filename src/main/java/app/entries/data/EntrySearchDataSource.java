/*
 * Converts each row of a query cursor into an EntrySearch by reading seventeen named columns into
 * its public fields, and returns the objects in row order. These are the same seventeen columns
 * that EntrySearchDaoImpl writes: the Entry set plus author, timeStamp and content. The
 * constructor passes the database, query, transaction flag and table names to the superclass.
 * EntrySearchDataSourceFactory creates it for the entry_search table.
 */
package app.entries.data;

import android.database.Cursor;

import app.reader.core.data.model.entity.EntrySearch;

import java.util.ArrayList;
import java.util.List;

public class EntrySearchDataSource extends d.a0.p.a<EntrySearch> {
    public EntrySearchDataSource(EntrySearchDataSourceFactory dataSourceFactory,
                                 d.a0.h_2 db,
                                 d.a0.j_2 sqLiteQuery,
                                 boolean inTransaction,
                                 String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<EntrySearch> i(Cursor cursor) {
        // The lookups run once per call, before the loop, and their names must match the
        // entry_search column names in EntrySearchDaoImpl's SQL exactly, such as feed_id with an
        // underscore next to camel-case postId.
        final int _cursorIndexOfId = d.y.m.n(cursor, "id");
        final int _cursorIndexOfFeedId = d.y.m.n(cursor, "feed_id");
        final int _cursorIndexOfPostId = d.y.m.n(cursor, "postId");
        final int _cursorIndexOfTitle = d.y.m.n(cursor, "title");
        final int _cursorIndexOfAuthor = d.y.m.n(cursor, "author");
        final int _cursorIndexOfDate = d.y.m.n(cursor, "date");
        final int _cursorIndexOfDateMillis = d.y.m.n(cursor, "dateMillis");
        final int _cursorIndexOfTimeStamp = d.y.m.n(cursor, "timeStamp");
        final int _cursorIndexOfUrl = d.y.m.n(cursor, "url");
        final int _cursorIndexOfThumbUrl = d.y.m.n(cursor, "thumbUrl");
        final int _cursorIndexOfContent = d.y.m.n(cursor, "content");
        final int _cursorIndexOfExcerpt = d.y.m.n(cursor, "excerpt");
        final int _cursorIndexOfIsUnread = d.y.m.n(cursor, "isUnread");
        final int _cursorIndexOfIsBookmarked = d.y.m.n(cursor, "isBookmarked");
        final int _cursorIndexOfFeedTitle = d.y.m.n(cursor, "feedTitle");
        final int _cursorIndexOfIsShowInHome = d.y.m.n(cursor, "isShowInHome");
        final int _cursorIndexOfIsVisitWebsite = d.y.m.n(cursor, "isVisitWebsite");
        // The list is presized to the cursor's row count, and an empty result returns an empty
        // list.
        final List<EntrySearch> _result = new ArrayList<EntrySearch>(cursor.getCount());
        // Iteration starts from the cursor's current position, so a fresh cursor yields every row,
        // and the loop ends when moveToNext returns false after the last row.
        while (cursor.moveToNext()) {
            final EntrySearch _item;
            _item = new EntrySearch();
            _item.id = cursor.getInt(_cursorIndexOfId);
            _item.feedId = cursor.getInt(_cursorIndexOfFeedId);
            _item.postId = cursor.getInt(_cursorIndexOfPostId);
            _item.title = cursor.getString(_cursorIndexOfTitle);
            _item.author = cursor.getString(_cursorIndexOfAuthor);
            _item.date = cursor.getString(_cursorIndexOfDate);
            // Both time values use getLong, since millisecond counts pass the int limit of
            // 2,147,483,647 after about 24.8 days.
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            _item.timeStamp = cursor.getLong(_cursorIndexOfTimeStamp);
            _item.url = cursor.getString(_cursorIndexOfUrl);
            _item.thumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            _item.content = cursor.getString(_cursorIndexOfContent);
            _item.excerpt = cursor.getString(_cursorIndexOfExcerpt);
            // Flags are copied as plain ints, so whatever integer the column holds reaches the
            // object unchanged.
            _item.isUnread = cursor.getInt(_cursorIndexOfIsUnread);
            _item.isBookmarked = cursor.getInt(_cursorIndexOfIsBookmarked);
            _item.feedTitle = cursor.getString(_cursorIndexOfFeedTitle);
            _item.isShowInHome = cursor.getInt(_cursorIndexOfIsShowInHome);
            _item.isVisitWebsite = cursor.getInt(_cursorIndexOfIsVisitWebsite);
            // Rows are appended in cursor order, so the list keeps whatever ordering the query
            // imposed.
            _result.add(_item);
        }
        return _result;
    }
}
