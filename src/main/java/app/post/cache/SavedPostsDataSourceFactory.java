/*
 * Creates a new SavedPostsDataSource each time a is called, sharing the stored query and the given
 * dao's database and naming the table muv_post_saved.
 */
package app.post.cache;

import app.post.model.SavedPost;
import d.a0.j_2;
import d.w.e_2;

public class SavedPostsDataSourceFactory extends e_2.a<Integer, SavedPost> {

    public final j_2 query;
    public final SavedPostDaoImpl dao;

    public SavedPostsDataSourceFactory(SavedPostDaoImpl dao, j_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public e_2 a() {
        return new SavedPostsDataSource(this, dao.database, query, false, "muv_post_saved");
    }
}
