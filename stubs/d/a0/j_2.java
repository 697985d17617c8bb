// Stand-in for androidx.room.RoomSQLiteQuery under the project's short name: it holds the real
// query in query and hands the bind calls on to it.
package d.a0;

import androidx.room.RoomSQLiteQuery;

public class j_2 {
    public final RoomSQLiteQuery query;
    public j_2(RoomSQLiteQuery query) { this.query = query; }
    public static j_2 e(String sql, int argCount) { return new j_2(RoomSQLiteQuery.acquire(sql, argCount)); }
    public void k(int index) { query.bindNull(index); }
    public void f(int index, long value) { query.bindLong(index, value); }
    public void o(int index, String value) { query.bindString(index, value); }
    public void A() { query.release(); }
}
