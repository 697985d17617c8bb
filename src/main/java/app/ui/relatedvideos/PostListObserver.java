/*
 * Feeds each non-null paged list emitted for the related videos into the fragment adapter's differ
 * through differ.d. An emission is dropped when the list is null or the fragment has no adapter
 * yet.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import androidx.lifecycle.Observer;

import app.ui.listeners2.CallbackPostListAdapter;

public final class PostListObserver implements Observer {

    public final RelatedVideosFragment2 fragment;

    public PostListObserver(RelatedVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RelatedVideosFragment2 fragment = this.fragment;
        PagedList list = (PagedList) obj;
        if (list != null) {
            CallbackPostListAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.differ.d(list);
            }
        }
    }
}
