/*
 * Hands each non-null PagedList passed to a(...) to the differ of the VideoFeedFragment's
 * YoutubeVideoAdapter.
 */
package app.ui.search.feed;

import androidx.paging.PagedList;

import app.ui.youtube.list.YoutubeVideoAdapter;

import d.q.t;

import java.util.Objects;

public final class PagedListObserver implements t {
    public final VideoFeedFragment fragment;

    public PagedListObserver(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoFeedFragment videoFeedFragment = this.fragment;
        PagedList pagedList = (PagedList) obj;
        Objects.requireNonNull(videoFeedFragment);
        if (pagedList != null) {
            YoutubeVideoAdapter youtubeVideoAdapter = videoFeedFragment.adapter;
            // A list delivered before the adapter exists is not kept; only a later delivery will
            // reach it.
            if (youtubeVideoAdapter != null) {
                youtubeVideoAdapter.differ.d(pagedList);
            }
        }
    }
}
