/*
 * Produces a new RelatedVideoPostDataSource on each a() call. Every instance shares this factory's
 * j_2 statement and the DAO's __db, with a false transaction flag and video_post_related as the
 * table name.
 */
package app.video.dao;

import app.video.entity.CallbackPostItem;
import d.a0.j_2;
import d.w.e_2;

public class RelatedVideoPostDataSourceFactory extends e_2.a<Integer, CallbackPostItem> {
  public final j_2 statement;
  public final RelatedVideoPostDaoImpl dao;

  public RelatedVideoPostDataSourceFactory(RelatedVideoPostDaoImpl dao, j_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public e_2 a() {
    return new RelatedVideoPostDataSource(this, dao.__db, statement, false, "video_post_related");
  }
}
