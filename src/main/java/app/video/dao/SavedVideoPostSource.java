/*
 * Turns the rows of a Room query cursor into ListItem objects for paged loading.
 * LimitOffsetDataSource reruns the query with its own LIMIT and OFFSET for each page. It watches
 * the listed tables so that writes invalidate the source, and it hands each page's cursor to
 * convertRows.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import app.video.model.ListItem;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class SavedVideoPostSource extends LimitOffsetDataSource<ListItem> {

  /**
   * db, query, inTransaction and tables go straight to LimitOffsetDataSource; with inTransaction
   * false, the count query and the page queries run without a surrounding transaction.
   */
  public SavedVideoPostSource(SavedVideoPostFactory databaseFactory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
    super(db, query, inTransaction, tables);
  }

  @Override
  public List<ListItem> convertRows(Cursor cursor) {
    // The sixteen m.n results are computed once, before any row is read, and reused for every row
    // of this page.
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
    // The list is sized from the cursor's row count; an empty cursor skips the loop and yields an
    // empty list.
    final List<ListItem> _result = new ArrayList<ListItem>(cursor.getCount());
    // Each row gives one new ListItem; text columns are read with getString, and the four numeric
    // ones are read with getLong or getInt.
    while (cursor.moveToNext()) {
      final ListItem _item;
      _item = new ListItem();
      _item.title = cursor.getString(_cursorIndexOfTitle);
      _item.date = cursor.getString(_cursorIndexOfDate);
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
