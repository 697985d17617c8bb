/*
 * Passes each non-null paged list it receives to the differ of the RelatedPostsFragment's post
 * adapter, and skips it while that adapter is null.
 */
package app.ui.entry.detail;

import androidx.paging.PagedList;

/**
 * Callback function on paged data is retrieved
 */
public final class PlaybackObserver implements d.q.t<PagedList> {

    public final RelatedPostsFragment fragment;

    public PlaybackObserver(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PagedList plist) {
        if (plist != null && fragment.postAdapter != null) {
            fragment.postAdapter.differ.d(plist);
        }
    }
}
