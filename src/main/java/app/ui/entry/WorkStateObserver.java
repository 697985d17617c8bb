/*
 * Receives a list of work states, and only the first element decides what happens. When its check
 * returns false the progress bar is shown; otherwise the bar is hidden and a FeedInsertTask for
 * the current query is submitted to the view model's background executor.
 */
package app.ui.entry;

import android.view.View;
import android.widget.ProgressBar;

import app.feed.sync.FeedInsertTask;

import java.util.List;

/**
 * Shows the progress bar while the sync work runs and inserts the search results once it is finished.
 */
public final class WorkStateObserver implements d.q.t {

    public final EntrySearchFragment searchFragment;

    public WorkStateObserver(final EntrySearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void a(final Object o) {
        final List workInfos = (List) o;
        // A null or empty list changes nothing.
        if (workInfos == null || workInfos.isEmpty()) {
            return;
        }
        if (!((d.j0.s) workInfos.get(0)).b.g()) {
            final ProgressBar progressBar = searchFragment.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            final ProgressBar progressBar = searchFragment.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            // The query is the field that SearchFocusListener updates on focus changes; each
            // callback in this state submits a new insert.
            searchFragment.viewModel.backgroundTasks
                    .backgroundExecutor
                    .execute(new FeedInsertTask(searchFragment.viewModel, searchFragment.query));
        }
    }
}
