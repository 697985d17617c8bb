/*
 * On each focus change of the search view, it copies the current query text into the fragment's
 * searchQuery and hides the empty view; gaining focus also calls refreshSearch. If reading the
 * query throws, the trace is printed and the previous searchQuery stays.
 */
package app.ui.relatedvideos;

import android.view.View;

import java.util.Objects;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final VideoPostSearchFragment searchFragment;

    @Override
    public final void onFocusChange(View view, boolean z) {
        VideoPostSearchFragment fragment = this.searchFragment;
        Objects.requireNonNull(fragment);
        try {
            fragment.searchQuery = fragment.searchView.getQuery().toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        fragment.emptyView.setVisibility(View.GONE);
        if (z) {
            fragment.viewModel.refreshSearch();
        }
    }

    public SearchFocusListener(VideoPostSearchFragment fragment) {
        this.searchFragment = fragment;
    }
}
