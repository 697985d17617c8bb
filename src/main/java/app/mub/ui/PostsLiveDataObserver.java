/*
 * Implements d.q.t for MubPostSearchFragment: a(Object) casts its value to PagedList and passes it
 * to the adapter's differ.d. It ignores a null list and skips the call while the fragment has no
 * adapter.
 */
package app.mub.ui;

import androidx.paging.PagedList;

public final class PostsLiveDataObserver implements d.q.t {
    public final MubPostSearchFragment fragment;

    public PostsLiveDataObserver(MubPostSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubPostSearchFragment mubPostSearchFragment = this.fragment;
        PagedList pagedList = (PagedList) obj;
        if (pagedList != null && mubPostSearchFragment.adapter != null) {
            mubPostSearchFragment.adapter.differ.d(pagedList);
        }
    }
}
