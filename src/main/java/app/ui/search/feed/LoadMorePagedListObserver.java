package app.ui.search.feed;

import app.ui.youtube.list.YoutubeSearchAdapter;

import d.q.t;

import java.util.Objects;

/**
 * Passes each new paged list to the search adapter. A null list or a missing adapter is skipped.
 */
public final class LoadMorePagedListObserver implements t {
    public final VideoSearchFragment fragment;

    public LoadMorePagedListObserver(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoSearchFragment videoSearchFragment = this.fragment;
        d.w.h_2 pagedList = (d.w.h_2) obj;
        Objects.requireNonNull(videoSearchFragment);
        if (pagedList != null) {
            YoutubeSearchAdapter youtubeSearchAdapter = videoSearchFragment.adapter;
            if (youtubeSearchAdapter != null) {
                youtubeSearchAdapter.d.d(pagedList);
            }
        }
    }
}
