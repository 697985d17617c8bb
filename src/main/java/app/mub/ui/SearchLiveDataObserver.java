package app.mub.ui;

import androidx.paging.PagedList;

/**
 * Implements d.q.t for MubSearchFragment: a(Object) casts the value to PagedList and passes it to
 * the adapter's differ.d, skipping a null list or missing adapter.
 */
public final class SearchLiveDataObserver implements d.q.t {
    public final MubSearchFragment fragment;

    public SearchLiveDataObserver(MubSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubSearchFragment mubSearchFragment = this.fragment;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null && mubSearchFragment.adapter != null) {
            mubSearchFragment.adapter.differ.d(pagedList);
        }
    }
}
