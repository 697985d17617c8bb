// Stand-in for androidx.room.SharedSQLiteStatement under the project's short name: b() gives the
// SQL, a() acquires the statement (the shared one in c while the flag a is free) and c() releases it.
package d.a0;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final h_2 database;
    public d.c0.a.f.f_2 c;

    public m(h_2 database) { this.database = database; }

    public abstract String b();

    public d.c0.a.f.f_2 a() {
        database.assertNotMainThread();
        if (!a.compareAndSet(false, true)) return new d.c0.a.f.f_2(database.compileStatement(b()));
        if (c == null) c = new d.c0.a.f.f_2(database.compileStatement(b()));
        return c;
    }

    public void c(d.c0.a.f.f_2 statement) {
        if (statement == c) a.set(false);
    }
}
