// Stand-in for androidx.room.RoomDatabase under the short name the project's code uses; it hands
// every call on to the real Room 2.6.1 class.
package d.a0;

import androidx.room.RoomDatabase;

import java.util.List;

public abstract class h_2 extends RoomDatabase {
    public void b() { assertNotSuspendingTransaction(); }
    public void c() { beginTransaction(); }
    public void l() { setTransactionSuccessful(); }
    public void g() { endTransaction(); }

    /** RoomDatabase.Builder: the callbacks listed in d_5 are added when b() builds. */
    public static class a<T extends RoomDatabase> {
        public final RoomDatabase.Builder<T> builder;
        public List<RoomDatabase.Callback> d_5;
        public a(RoomDatabase.Builder<T> builder) { this.builder = builder; }
        public T b() {
            if (d_5 != null) for (RoomDatabase.Callback callback : d_5) builder.addCallback(callback);
            return builder.build();
        }
    }

    /** RoomDatabase.Callback whose onCreate is a(). */
    public abstract static class b extends RoomDatabase.Callback {
        @Override
        public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) { a(new d.c0.a.b(db)); }
        public abstract void a(d.c0.a.b db);
    }
}
