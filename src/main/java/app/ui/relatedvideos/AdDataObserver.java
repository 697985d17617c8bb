package app.ui.relatedvideos;

import app.core.main.ui.adapter.list.post.SearchPostAdapter;

import java.util.Objects;

import d.q.t;
import d.w.h_2;

/**
 * Pushes each new paged list into the search adapter's differ; a null list or missing adapter is
 * skipped.
 */
public final class AdDataObserver implements t {
    public final VideoPostSearchFragment fragment;

    public AdDataObserver(VideoPostSearchFragment videoPostSearchFragment) {
        this.fragment = videoPostSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoPostSearchFragment fragment = this.fragment;

        h_2 list = (h_2) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {
            SearchPostAdapter adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
