package app.ui.entry;

import androidx.paging.PagedList;

/**
 * Passes each new page list of search results to the adapter.
 */
public final class SearchResultObserver implements d.q.t {

    public final EntrySearchFragment searchFragment;

    public SearchResultObserver(final EntrySearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void a(final Object o) {
        final PagedList entries = (PagedList) o;
        // Null pages and an adapter not yet created are skipped; each page list goes to the
        // adapter's differ.
        if (entries != null && searchFragment.adapter != null) {
            searchFragment.adapter.differ.d(entries);
        }
    }
}
