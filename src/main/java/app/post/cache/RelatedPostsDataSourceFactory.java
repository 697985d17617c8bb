/*
 * Creates a new RelatedPostsDataSource on every call to a, reusing the stored query, the database
 * of the given RelatedPostDaoImpl and the table name muv_post_related.
 */
package app.post.cache;

import app.post.model.RelatedPost;
import d.a0.j_2;
import d.w.e_2;

public class RelatedPostsDataSourceFactory extends e_2.a<Integer, RelatedPost> {

    public final j_2 query;
    public final RelatedPostDaoImpl database;

    public RelatedPostsDataSourceFactory(RelatedPostDaoImpl database, j_2 query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public e_2 a() {
        return new RelatedPostsDataSource(this, database.database, query, false, "muv_post_related");
    }
}
