/*
 * Creates a new RecentVideoPostDataSource on each a() call from the DAO's __db and the single j_2
 * statement held here, with a false transaction flag and video_post_recent as the table name.
 */
package app.video.dao;

import app.video.entity.PostItem;
import d.a0.j_2;
import d.w.e_2;

public class RecentVideoPostDataSourceFactory extends e_2.a<Integer, PostItem> {
  public final j_2 statement;
  public final RecentVideoPostDaoImpl dao;

  public RecentVideoPostDataSourceFactory(RecentVideoPostDaoImpl dao, j_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public e_2 a() {
    return new RecentVideoPostDataSource(this, dao.__db, statement, false, "video_post_recent");
  }
}
