/*
 * Passes each non-null PagedList that arrives in a to the differ of the VideoPostListAdapter held
 * by SavedVideoListFragment, by calling d on it. A null list or a null adapter field means nothing
 * happens.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import app.ui.listeners2.VideoPostListAdapter;

import java.util.Objects;

import d.q.t;

public final class MoreDataObserver implements t {
    public final SavedVideoListFragment fragment;

    public MoreDataObserver(SavedVideoListFragment savedVideoListFragment) {
        this.fragment = savedVideoListFragment;
    }

    @Override
    public final void a(Object obj) {
        SavedVideoListFragment fragment = this.fragment;

        // The unchecked cast throws ClassCastException if a receives anything other than a
        // PagedList or null.
        PagedList list = (PagedList) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {
            VideoPostListAdapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
