/*
 * Hands each non-null PagedList passed to a(...) to the differ of the VideoSearchFragment's
 * YoutubeSearchAdapter.
 */
package app.ui.search.feed;

import androidx.paging.PagedList;

import app.ui.youtube.list.YoutubeSearchAdapter;

import d.q.t;

import java.util.Objects;

public final class LoadMorePagedListObserver implements t {
    public final VideoSearchFragment fragment;

    public LoadMorePagedListObserver(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoSearchFragment videoSearchFragment = this.fragment;
        PagedList pagedList = (PagedList) obj;
        Objects.requireNonNull(videoSearchFragment);
        if (pagedList != null) {
            YoutubeSearchAdapter youtubeSearchAdapter = videoSearchFragment.adapter;
            // The list is dropped if the adapter is not created yet; a later delivery is needed to
            // show it.
            if (youtubeSearchAdapter != null) {
                youtubeSearchAdapter.differ.d(pagedList);
            }
        }
    }
}
