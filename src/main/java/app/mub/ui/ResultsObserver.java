/*
 * Passes each incoming PagedList to adapter.differ.d of a MubListFragment.
 */
package app.mub.ui;

import androidx.paging.PagedList;

public final class ResultsObserver implements d.q.t {

    public final MubListFragment owner;

    public ResultsObserver(MubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final MubListFragment fragment = owner;
        final PagedList mubs = (PagedList) obj;
        // A null list, or one that arrives while adapter is null, is dropped and not kept for
        // later.
        if (mubs != null && fragment.adapter != null) {
            // Submit this list each time to update the adapter.
            fragment.adapter.differ.d(mubs);
        }
    }
}
