/*
 * Hands each non-null PagedList it receives to differ.d of the home fragment's list adapter. Null
 * lists are skipped, and so is any update that arrives while listAdapter is still null; such an
 * update is dropped, not queued.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import app.ui.listeners2.CallbackPostListAdapter;

import java.util.Objects;

public final class HomeResultObserver implements d.q.t {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void a(Object obj) {
        RelatedVideosFragment fragment = this.mainFragment;
        PagedList pagedList = (PagedList) obj;
        Objects.requireNonNull(fragment);
        if (pagedList != null) {
            CallbackPostListAdapter callbackPostListAdapter = fragment.listAdapter;
            if (callbackPostListAdapter != null) {
                callbackPostListAdapter.differ.d(pagedList);
            }
        }
    }

    public HomeResultObserver(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
