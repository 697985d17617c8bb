package app.mub.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchClickListener implements android.view.View.OnClickListener {

    public final MubSearchFragment owner;

    public SearchClickListener(MubSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Re-submits the stored query. An empty or null query does nothing, and passing true makes
        // the SearchView fire its submit listener.
        if (!TextUtils.isEmpty(owner.searchQuery)) {
            // Update the SearchView with the applied query
            SearchView searchView = owner.searchView;
            if (searchView != null) {
                // Set the query in the SearchView and submit it
                searchView.setQuery(owner.searchQuery, true);
            }
        }
    }
}
