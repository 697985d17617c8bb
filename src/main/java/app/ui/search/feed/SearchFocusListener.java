/*
 * Copies the SearchView's current text into the VideoSearchFragment's searchQuery on every focus
 * change, and calls onSearchFocused on its view model when focus is gained.
 */
package app.ui.search.feed;

import android.view.View;

import java.util.Objects;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final VideoSearchFragment fragment;

    public SearchFocusListener(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VideoSearchFragment videoSearchFragment = this.fragment;
        Objects.requireNonNull(videoSearchFragment);
        try {
            // A failure here, such as a null searchView, is printed and skipped, and the
            // focus-gained call still runs.
            videoSearchFragment.searchQuery = videoSearchFragment.searchView.getQuery().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasFocus) {
            videoSearchFragment.viewModel.onSearchFocused();
        }
    }
}
