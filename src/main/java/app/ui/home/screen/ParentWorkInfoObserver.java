/*
 * Observer that hands each non-null paged list of saved posts to the fragment adapter's differ,
 * and does nothing until the fragment has created its adapter.
 */
package app.ui.home.screen;

import androidx.paging.PagedList;

public final class ParentWorkInfoObserver implements d.q.t {

    public final SavedPostsFragment fragment;

    public ParentWorkInfoObserver(SavedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        SavedPostsFragment fragment = this.fragment;
        PagedList data = (PagedList) obj;
        if (data != null && fragment.adapter != null) {
            fragment.adapter.differ.d(data);
        }
    }
}
