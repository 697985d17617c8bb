/*
 * Passes each non-null PagedList that arrives in a to the differ of the VideoPostAdapter2 held by
 * VideoPostSearchFragment, by calling d on it. A null list or a null adapter field means nothing
 * happens.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import app.ui.listeners2.VideoPostAdapter2;

import java.util.Objects;

import d.q.t;

public final class AdDataObserver implements t {
    public final VideoPostSearchFragment fragment;

    public AdDataObserver(VideoPostSearchFragment videoPostSearchFragment) {
        this.fragment = videoPostSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoPostSearchFragment fragment = this.fragment;

        // The unchecked cast throws ClassCastException if a receives anything other than a
        // PagedList or null.
        PagedList list = (PagedList) obj;

        Objects.requireNonNull(fragment);

        if (list != null) {
            VideoPostAdapter2 adapter = fragment.adapter;

            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
