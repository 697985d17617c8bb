// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase under the project's short name: it holds
// the real database in c.
package d.c0.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class b {
    public final SupportSQLiteDatabase c;
    public b(SupportSQLiteDatabase c) { this.c = c; }
}
