/*
 * Creates a new SearchPostsDataSource on each call to a, using the stored query, the given dao's
 * database and the table name muv_post_search.
 */
package app.post.cache;

import app.post.model.SearchPost;
import d.a0.j_2;
import d.w.e_2;

public class SearchPostsDataSourceFactory extends e_2.a<Integer, SearchPost> {

    public final j_2 query;
    public final SearchPostDaoImpl dao;

    public SearchPostsDataSourceFactory(SearchPostDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public e_2 a() {
        return new SearchPostsDataSource(this, dao.database, query, false, "muv_post_search");
    }
}
