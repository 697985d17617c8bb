/*
 * Passes each non-null PagedList that arrives in a to the differ of the PostListAdapter held by
 * RecentVideoListFragment, by calling d on it. A null list or a null adapter field means nothing
 * happens.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import app.ui.listeners2.PostListAdapter;

import java.util.Objects;

import d.q.t;

public final class ListDataObserver implements t {
    public final RecentVideoListFragment fragment;

    public ListDataObserver(RecentVideoListFragment recentVideoListFragment) {
        this.fragment = recentVideoListFragment;
    }

    @Override
    public final void a(Object obj) {
        RecentVideoListFragment fragment = this.fragment;

        // The unchecked cast throws ClassCastException if a receives anything other than a
        // PagedList or null.
        PagedList list = (PagedList) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {

            PostListAdapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
