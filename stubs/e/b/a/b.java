// Stand-in for com.bumptech.glide.Glide under the project's short name: d() and e() are with(),
// and g() loads a URL into the builder wrapper g_2.
package e.b.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class b {
    public final RequestManager manager;
    public b(RequestManager manager) { this.manager = manager; }
    public static b d(Context context) { return new b(Glide.with(context)); }
    public static b e(Activity activity) { return new b(Glide.with(activity)); }
    public g_2 g(String url) { return new g_2(manager.load(url)); }
}
