/*
 * Drives the loading, error and empty display of a VideoListFragment from the list passed to
 * a(...), reading only its first element. While that element's b.g() is false, it starts the
 * swipe-refresh spinner after 150 ms and re-checks the recycler for emptiness. Once b.g() is true,
 * it stops the spinner after 250 ms. The recycler then shows either the error view or its normal
 * empty check, chosen by the boolean under "is_has_failed" in the element's c.
 */
package app.ui.relatedvideos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.R;
import app.notification.HttpClientFactory;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import d.j0.s;
import d.q.t;

import java.util.List;
import java.util.Objects;

public final class SearchLoadStateObserver implements t {
    public final VideoListFragment fragment;

    public SearchLoadStateObserver(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoListFragment videoListFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(videoListFragment);
        // A null or empty list is ignored, so the spinner and views keep whatever state they had.
        if (list != null && !list.isEmpty()) {
            s workInfo = (s) list.get(0);
            boolean finished = workInfo.b.g();
            // A missing key defaults to false, so a finished entry without the flag takes the
            // success path.
            boolean hasFailed = workInfo.c.b("is_has_failed", false);
            if (!finished) {
                SwipeRefreshLayout swipeRefreshLayout = videoListFragment.swipeRefreshLayout;
                // Skipping this when the spinner is already running keeps repeated deliveries from
                // posting more start runnables.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.postOnAnimationDelayed(new SwipeRefreshStartRunnable(videoListFragment), 150);
                }
                videoListFragment.recyclerView.checkIfEmpty();
            } else {
                ViewGroup viewGroup = videoListFragment.swipeRefreshLayout;
                if (viewGroup != null) {
                    viewGroup.postOnAnimationDelayed(new SwipeRefreshStopRunnable(videoListFragment), 250);
                }
                RecyclerEmptyErrorView recyclerEmptyErrorView = videoListFragment.recyclerView;
                if (recyclerEmptyErrorView != null) {
                    if (hasFailed) {
                        // The flag is set and the error view shown before checkIfEmpty runs, so
                        // that call already sees hasError as true.
                        recyclerEmptyErrorView.hasError = true;
                        recyclerEmptyErrorView.hideEmptyView();
                        recyclerEmptyErrorView.hideList();
                        recyclerEmptyErrorView.showErrorView();
                        recyclerEmptyErrorView.checkIfEmpty();
                        View errorView = videoListFragment.errorView;
                        if (errorView != null) {
                            TextView textView = (TextView) errorView.findViewById(R.id.error_msg);
                            // Without a connection the message says so, otherwise it shows the generic error
                            textView.setText(videoListFragment.getString(!HttpClientFactory.isNetworkConnected(videoListFragment.getActivity())
                                    ? R.string.error_msg_not_network_connection : R.string.error));
                        }
                    } else {
                        // On success only the normal empty check runs, so an empty result shows
                        // the empty view instead of the list.
                        recyclerEmptyErrorView.checkIfEmpty();
                    }
                }
            }
        }
    }
}
