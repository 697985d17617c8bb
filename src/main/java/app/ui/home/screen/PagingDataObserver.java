/*
 * Observer that hands each non-null paged list of related posts to the fragment's adapter differ,
 * skipping any update that arrives while postAdapter is still null.
 */
package app.ui.home.screen;

import androidx.paging.PagedList;

public final  class PagingDataObserver implements d.q.t {
    public final RelatedPostsFragment2 instance;

    public PagingDataObserver(RelatedPostsFragment2 obj) {
        this.instance = obj;
    }

    @Override
    public final void a(Object obj) {
        RelatedPostsFragment2 RelatedPostsFragment2 = this.instance;
        PagedList muvPostList = (PagedList) obj;
        if (muvPostList != null && RelatedPostsFragment2.postAdapter != null) {
            RelatedPostsFragment2.postAdapter.differ.d(muvPostList);
        }
    }
}
