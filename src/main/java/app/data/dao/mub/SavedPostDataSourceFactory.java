/*
 * Creates SavedPostDataSource instances: a returns a new one per call over dao.database and the
 * stored query, with inTransaction false and table mub_post_saved.
 */
package app.data.dao.mub;

import app.ads.data.db.entity.FavoritePost;

public class SavedPostDataSourceFactory extends d.w.e_2.a<Integer, FavoritePost> {
    public final SavedPostDaoImpl dao;
    public final d.a0.j_2 query;

    @Override
    public d.w.e_2 a() {
        return new SavedPostDataSource(this , dao.database, query, false, "mub_post_saved");
    }
    public SavedPostDataSourceFactory(SavedPostDaoImpl dao, d.a0.j_2 query) {
        this.dao = dao;
        this.query = query;
    }
}
