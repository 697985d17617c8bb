/*
 * Hands each incoming value, cast to PagedList, to postAdapter.differ.d of a
 * RelatedPostsFragment2.
 */
package app.mub.ui;

import androidx.paging.PagedList;

public final class SearchResultsObserver2 implements d.q.t {

    public final RelatedPostsFragment2 owner;

    public SearchResultsObserver2(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        // Null values and a missing postAdapter are skipped. The cast happens only after both
        // checks pass.
        if (obj != null && owner.postAdapter != null) {
            // Submit this list each time to update the adapter.
            owner.postAdapter.differ.d((PagedList) obj);
        }
    }
}
