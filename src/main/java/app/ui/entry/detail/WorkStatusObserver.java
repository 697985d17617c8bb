/*
 * Looks only at the first work entry and ignores null or empty lists. When the flag read into
 * isRunning is false, the fragment's loading bar is shown. Otherwise the bar is hidden, and if the
 * is_has_failed value read from c is true, a ReloadPlayerTask is posted to the main thread after
 * 500 ms.
 */
package app.ui.entry.detail;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WorkStatusObserver implements d.q.t<List<d.j0.s>> {

    public final RelatedPostsFragment fragment;

    public WorkStatusObserver(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(List<d.j0.s> workInfos) {

        if (workInfos == null || workInfos.isEmpty()) {
            return;
        }

        final d.j0.s workInfo = workInfos.get(0);
        final boolean isRunning = workInfo.b.g();
        final boolean isFailed = workInfo.c.b("is_has_failed", false);

        if (!isRunning) {
            fragment.showLoadingBar();
        } else {
            fragment.hideLoadingBar();
            if (isFailed) {
                new Handler(Looper.getMainLooper()).postDelayed(new ReloadPlayerTask(fragment), TimeUnit.MILLISECONDS.toMillis(500));
            }
        }
    }
}
