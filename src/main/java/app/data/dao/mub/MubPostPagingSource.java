/*
 * Converts query rows into MubPost objects for the superclass. The constructor hands that
 * superclass the database, the query, the transaction flag and the table names. i() walks the
 * cursor from its current position to the end and builds one MubPost per row with eighteen fields,
 * including id, postId and mubModuleId.
 */
package app.data.dao.mub;

import android.database.Cursor;

import app.ads.model.mub.MubPost;
import d.a0.h_2;
import d.a0.j_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class MubPostPagingSource extends d.a0.p.a<MubPost> {
  /**
   * Every argument after the factory goes to the superclass unchanged. The factory supplies
   * mub_post and mub_module as the tables.
   */
  public MubPostPagingSource(MubPostDataSourceFactory dataSourceFactory, h_2 db, j_2 sqLiteQuery, boolean inTransaction,
      String... tables) {
    super(db, sqLiteQuery, inTransaction, tables);
  }

  @Override
  public List<MubPost> i(Cursor cursor) {
    // Each index is looked up once per call and reused for every row in the loop.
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
    final int _cursorIndexOfId = m.n(cursor, "id");
    final int _cursorIndexOfPostId = m.n(cursor, "postId");
    // The snake_case column mub_module_id is read into the camelCase field mubModuleId. Every
    // other column here has the same name as its field.
    final int _cursorIndexOfMubModuleId = m.n(cursor, "mub_module_id");
    // Capacity is the cursor's full row count, which is an upper bound if some rows were already
    // consumed.
    final List<MubPost> _result = new ArrayList<MubPost>(cursor.getCount());
    // The cursor stays open after the loop, since this method does not close it.
    while (cursor.moveToNext()) {
      final MubPost _item;
      _item = new MubPost();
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
      _item.id = cursor.getInt(_cursorIndexOfId);
      _item.postId = cursor.getInt(_cursorIndexOfPostId);
      _item.mubModuleId = cursor.getInt(_cursorIndexOfMubModuleId);
      _result.add(_item);
    }
    return _result;
  }
}
