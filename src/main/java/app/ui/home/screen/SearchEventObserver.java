/*
 * Forwards each non-null PagedList passed to a(Object) to the differ of the SearchFragment's
 * adapter.
 */
package app.ui.home.screen;

import androidx.paging.PagedList;

import app.muv.list.MuvPostAdapterAlt;

public final class SearchEventObserver implements d.q.t {
    public final SearchFragment holder;

    public SearchEventObserver(SearchFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object v) {
        SearchFragment holder = this.holder;
        PagedList pagedList = (PagedList) v;
        if (pagedList != null) {
            // Read on each call; while the adapter is null the list is dropped.
            MuvPostAdapterAlt adapter = holder.adapter;
            if (adapter != null) {
                adapter.differ.d(pagedList);
            }
        }
    }
}
