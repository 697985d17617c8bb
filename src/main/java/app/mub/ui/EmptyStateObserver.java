/*
 * Drives the progress bar and the empty-state view of a MubSearchFragment from the first element
 * of an incoming list. While the flag read from workInfo.b as isWorkFinished is false,
 * notFoundView is hidden and progressBar is shown. Once the flag is true, progressBar is hidden.
 * notFoundView then shows an error with a retry button when "is_has_failed" is true, or a
 * no-results message when only "no_results_found" is true. If neither key is true, notFoundView
 * keeps whatever visibility it had.
 */
package app.mub.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.notification.HttpClientFactory;

import com.alnetro.app.R;

import java.util.List;

public final class EmptyStateObserver implements d.q.t {

    public final MubSearchFragment owner;

    public EmptyStateObserver(MubSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object obj) {
        final MubSearchFragment fragment = owner;
        final List<d.j0.s> workInfos = (List<d.j0.s>) obj;

        // A null or empty list leaves every view unchanged.
        if (workInfos != null && !workInfos.isEmpty()) {
            final d.j0.s workInfo = workInfos.get(0);
            final boolean isWorkFinished = workInfo.b.g();
            final d.j0.e_2 outputData = workInfo.c;
            // Both output keys default to false, so a result without them is treated as neither
            // failed nor empty.
            final boolean isNoResultsFound = outputData.b("no_results_found", false);
            final boolean isHasFailed = outputData.b("is_has_failed", false);

            if (!isWorkFinished) {
                // Work is running, show progress
                fragment.notFoundView.setVisibility(View.GONE);
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                // Work is finished
                if (fragment.progressBar != null) {
                    fragment.progressBar.setVisibility(View.GONE);
                }
                if (isNoResultsFound || isHasFailed) {
                    // Show the "No content available" view
                    fragment.notFoundView.setVisibility(View.VISIBLE);
                    TextView noContentMessage1 = fragment.notFoundView.findViewById(R.id.msg_1);
                    TextView noContentMessage2 = fragment.notFoundView.findViewById(R.id.msg_2);
                    Button refreshBtn = fragment.notFoundView.findViewById(R.id.retry_btn);

                    // Failure wins over no results: if both keys are true, the error text and
                    // retry button are shown.
                    if (isHasFailed) {
                        // INVISIBLE keeps msg_2's layout space, unlike GONE.
                        noContentMessage2.setVisibility(View.INVISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);

                        // Show network connection error if no internet, else show generic error
                        boolean isNetworkConnected = HttpClientFactory.isNetworkConnected(fragment.getActivity());
                        // With no network connection, msg_1 shows
                        // error_msg_not_network_connection; otherwise it shows the generic error
                        // string.
                        String errorMessage = !isNetworkConnected ?
                                fragment.getString(R.string.error_msg_not_network_connection) :
                                fragment.getString(R.string.error);

                        noContentMessage1.setText(errorMessage);
                    } else {
                        // Show the "No content available" message when no results are found
                        noContentMessage1.setText(fragment.getString(R.string.search_no_results));
                        noContentMessage2.setText(fragment.getString(R.string.search_try_different_keywords));
                        // msg_2 is made visible again here because an earlier failure may have
                        // left it INVISIBLE.
                        noContentMessage2.setVisibility(View.VISIBLE);
                        // The retry button is hidden because a failure may have shown it earlier.
                        refreshBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
