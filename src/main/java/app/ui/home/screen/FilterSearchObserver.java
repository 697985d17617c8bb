/*
 * Forwards each non-null PagedList passed to a(Object) to the differ of the host
 * RelatedPostsFragment's adapter.
 */
package app.ui.home.screen;

import androidx.paging.PagedList;

import app.muv.list.MuvRelatedPostAdapter;

public final class FilterSearchObserver implements d.q.t {
    public final RelatedPostsFragment host;

    public FilterSearchObserver(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void a(Object v) {
        RelatedPostsFragment host = this.host;
        PagedList pagedList = (PagedList) v;
        if (pagedList != null) {
            // The adapter is read on each call; while it is null the list is dropped.
            MuvRelatedPostAdapter adapter = host.adapter;
            if (adapter != null) {
                adapter.differ.d(pagedList);
            }
        }
    }
}
