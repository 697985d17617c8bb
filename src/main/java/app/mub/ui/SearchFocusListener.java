/*
 * Focus listener for MubSearchFragment's search box: on each focus change it copies the query text
 * into searchQuery and hides the not-found view, and on gaining focus it also calls startSearch.
 */
package app.mub.ui;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MubSearchFragment fragment;

    public SearchFocusListener(MubSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MubSearchFragment mubSearchFragment = this.fragment;
        // If reading the query throws, searchQuery keeps its previous value and the steps below
        // still run.
        try {
            mubSearchFragment.searchQuery = mubSearchFragment.searchView.getQuery().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mubSearchFragment.notFoundView.setVisibility(View.GONE);
        if (hasFocus) {
            mubSearchFragment.searchViewModel.startSearch();
        }
    }
}
