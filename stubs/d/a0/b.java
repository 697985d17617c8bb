// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under the project's short name: b()
// gives the SQL and d() binds a row.
package d.a0;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(h_2 database) { super(database); }
    @Override protected String createQuery() { return b(); }
    @Override protected void bind(SupportSQLiteStatement statement, T entity) { d(new d.c0.a.f.f_2(statement), entity); }
    public abstract String b();
    public abstract void d(d.c0.a.f.f_2 statement, T entity);
}
