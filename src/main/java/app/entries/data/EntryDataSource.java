/*
 * Maps the rows of a query cursor to Entry objects, one per row, by copying fourteen named columns
 * into the matching public fields and returning them in cursor order. The constructor hands the
 * database, query, transaction flag and table names to the superclass. EntryDataSourceFactory
 * creates instances for the entries table.
 */
package app.entries.data;

import android.database.Cursor;

import app.reader.core.storage.model.entry.Entry;

import java.util.ArrayList;
import java.util.List;

public class EntryDataSource extends d.a0.p.a<Entry> {
    public EntryDataSource(EntryDataSourceFactory dataSourceFactory,
                           d.a0.h_2 db,
                           d.a0.j_2 sqLiteQuery,
                           boolean inTransaction,
                           String... tableNames) {
        super(db, sqLiteQuery, inTransaction, tableNames);
    }

    @Override
    public List<Entry> i(Cursor cursor) {
        // The fourteen lookups run once per call of i, before the loop, and each result is the
        // column index used for every row below.
        final int _cursorIndexOfId = d.y.m.n(cursor, "id");
        final int _cursorIndexOfFeedId = d.y.m.n(cursor, "feed_id");
        final int _cursorIndexOfPostId = d.y.m.n(cursor, "postId");
        final int _cursorIndexOfTitle = d.y.m.n(cursor, "title");
        final int _cursorIndexOfDate = d.y.m.n(cursor, "date");
        final int _cursorIndexOfDateMillis = d.y.m.n(cursor, "dateMillis");
        final int _cursorIndexOfUrl = d.y.m.n(cursor, "url");
        final int _cursorIndexOfThumbUrl = d.y.m.n(cursor, "thumbUrl");
        final int _cursorIndexOfExcerpt = d.y.m.n(cursor, "excerpt");
        final int _cursorIndexOfIsUnread = d.y.m.n(cursor, "isUnread");
        final int _cursorIndexOfIsBookmarked = d.y.m.n(cursor, "isBookmarked");
        final int _cursorIndexOfFeedTitle = d.y.m.n(cursor, "feedTitle");
        final int _cursorIndexOfIsShowInHome = d.y.m.n(cursor, "isShowInHome");
        final int _cursorIndexOfIsVisitWebsite = d.y.m.n(cursor, "isVisitWebsite");
        // The list is presized to getCount(), the number of rows in the result, so an empty result
        // gives an empty list.
        final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
        // moveToNext steps from the cursor's current position, so a fresh cursor at -1 yields
        // every row from the first, and the loop stops when it returns false.
        while (cursor.moveToNext()) {
            final Entry _item;
            _item = new Entry();
            _item.id = cursor.getInt(_cursorIndexOfId);
            _item.feedId = cursor.getInt(_cursorIndexOfFeedId);
            _item.postId = cursor.getInt(_cursorIndexOfPostId);
            _item.title = cursor.getString(_cursorIndexOfTitle);
            _item.date = cursor.getString(_cursorIndexOfDate);
            // This is read as a long because a millisecond count above 2,147,483,647, about 24.8
            // days, would not fit in an int.
            _item.dateMillis = cursor.getLong(_cursorIndexOfDateMillis);
            _item.url = cursor.getString(_cursorIndexOfUrl);
            _item.thumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
            _item.excerpt = cursor.getString(_cursorIndexOfExcerpt);
            _item.isUnread = cursor.getInt(_cursorIndexOfIsUnread);
            _item.isBookmarked = cursor.getInt(_cursorIndexOfIsBookmarked);
            _item.feedTitle = cursor.getString(_cursorIndexOfFeedTitle);
            _item.isShowInHome = cursor.getInt(_cursorIndexOfIsShowInHome);
            _item.isVisitWebsite = cursor.getInt(_cursorIndexOfIsVisitWebsite);
            _result.add(_item);
        }
        return _result;
    }
}
