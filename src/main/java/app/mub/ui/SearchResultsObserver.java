/*
 * Hands each incoming PagedList to postAdapter.differ.d of a RelatedPostsFragment.
 */
package app.mub.ui;

import androidx.paging.PagedList;

public final class SearchResultsObserver implements d.q.t {

    public final RelatedPostsFragment owner;

    public SearchResultsObserver(RelatedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final RelatedPostsFragment fragment = owner;
        final PagedList contents = (PagedList) obj;

        // A null list, or one that arrives while postAdapter is null, is skipped and not stored
        // for a later submit.
        if (contents != null && fragment.postAdapter != null) {
            // Submit this list each time to update the adapter.
            fragment.postAdapter.differ.d(contents);
        }
    }
}
