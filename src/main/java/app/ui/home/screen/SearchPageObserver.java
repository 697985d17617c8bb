/*
 * Pushes each paged list emitted for a MuvPostListFragment into that fragment's MuvPostAdapter. It
 * skips null lists and the case where the adapter has not been created yet.
 */
package app.ui.home.screen;

import androidx.paging.PagedList;

import app.muv.list.MuvPostAdapter;

import java.util.Objects;

public final class SearchPageObserver implements d.q.t {
    public final MuvPostListFragment searchFragment;

    public SearchPageObserver(MuvPostListFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void a(Object o) {
        MuvPostListFragment fragment = searchFragment;
        PagedList objects = (PagedList) o;

        Objects.requireNonNull(fragment);
        if (null != objects) {
            MuvPostAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.differ.d(objects);
            }
        }
    }
}
