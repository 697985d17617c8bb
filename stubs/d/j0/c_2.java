// Stand-in for androidx.work.Constraints under the project's short name: its builder a holds the
// network type in a.
package d.j0;

import androidx.work.Constraints;
import androidx.work.NetworkType;

public class c_2 {
    public final Constraints constraints;
    public c_2(a builder) {
        constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.valueOf(builder.a.name())).build();
    }

    public static class a {
        public m a = m.NOT_REQUIRED;
    }
}
