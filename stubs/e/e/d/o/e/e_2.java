// Stand-in for Firebase Dynamic Links' client (the service is shut down; not served) under the
// project's short name: a_4.b() answers a short-link request with the long link it carries.
package e.e.d.o.e;

import android.net.Uri;

import com.google.android.gms.tasks.Tasks;

public class e_2 {
    public final Api a_4 = new Api();

    public static class Api {
        public e.e.b.d.l.i_2 b(j_2 request) {
            Uri link = request.parameters.getParcelable("dynamicLink");
            return new e.e.b.d.l.i_2(Tasks.forResult(new e.e.d.o.d_2(link)));
        }
    }
}
