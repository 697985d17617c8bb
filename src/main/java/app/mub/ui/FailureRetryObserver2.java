/*
 * Mirrors the loading-bar and retry handling for a RelatedPostsFragment2. While the flag read as
 * isWorkFinished is false, the loading bar is shown. Once it is true, the bar is hidden, and if
 * "is_has_failed" is true a DelayedLoadRunnable2 is posted to the main thread after 500 ms to
 * resubmit a RelatedPostsTask.
 */
package app.mub.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FailureRetryObserver2 implements d.q.t {

    public final RelatedPostsFragment2 owner;

    public FailureRetryObserver2(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final RelatedPostsFragment2 fragment = owner;
        final List<d.j0.s> workInfos = (List<d.j0.s>) obj;

        // A null or empty list changes nothing.
        if (workInfos != null && !workInfos.isEmpty()) {
            final d.j0.s workInfo = workInfos.get(0);
            final boolean isWorkFinished = workInfo.b.g();
            final boolean isHasFailed = workInfo.c.b("is_has_failed", false);

            if (!isWorkFinished) {
                // Work is running
                fragment.showLoadingBar();
            } else { // Work is finished
                fragment.hideLoadingBar();
                // "is_has_failed" defaults to false, so a result without that key triggers no
                // retry.
                if (isHasFailed) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new DelayedLoadRunnable2(fragment),
                            TimeUnit.MILLISECONDS.toMillis(
                                    500L
                            )
                    );
                }
            }
        }
    }
}
