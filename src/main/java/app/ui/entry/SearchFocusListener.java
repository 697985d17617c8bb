package app.ui.entry;

import android.view.View;

/**
 * Remembers the current query and starts the feed sync when the search view gains focus.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {

    public final EntrySearchFragment searchFragment;

    public SearchFocusListener(final EntrySearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        try {
            // The query is saved on both gaining and losing focus; a failure is only logged.
            searchFragment.query = searchFragment.searchView.getQuery().toString();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Sync starts only when focus is gained.
        if (hasFocus) {
            searchFragment.viewModel.startFeedSync();
        }
    }
}
