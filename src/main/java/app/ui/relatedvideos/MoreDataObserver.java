package app.ui.relatedvideos;

import app.ui.listeners2.VideoPostListAdapter;

import java.util.Objects;

import d.q.t;
import d.w.h_2;

/**
 * Pushes each new paged list into the adapter's differ; a null list or missing adapter is skipped.
 */
public final class MoreDataObserver implements t {
    public final SavedVideoListFragment fragment;

    public MoreDataObserver(SavedVideoListFragment savedVideoListFragment) {
        this.fragment = savedVideoListFragment;
    }

    @Override
    public final void a(Object obj) {
        SavedVideoListFragment fragment = this.fragment;

        h_2 list = (h_2) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {
            VideoPostListAdapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
