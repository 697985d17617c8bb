/*
 * Maps the first element of each list passed to a(Object) onto the SearchFragment's progress bar
 * and not-found panel. Its b.g() picks between the in-progress and done layouts. Two keys read
 * through c.b, "no_results_found" and "is_has_failed", choose which message the panel shows.
 */
package app.ui.home.screen;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.alnetro.app.R;

import app.notification.HttpClientFactory;

import java.util.List;

public final class SearchResultsObserver implements d.q.t {
    public final SearchFragment holder;

    public SearchResultsObserver(SearchFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Object v) {
        SearchFragment holder = this.holder;
        List list = (List) v;
        if (list != null && !list.isEmpty()) {
            d.j0.s info = (d.j0.s) list.get(0);
            boolean finished = info.b.g();
            d.j0.e_2 output = info.c;
            boolean noResults = output.b("no_results_found", false);
            boolean failed = output.b("is_has_failed", false);
            // While in progress the panel is hidden and the progress bar shown; a null progress
            // bar is skipped.
            if (!finished) {
                holder.notFoundView.setVisibility(View.GONE);
                ProgressBar progressBar = holder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                ProgressBar progressBar = holder.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // With neither flag set, the panel keeps whatever visibility it already had.
                if (noResults || failed) {
                    holder.notFoundView.setVisibility(View.VISIBLE);
                    TextView messageView = (TextView) holder.notFoundView.findViewById(R.id.msg_1);
                    TextView hintView = (TextView) holder.notFoundView.findViewById(R.id.msg_2);
                    Button retryButton = (Button) holder.notFoundView.findViewById(R.id.retry_btn);
                    // Failure wins over no results, so with both true the error text and retry
                    // button appear. The hint is made invisible, which keeps its space, and its
                    // old text is not reset.
                    if (failed) {
                        hintView.setVisibility(View.INVISIBLE);
                        retryButton.setVisibility(View.VISIBLE);
                        // The message reports no network connection when
                        // HttpClientFactory.isNetworkConnected() is false, and a generic error
                        // otherwise.
                        messageView.setText(holder.getString(!HttpClientFactory.isNetworkConnected(holder.getActivity())
                                ? R.string.error_msg_not_network_connection
                                : R.string.error));
                    } else {
                        messageView.setText(holder.getString(R.string.search_no_results));
                        hintView.setText(holder.getString(R.string.search_try_different_keywords));
                        hintView.setVisibility(View.VISIBLE);
                        retryButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
