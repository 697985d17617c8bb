// Stand-in for Firebase Dynamic Links (the service is shut down; not served) under the project's
// short name: c() is getInstance, a() createDynamicLink, and b() getDynamicLink, which reads the
// deep link from the "link" parameter of a long dynamic link and gives no link data otherwise.
package e.e.d.o;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class b {
    private static final b instance = new b();
    private final e.e.d.o.e.e_2 client = new e.e.d.o.e.e_2();

    public static b c() { return instance; }

    public a a() { return new a(client); }

    public e.e.b.d.l.i_2 b(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        c_2 result = link == null ? null : new c_2(new DynamicLinkData(link));
        return new e.e.b.d.l.i_2(Tasks.forResult(result));
    }
}
