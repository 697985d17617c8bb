/*
 * On every focus change of the search view, saves its text as the fragment's query and hides the
 * not-found panel; gaining focus also starts a search.
 */
package app.ui.home.screen;

import android.view.View;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment holder;

    public SearchFocusListener(SearchFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SearchFragment holder = this.holder;
        try {
            // If reading the text fails, the previous stored query, which SearchClickListener
            // resubmits, is kept.
            holder.searchQuery = holder.searchView.getQuery().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        holder.notFoundView.setVisibility(View.GONE);
        if (hasFocus) {
            holder.viewModel.search();
        }
    }
}
