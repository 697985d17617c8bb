/*
 * Passes each non-null PagedList it observes to the list fragment's adapter through differ.d, and
 * ignores updates until listAdapter exists.
 */
package app.ui.entry;

import androidx.paging.PagedList;

public final class SearchResultObserver2 implements d.q.t {
    public final EntryListFragment fragment;

    public SearchResultObserver2(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        EntryListFragment fragment = this.fragment;
        PagedList entries = (PagedList) obj;
        if (entries != null && fragment.listAdapter != null) {
            fragment.listAdapter.differ.d(entries);
        }
    }
}
