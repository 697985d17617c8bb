/*
 * On each call to a, builds a new SearchPostDataSource from the held DAO's database and the one
 * shared query object. It runs outside a transaction and names the table "mub_post_search".
 */
package app.data.dao.mub;

import app.ads.data.db.entity.MubPostFragmentModel;
import d.a0.j_2;
import d.w.e_2;

public class SearchPostDataSourceFactory extends e_2.a<Integer, MubPostFragmentModel> {

    public final SearchPostDaoImpl database;
    public final j_2 statement;

    public SearchPostDataSourceFactory(SearchPostDaoImpl database, j_2 statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public e_2 a() {
        return new SearchPostDataSource(this,
                database.database, statement,
                false, "mub_post_search");
    }

}
