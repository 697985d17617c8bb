package app.ui.relatedvideos;

import app.ui.listeners2.PostListAdapter;

import java.util.Objects;

import d.q.t;
import d.w.h_2;

/**
 * Pushes each new paged list into the adapter's differ; a null list or missing adapter is skipped.
 */
public final class ListDataObserver implements t {
    public final RecentVideoListFragment fragment;

    public ListDataObserver(RecentVideoListFragment recentVideoListFragment) {
        this.fragment = recentVideoListFragment;
    }

    @Override
    public final void a(Object obj) {
        RecentVideoListFragment fragment = this.fragment;

        h_2 list = (h_2) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {

            PostListAdapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
