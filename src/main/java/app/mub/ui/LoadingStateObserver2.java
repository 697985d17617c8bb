/*
 * Switches the load-more indicator of a RelatedPostsFragment from the first element of an incoming
 * list. It calls showLoadMoreLoading while the flag read as isWorkFinished is false and
 * showLoadMoreIdle once it is true.
 */
package app.mub.ui;

import java.util.List;

public final class LoadingStateObserver2 implements d.q.t {

    public final RelatedPostsFragment owner;

    public LoadingStateObserver2(RelatedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final RelatedPostsFragment fragment = owner;
        final List<d.j0.s> workInfos = (List<d.j0.s>) obj;

        // A null or empty list leaves the indicator as it is.
        if (workInfos != null && !workInfos.isEmpty()) {
            final d.j0.s workInfo = workInfos.get(0);
            final boolean isWorkFinished = workInfo.b.g();

            if (!isWorkFinished) {
                // Work is running
                fragment.showLoadMoreLoading();
            } else { // Work is finished
                fragment.showLoadMoreIdle();
            }
        }
    }
}
