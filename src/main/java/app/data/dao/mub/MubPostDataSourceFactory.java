/*
 * Creates a new MubPostPagingSource on every a() call. Each one reuses the DAO's db and one shared
 * query, and names both mub_post and mub_module as its tables.
 */
package app.data.dao.mub;

import app.ads.model.mub.MubPost;
import d.a0.j_2;
import d.w.e_2;

public class MubPostDataSourceFactory extends e_2.a<Integer, MubPost> {

    public final MubPostSavedDao dao;
    public final j_2 query;

    public MubPostDataSourceFactory(MubPostSavedDao dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public e_2 a() {
        return new MubPostPagingSource(this, dao.db, query, false, "mub_post", "mub_module");
    }
}
