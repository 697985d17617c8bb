package app.mub.ui;

import androidx.paging.PagedList;

/**
 * Implements d.q.t for MubSavedFragment: a(Object) casts the value to PagedList and passes it to
 * the adapter's differ.d, skipping a null list or missing adapter.
 */
public final class VideosLiveDataObserver implements d.q.t {
    public final MubSavedFragment fragment;

    public VideosLiveDataObserver(MubSavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubSavedFragment mubSavedFragment = this.fragment;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null && mubSavedFragment.adapter != null) {
            mubSavedFragment.adapter.differ.d(pagedList);
        }
    }
}
