/*
 * Holds one insert binding for the recent_watched table. The constructor builds an adapter whose
 * b() returns INSERT OR REPLACE SQL for four numeric columns, and whose d() fills those columns
 * from one RecentWatched.
 */
package app.data.dao;

import app.ads.model.RecentWatched;
import d.a0.c_2;
import d.a0.h_2;
import d.c0.a.f.f_2;

@SuppressWarnings("unchecked")
public final class RecentWatchedDao2 implements RecentWatchedDao {
  public final h_2 db;

  public final c_2<RecentWatched> __insertionAdapterOfRecentWatched;

  public RecentWatchedDao2(h_2 db) {
    this.db = db;
    this.__insertionAdapterOfRecentWatched = new c_2<RecentWatched>(db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `recent_watched` (`postId`,`startWindow`,`startPosition`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void d(f_2 stmt, RecentWatched value) {
        // All four values are bound as longs. Positions are 1-based and follow the order of the
        // column list in b().
        stmt.c.bindLong(1, value.postId);
        stmt.c.bindLong(2, value.startWindow);
        stmt.c.bindLong(3, value.startPosition);
        stmt.c.bindLong(4, value.timestamp);
      }
    };
  }

}
