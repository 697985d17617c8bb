/*
 * Updates MubPostListFragment's swipe spinner and list states from the first entry of the list
 * passed to a, registered under the mub_post_refresh_work key for the module. While that entry's
 * b.g() is false, it only queues SetRefreshingRunnable. Once b.g() is true, it queues
 * StopRefreshRunnable and uses the is_has_failed flag to show either the error view or the normal
 * empty check. A null or empty list is ignored.
 */
package app.mub.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import java.util.List;
import java.util.Objects;

import app.notification.HttpClientFactory;

public final class MubSearchRefreshObserver implements d.q.t {
    public final MubPostListFragment fragment;

    public MubSearchRefreshObserver(MubPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubPostListFragment fragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        if (list != null && !list.isEmpty()) {
            d.j0.s workInfo = (d.j0.s) list.get(0);
            if (!workInfo.b.g()) {
                SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefresh;
                // Queued 150 ms later, and only when the spinner is not already refreshing. Unlike
                // the finished branch, this branch does not recheck the list.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.postOnAnimationDelayed(new SetRefreshingRunnable(fragment), 150);
                    return;
                }
                return;
            }
            ViewGroup viewGroup = fragment.swipeRefresh;
            if (viewGroup != null) {
                // Because 250 ms is longer than the 150 ms show delay, a show queued by an earlier
                // update runs before this stop.
                viewGroup.postOnAnimationDelayed(new StopRefreshRunnable(fragment), 250);
            }
            // A missing flag reads as false and is treated as a success.
            boolean hasFailed = workInfo.c.b("is_has_failed", false);
            RecyclerEmptyErrorView recyclerEmptyErrorView = fragment.videoList;
            if (recyclerEmptyErrorView != null) {
                // On failure, the list, empty view and progress view are hidden before the error
                // view is shown. The message is the no-connection text when
                // HttpClientFactory.isNetworkConnected returns false, and the generic error
                // otherwise.
                if (hasFailed) {
                    recyclerEmptyErrorView.hasError = true;
                    recyclerEmptyErrorView.hideList();
                    recyclerEmptyErrorView.hideEmptyView();
                    recyclerEmptyErrorView.hideProgressView();
                    recyclerEmptyErrorView.showErrorView();
                    View view = fragment.errorView;
                    if (view != null) {
                        ((TextView) view.findViewById(R.id.error_msg)).setText(fragment.getString(!HttpClientFactory.isNetworkConnected(fragment.getActivity()) ? R.string.error_msg_not_network_connection : R.string.error));
                        return;
                    }
                    return;
                }
                recyclerEmptyErrorView.checkIfEmpty();
            }
        }
    }
}
