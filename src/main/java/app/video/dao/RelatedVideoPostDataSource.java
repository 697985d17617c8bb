/*
 * Converts query results over video_post_related into CallbackPostItem lists. The constructor
 * hands the h_2, the j_2 statement, the transaction flag and the table names straight to the
 * d.a0.p.a base. i() then maps every remaining cursor row into a new CallbackPostItem.
 * RelatedVideoPostDataSourceFactory builds each instance with video_post_related as the table
 * name.
 */
package app.video.dao;

import android.database.Cursor;

import app.video.entity.CallbackPostItem;
import d.a0.h_2;
import d.a0.j_2;
import d.y.m;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideoPostDataSource extends d.a0.p.a<CallbackPostItem> {
public RelatedVideoPostDataSource(RelatedVideoPostDataSourceFactory factory,
                                  h_2 db,
                                  j_2 statement,
                                  boolean inTransaction,
                                  String... tableNames) {
  super(db, statement, inTransaction, tableNames);
}

/**
 * Indices come from m.n once per call, by column name, so the loop reads each row by position
 * instead of repeating the name lookup.
 */
@Override
public List<CallbackPostItem> i(Cursor cursor) {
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
  // Presized to getCount(); a cursor with no rows gives an empty list rather than null.
  final List<CallbackPostItem> _result = new ArrayList<CallbackPostItem>(cursor.getCount());
  // moveToNext continues from the cursor's current position, so only rows after it are collected.
  while(cursor.moveToNext()) {
    final CallbackPostItem _item;
    // Each row gets its own object, so list elements never share state.
    _item = new CallbackPostItem();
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
