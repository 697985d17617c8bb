// Stand-in for androidx.room.util.DBUtil under the project's short name.
package d.a0.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

public class b {
    public static Cursor b(d.a0.h_2 db, d.a0.j_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }
}
