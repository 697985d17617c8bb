/*
 * Drives MubListFragment's pull-to-refresh spinner and its empty and error states from the first
 * entry of the list passed to a. While that entry's b.g() is false, it queues ShowRefreshRunnable
 * and rechecks emptiness. Once b.g() is true, it queues RefreshStopRunnable and reads the
 * is_has_failed flag to choose between the error view and the normal empty check. A null or empty
 * list is ignored.
 */
package app.mub.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import java.util.List;
import java.util.Objects;

import app.notification.HttpClientFactory;

public final class MubListRefreshObserver implements d.q.t {
    public final MubListFragment fragment;

    public MubListRefreshObserver(MubListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void a(Object obj) {
        MubListFragment mubListFragment = this.fragment;
        List info = (List) obj;
        Objects.requireNonNull(mubListFragment);
        if (info != null && !info.isEmpty()) {
            d.j0.s workInfo = (d.j0.s) info.get(0);
            if (!workInfo.b.g()) {
                SwipeRefreshLayout swipeRefreshLayout = mubListFragment.refreshLayout;
                // Skipped when the spinner is already refreshing; otherwise ShowRefreshRunnable
                // runs 150 ms later. The empty check below runs in both cases.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.postOnAnimationDelayed(new ShowRefreshRunnable(mubListFragment), 150);
                }
                mubListFragment.recyclerView.checkIfEmpty();
                return;
            }
            ViewGroup viewGroup = mubListFragment.refreshLayout;
            if (viewGroup != null) {
                // Because 250 ms is longer than the 150 ms show delay, a show queued by an earlier
                // update runs before this stop.
                viewGroup.postOnAnimationDelayed(new RefreshStopRunnable(mubListFragment), 250);
            }
            // The flag defaults to false, so a result without is_has_failed is treated as a
            // success and falls through to checkIfEmpty.
            boolean hasFailed = workInfo.c.b("is_has_failed", false);
            AutoFitGridRecyclerView autoFitGridRecyclerView = mubListFragment.recyclerView;
            if (autoFitGridRecyclerView != null) {
                // On failure, hasError is set and the list and empty view are hidden before the
                // error view is shown. The message is the no-connection text when
                // HttpClientFactory.isNetworkConnected returns false, and the generic error
                // otherwise.
                if (hasFailed) {
                    autoFitGridRecyclerView.hasError = true;
                    autoFitGridRecyclerView.hideList();
                    autoFitGridRecyclerView.hideEmptyView();
                    autoFitGridRecyclerView.showErrorView();
                    View view = mubListFragment.errorView;
                    if (view != null) {
                        ((TextView) view.findViewById(R.id.error_msg)).setText(mubListFragment.getString(!HttpClientFactory.isNetworkConnected(mubListFragment.getActivity()) ? R.string.error_msg_not_network_connection : R.string.error));
                        return;
                    }
                    return;
                }
                autoFitGridRecyclerView.checkIfEmpty();
            }
        }
    }
}
