/*
 * Each call to a creates a new RecentPostDataSource from the DAO's database and the one shared
 * query object. It runs outside a transaction and names the table "muv_post_recent".
 */
package app.post.cache;

import app.model.post.muv.MuvPost2;
import d.a0.j_2;
import d.w.e_2;

public class RecentPostDataSourceFactory extends e_2.a<Integer, MuvPost2> {

    public final RecentPostDaoImpl dao;
    public final j_2 statement;

    public RecentPostDataSourceFactory(RecentPostDaoImpl dao, j_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public e_2 a() {
        return new RecentPostDataSource(this,
                dao.database, statement,
                false, "muv_post_recent");
    }
}
