package app.ui.home.screen;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows or hides the loading bar from the state of the first work item and
 * schedules a refresh shortly after a failed run.
 */
public final class WorkStatusObserver implements d.q.t {

    public final RelatedPostsFragment2 owner;

    public WorkStatusObserver(final RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object o) {
        final RelatedPostsFragment2 owner = this.owner;
        List workInfos = (List) o;
        // Only the first work item counts. A null or empty list leaves the bar unchanged.
        if (workInfos != null && !workInfos.isEmpty()) {
            d.j0.s workInfo = (d.j0.s) workInfos.get(0);
            boolean isFinished = workInfo.b.g();
            boolean hasFailed = workInfo.c.b("is_has_failed", false);
            if (!isFinished) {
                owner.showLoadingBar();
            } else {

                owner.hideLoadingBar();
                if (hasFailed) {
                    // After a finished run that failed, one refresh is posted to the main thread
                    // 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefresh(owner), TimeUnit.MILLISECONDS.toMillis(500));
                }
            }
        }
    }
}
