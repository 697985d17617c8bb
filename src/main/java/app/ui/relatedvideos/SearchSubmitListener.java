/*
 * Click handler that submits the last remembered search again. If searchQuery is neither null nor
 * empty and the search view exists, the query is set on the view with submit true, which runs the
 * view's submit path. Otherwise the click does nothing.
 */
package app.ui.relatedvideos;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchSubmitListener implements View.OnClickListener {
    public final VideoPostSearchFragment searchFragment;

    @Override
    public final void onClick(View view) {
        VideoPostSearchFragment fragment = this.searchFragment;
        if (!TextUtils.isEmpty(fragment.searchQuery)) {
            SearchView searchView = fragment.searchView;
            if (searchView != null) {
                searchView.setQuery(fragment.searchQuery, true);
            }
        }
    }

    public SearchSubmitListener(VideoPostSearchFragment fragment) {
        this.searchFragment = fragment;
    }
}
