/*
 * Observes a list whose first element is a d.j0.s and drives the list fragment's pull-to-refresh
 * spinner from it. When workInfo.b.g() is false, it posts StartRefreshTask after 150 ms unless the
 * spinner is already running. Otherwise it marks the fragment's category as refreshed in
 * preferences and posts StopRefreshTask after 250 ms.
 */
package app.ui.entry;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.notification.PreferenceStore;

import java.util.List;

public final class ListRefreshObserver implements d.q.t {
    
    public final EntryListFragment fragment;

    public ListRefreshObserver(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {
        EntryListFragment fragment = this.fragment;
        List items = (List) obj;
        // Null or empty lists are ignored, and only the first element is consulted.
        if (items == null || items.isEmpty())
            return;

        d.j0.s workInfo = (d.j0.s) items.get(0);
        if (!workInfo.b.g()) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                // The isRefreshing check avoids posting another start while the spinner is already
                // running.
                swipeRefreshLayout.postOnAnimationDelayed(new StartRefreshTask(fragment), 150L);
            }
        } else {
            PreferenceStore.setCategoryRefreshed(fragment.getActivity(), fragment.categoryId, true);
            ViewGroup swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.postOnAnimationDelayed(new StopRefreshTask(fragment), 250L);
            }
        }
    }
}
