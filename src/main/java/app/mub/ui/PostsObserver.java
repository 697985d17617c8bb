/*
 * Passes each non-null paged list to the differ of the fragment's postAdapter, reading the adapter
 * at each call and skipping the list while the adapter is null.
 */
package app.mub.ui;

import androidx.paging.PagedList;

import app.feed.adapters.ActivityVideoPostAdapter;

public final class PostsObserver implements d.q.t<PagedList> {

    public final MubPostListFragment fragment;


    public PostsObserver(final MubPostListFragment fragment) { this.fragment = fragment; }


    @Override
    public void a(PagedList posts) {
        if (posts != null) {
            final ActivityVideoPostAdapter adapter = fragment.postAdapter;
            // Submit list items to recycler view list
            if (adapter != null) {
                adapter.differ.d(posts);
            }
        }
    }
}
