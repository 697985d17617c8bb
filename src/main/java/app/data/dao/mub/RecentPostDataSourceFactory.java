/*
 * Builds RecentPostDataSource objects: a returns a new one on each call, over dao.db and the
 * stored query, with inTransaction false and table mub_post_recent.
 */
package app.data.dao.mub;

import app.ads.data.db.entity.MubPostRecent;

public class RecentPostDataSourceFactory extends d.w.e_2.a<Integer, MubPostRecent> {
    public final MubPostRecentDao2 dao;
    public final d.a0.j_2 query;

    @Override
    public d.w.e_2 a() {
        return new RecentPostDataSource(this , dao.db, query, false, "mub_post_recent");
    }
    public RecentPostDataSourceFactory(MubPostRecentDao2 dao, d.a0.j_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
