/*
 * Builds a new WpPostRelatedPagingSource on each a() call. Every instance shares the DAO's db and
 * the same query object, and lists wp_post_related as its table.
 */
package app.data.dao;

import app.ads.model.MubPostEntry;
import d.a0.j_2;
import d.w.e_2;

public class WpPostRelatedDataSourceFactory extends e_2.a<Integer, MubPostEntry> {

    public final VideoWatchDao dao;
    public final j_2 query;

    public WpPostRelatedDataSourceFactory(VideoWatchDao dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public e_2 a() {
        return new WpPostRelatedPagingSource(this, dao.db, query, false, "wp_post_related");
    }
}
