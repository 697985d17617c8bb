/*
 * Passes each non-null PagedList that arrives in a to the differ of VideoListFragment's
 * postAdapter, by calling d on it. A null list or a null adapter field means nothing happens.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import app.ui.listeners2.VideoPostAdapter;

import java.util.Objects;

import d.q.t;

public final class RelatedDataObserver implements t {
    public final VideoListFragment fragment;

    public RelatedDataObserver(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoListFragment fragment = this.fragment;

        // The unchecked cast throws ClassCastException if a receives anything other than a
        // PagedList or null.
        PagedList list = (PagedList) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {
            VideoPostAdapter adapter = fragment.postAdapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
