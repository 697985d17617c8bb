/*
 * Produces a fresh RelatedPostDataSource on each call to a, over the DAO's database field and
 * stored query, with inTransaction false and table mub_post_related.
 */
package app.data.dao.mub;

import app.ads.data.db.entity.MubPostSavedList;

public class RelatedPostDataSourceFactory extends d.w.e_2.a<Integer, MubPostSavedList> {
    public final RelatedPostDaoImpl dao;
    public final d.a0.j_2 query;

    @Override
    public d.w.e_2 a() {
        return new RelatedPostDataSource(this , dao.database, query, false, "mub_post_related");
    }

    public RelatedPostDataSourceFactory(RelatedPostDaoImpl dao, d.a0.j_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
