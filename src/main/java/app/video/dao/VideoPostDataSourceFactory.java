/*
 * Builds a new VideoPostDataSource on each a() call from the DAO's __db and this factory's single
 * j_2 statement, with a false transaction flag and two table names.
 */
package app.video.dao;

import app.video.entity.VideoPostItem;
import d.a0.j_2;
import d.w.e_2;

public class VideoPostDataSourceFactory extends e_2.a<Integer, VideoPostItem> {
  public final j_2 statement;
  public final VideoPostDaoImpl dao;

  public VideoPostDataSourceFactory(VideoPostDaoImpl dao, j_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public e_2 a() {
    // observes both video_post and video_module
    return new VideoPostDataSource(this, dao.__db, statement, false, "video_post", "video_module");
  }
}
