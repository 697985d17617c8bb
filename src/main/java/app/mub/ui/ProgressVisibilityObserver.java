/*
 * Shows the loadMoreBar of a MubSearchFragment while the flag from the first element of an
 * incoming list, read as isWorkFinished, is false. Once the flag is true, the bar is hidden with
 * GONE.
 */
package app.mub.ui;

import android.view.View;

import java.util.List;

public final class ProgressVisibilityObserver implements d.q.t {

    public final MubSearchFragment owner;

    public ProgressVisibilityObserver(MubSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final MubSearchFragment fragment = owner;
        final List<d.j0.s> workInfos = (List<d.j0.s>) obj;

        // A null or empty list changes nothing. A null loadMoreBar is skipped in both branches.
        if (workInfos != null && !workInfos.isEmpty()) {
            final d.j0.s workInfo = workInfos.get(0);
            final boolean isWorkFinished = workInfo.b.g();

            if (!isWorkFinished) {
                if (fragment.loadMoreBar != null) {
                    fragment.loadMoreBar.setVisibility(View.VISIBLE);
                }
            } else if (fragment.loadMoreBar != null) {
                fragment.loadMoreBar.setVisibility(View.GONE);
            }
        }
    }
}
