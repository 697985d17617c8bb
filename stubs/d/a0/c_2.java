// Stand-in for androidx.room.EntityInsertionAdapter under the project's short name: b() gives the
// SQL, d() binds a row, e() inserts a list and g() inserts one row and returns its id.
package d.a0;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(h_2 database) { super(database); }
    @Override protected String createQuery() { return b(); }
    @Override protected void bind(SupportSQLiteStatement statement, T entity) { d(new d.c0.a.f.f_2(statement), entity); }
    public abstract String b();
    public abstract void d(d.c0.a.f.f_2 statement, T entity);
    public void e(List<? extends T> entities) { insert(entities); }
    public long g(T entity) { return insertAndReturnId(entity); }
}
