/*
 * Observer of work states that drives the post list's refresh spinner and its empty and error
 * views. While the first state's b.g() is false, it schedules the spinner to start after 150 ms
 * and rechecks emptiness. Once b.g() is true, it schedules the spinner to stop after 250 ms. It
 * then shows the error view if the state's c data has is_has_failed set, and otherwise rechecks
 * emptiness.
 */
package app.ui.home.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import java.util.List;

public final class LoadStateObserver implements d.q.t {

    public final MuvPostListFragment owner;

    public LoadStateObserver(MuvPostListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        MuvPostListFragment fragment = this.owner;
        List states = (List) obj;
        if (states == null || states.isEmpty()) {
            return;
        }
        d.j0.s stateInfo = (d.j0.s) states.get(0);
        boolean isLoadedState = stateInfo.b.g();
        boolean isError = stateInfo.c.b("is_has_failed", false);

        if (!isLoadedState) {
            SwipeRefreshLayout layout = fragment.swipeRefreshLayout;
            // No start is queued when the spinner is already showing, so repeated running states
            // do not keep posting starts.
            if (layout != null && !layout.isRefreshing()) {
                layout.postOnAnimationDelayed(new RefreshStartRunnable(fragment), 150);
            }
            fragment.recyclerView.checkIfEmpty();
            return;
        }

        ViewGroup layout = fragment.swipeRefreshLayout;
        if (layout != null) {
            layout.postOnAnimationDelayed(new RefreshStopRunnable(fragment), 250);
        }

        AutoFitGridRecyclerView recycler = fragment.recyclerView;
        if (recycler != null) {
            if (isError) {
                recycler.hasError = true;
                recycler.hideList();
                recycler.hideProgressView();
                recycler.showErrorView();
                View errView = fragment.errorView;
                if (errView != null) {
                    // The message depends on connectivity: a generic error when a network is
                    // connected, and a no-connection message when none is.
                    boolean isConnected = app.notification.HttpClientFactory.isNetworkConnected(fragment.getActivity());
                    int resId = isConnected ? R.string.error : R.string.error_msg_not_network_connection;
                    ((TextView) errView.findViewById(R.id.error_msg)).setText(fragment.getString(resId));
                }
            } else {
                recycler.checkIfEmpty();
            }
        }
    }
}
