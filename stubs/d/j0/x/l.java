// Stand-in for androidx.work.impl.WorkManagerImpl under the project's short name: f() is
// getInstance and a() begins unique work, enqueued by its a().
package d.j0.x;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.Collections;

public class l extends d.j0.t {
    public l(WorkManager manager) { super(manager); }
    public static l f(Context context) { return new l(WorkManager.getInstance(context)); }
    public g_2 a(String name, d.j0.f_2 policy, d.j0.u request) {
        return new g_2(this, name, policy, Collections.singletonList(request));
    }
}
