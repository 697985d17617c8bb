/*
 * Observer for RelatedVideosFragment2 that reacts only to the first element of each delivered
 * list. While that element's b.g() is false, the loading bar is shown. Once b.g() is true, the bar
 * is hidden, and if c.b returns true for "is_has_failed" (default false), a PrefetchTask is posted
 * to the main looper for 500 ms later.
 */
package app.ui.relatedvideos;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FeedStateObserver implements d.q.t {
    public final RelatedVideosFragment2 feedFragment;

    @Override
    public final void a(Object obj) {
        RelatedVideosFragment2 fragment = this.feedFragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        // A null or empty list leaves the loading bar as it is.
        if (list != null && !list.isEmpty()) {
            boolean isFailed = ((d.j0.s) list.get(0)).c.b("is_has_failed", false);
            if (!((d.j0.s) list.get(0)).b.g()) {
                fragment.showLoadingBar();
                return;
            }
            fragment.hideLoadingBar();
            if (isFailed) {
                new Handler(Looper.getMainLooper()).postDelayed(new PrefetchTask(fragment), TimeUnit.MILLISECONDS.toMillis(500));
            }
        }
    }

    public FeedStateObserver(RelatedVideosFragment2 fragment) {
        this.feedFragment = fragment;
    }
}
