/*
 * Turns the rows of a cursor into a list of Entry objects for the sources that EntryPagingFactory
 * creates. The constructor passes the db handle, query, transaction flag and table names straight
 * to the superclass, and the only logic here is the row mapping in i(Cursor).
 */
package app.entries.data;

import android.database.Cursor;

import app.reader.core.storage.model.entry.Entry;

import d.a0.h_2;
import d.a0.j_2;
import d.a0.p.a;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class EntryPagingSource extends a<Entry> {

  public EntryPagingSource(EntryPagingFactory entryPagingFactory, h_2 db, j_2 query,
                           boolean inTransaction,
                           String... tableNames) {
    super(db, query, inTransaction, tableNames);
  }

  /**
   * Reads from the cursor's current position to its end with moveToNext(), so a cursor that has
   * already moved past some rows yields only the rest, and it leaves the cursor open. Fourteen
   * columns are read by name, including excerpt, which the DAO's list queries do not select;
   * author and content stay as a new Entry has them.
   */
  @Override
  public List<Entry> i(Cursor cursor) {
    final int _cursorIndexOfId = m.n(cursor, "id");
    final int _cursorIndexOfFeedId = m.n(cursor, "feed_id");
    final int _cursorIndexOfPostId = m.n(cursor, "postId");
    final int _cursorIndexOfTitle = m.n(cursor, "title");
    final int _cursorIndexOfDate = m.n(cursor, "date");
    final int _cursorIndexOfDateMillis = m.n(cursor, "dateMillis");
    final int _cursorIndexOfUrl = m.n(cursor, "url");
    final int _cursorIndexOfThumbUrl = m.n(cursor, "thumbUrl");
    final int _cursorIndexOfExcerpt = m.n(cursor, "excerpt");
    final int _cursorIndexOfIsUnread = m.n(cursor, "isUnread");
    final int _cursorIndexOfIsBookmarked = m.n(cursor, "isBookmarked");
    final int _cursorIndexOfFeedTitle = m.n(cursor, "feedTitle");
    final int _cursorIndexOfIsShowInHome = m.n(cursor, "isShowInHome");
    final int _cursorIndexOfIsVisitWebsite = m.n(cursor, "isVisitWebsite");
    // getCount() only presizes the list.
    final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
    while (cursor.moveToNext()) {
      final Entry _item;
      _item = new Entry();
      _item.id = cursor.getInt(_cursorIndexOfId);
      _item.feedId = cursor.getInt(_cursorIndexOfFeedId);
      _item.postId = cursor.getInt(_cursorIndexOfPostId);
      _item.title = cursor.getString(_cursorIndexOfTitle);
      _item.date = cursor.getString(_cursorIndexOfDate);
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
