// Stand-in for the sqlite statement under the project's short name: c is the real
// SupportSQLiteStatement, so its bind calls go straight to it.
package d.c0.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 {
    public final SupportSQLiteStatement c;
    public f_2(SupportSQLiteStatement c) { this.c = c; }
    public int d() { return c.executeUpdateDelete(); }
}
