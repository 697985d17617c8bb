// Stand-in for androidx.room.SharedSQLiteStatement under the project's short name: b() gives the
// SQL, a() acquires the statement and c() releases it.
package d.a0;

import androidx.room.SharedSQLiteStatement;

public abstract class m extends SharedSQLiteStatement {
    public m(h_2 database) { super(database); }
    @Override protected String createQuery() { return b(); }
    public abstract String b();
    public d.c0.a.f.f_2 a() { return new d.c0.a.f.f_2(acquire()); }
    public void c(d.c0.a.f.f_2 statement) { release(statement.c); }
}
