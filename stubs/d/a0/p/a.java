// Stand-in for androidx.room.paging.LimitOffsetDataSource under the project's short name: i()
// turns the rows of a cursor into items.
package d.a0.p;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetDataSource;

import java.util.List;

public abstract class a<T> extends LimitOffsetDataSource<T> implements d.w.e_2 {
    protected a(d.a0.h_2 db, d.a0.j_2 query, boolean inTransaction, String... tables) {
        super(db, query.query, inTransaction, tables);
    }
    @Override protected List<T> convertRows(Cursor cursor) { return i(cursor); }
    public abstract List<T> i(Cursor cursor);
}
