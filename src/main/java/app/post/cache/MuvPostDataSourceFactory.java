/*
 * Each call to a creates a new MuvPostDataSource from the DAO's database and the one shared query
 * object. It runs outside a transaction and names the tables "muv_post" and "video_module".
 */
package app.post.cache;

import app.model.post.muv.MuvPost;
import d.a0.j_2;
import d.w.e_2;

public class MuvPostDataSourceFactory extends e_2.a<Integer, MuvPost> {

    public final MuvPostDaoImpl dao;
    public final j_2 statement;

    public MuvPostDataSourceFactory(MuvPostDaoImpl dao, j_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public e_2 a() {
        return new MuvPostDataSource(this,
                dao.database, statement,
                false, "muv_post", "video_module");
    }
}
