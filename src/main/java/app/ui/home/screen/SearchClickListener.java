/*
 * Resubmits the SearchFragment's stored query to its SearchView when the view is clicked.
 */
package app.ui.home.screen;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchFragment holder;

    public SearchClickListener(SearchFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SearchFragment holder = this.holder;
        if (!TextUtils.isEmpty(holder.searchQuery)) {
            SearchView searchView = holder.searchView;
            if (searchView != null) {
                // The true flag submits the query as well as setting the text; a null or empty
                // stored query, or a missing SearchView, leaves everything unchanged.
                searchView.setQuery(holder.searchQuery, true);
            }
        }
    }
}
