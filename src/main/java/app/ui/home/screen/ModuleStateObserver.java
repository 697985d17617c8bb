/*
 * Drives a RelatedPostsFragment's loading bar from the first element of each list passed to
 * a(Object). It schedules a background refresh 500 ms later when c.b("is_has_failed", false) is
 * true.
 */
package app.ui.home.screen;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ModuleStateObserver implements d.q.t {
    public final RelatedPostsFragment host;

    public ModuleStateObserver(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void a(Object v) {
        RelatedPostsFragment host = this.host;
        List list = (List) v;
        if (list != null && !list.isEmpty()) {
            d.j0.s info = (d.j0.s) list.get(0);
            boolean finished = info.b.g();
            boolean failed = info.c.b("is_has_failed", false);
            // While b.g() is false the bar is shown and the failure flag is ignored; the delayed
            // refresh is only posted once b.g() is true.
            if (!finished) {
                host.showLoadingBar();
            } else {
                host.hideLoadingBar();
                if (failed) {
                    new Handler(Looper.getMainLooper()).postDelayed(new RefreshDelayedRunnable(host), TimeUnit.MILLISECONDS.toMillis(500L));
                }
            }
        }
    }
}
