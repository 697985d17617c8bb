/*
 * Drives the search screen's progress bar and empty view from the first element of each delivered
 * list. While that element's b.g() is false, the empty view is hidden and the progress bar shown.
 * Once b.g() is true, the bar is hidden, and the values c.b returns for "no_results_found" and
 * "is_has_failed" (both default false) choose what the empty view shows. A failure shows an error
 * message with a retry button. No results shows a two-line hint without the button. When neither
 * flag is set, the empty view keeps the state it had while loading, which is hidden.
 */
package app.ui.relatedvideos;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import app.notification.HttpClientFactory;

import com.alnetro.app.R;

import java.util.List;
import java.util.Objects;

public final class SearchResultsObserver implements d.q.t {
    public final VideoPostSearchFragment searchFragment;

    @Override
    public final void a(Object obj) {
        VideoPostSearchFragment fragment = this.searchFragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        if (list != null && !list.isEmpty()) {
            d.j0.s workInfo = (d.j0.s) list.get(0);
            boolean isFinished = workInfo.b.g();
            d.j0.e_2 error = workInfo.c;
            boolean noResultsFound = error.b("no_results_found", false);
            boolean isFailed = error.b("is_has_failed", false);
            if (isFinished) {
                ProgressBar progressBar = fragment.progressBar;
                // progressBar can be null, so both visibility updates are guarded.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (noResultsFound || isFailed) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) fragment.emptyView.findViewById(R.id.msg_1);
                    TextView textView2 = (TextView) fragment.emptyView.findViewById(R.id.msg_2);
                    Button button = (Button) fragment.emptyView.findViewById(R.id.retry_btn);
                    // isFailed is tested first, so when both flags are true, the error layout wins
                    // over the no-results text.
                    if (isFailed) {
                        // msg_2 is made INVISIBLE rather than GONE, so it keeps its space in the
                        // layout.
                        textView2.setVisibility(View.INVISIBLE);
                        button.setVisibility(View.VISIBLE);
                        // Connectivity is checked when the result arrives: with no network
                        // connection the not-connected message is chosen, otherwise the generic
                        // error string.
                        textView.setText(fragment.getString(!HttpClientFactory.isNetworkConnected(fragment.getActivity())?R.string.error_msg_not_network_connection:R.string.error));
                        return;
                    }
                    // In the no-results case the retry button is GONE, because searching again
                    // with the same words would not help.
                    textView.setText(fragment.getString(R.string.search_no_results));
                    textView2.setText(fragment.getString(R.string.search_try_different_keywords));
                    textView2.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // Reached while the work is unfinished; hiding the empty view here clears any message
            // left from the previous search.
            fragment.emptyView.setVisibility(View.GONE);
            ProgressBar progressBar2 = fragment.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.VISIBLE);
            }
        }
    }

    public SearchResultsObserver(VideoPostSearchFragment fragment) {
        this.searchFragment = fragment;
    }
}
