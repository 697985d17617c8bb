/*
 * Observer of a list of work states that shows the search fragment's load-more bar while the first
 * entry's b.g() is false and hides it once that is true.
 */
package app.ui.home.screen;

import android.widget.ProgressBar;

import java.util.List;

public final class DetailLoadingProgressObserver implements d.q.t {

    public final SearchFragment fragment;

    public DetailLoadingProgressObserver(SearchFragment sheet) {
        this.fragment = sheet;
    }

    @Override
    public final void a(Object value) {
        SearchFragment fragment = this.fragment;
        List stateList = (List) value;
        // A null or empty list leaves the bar as it was, and only the first entry is read, so any
        // later ones are ignored.
        if (stateList == null || stateList.isEmpty()) {
            return;
        }
        d.j0.s state = (d.j0.s) stateList.get(0);
        boolean isFinished = state.b.g();
        ProgressBar bar = fragment.loadMoreBar;
        if (!isFinished) {
            if (bar != null) {
                bar.setVisibility(android.view.View.VISIBLE);
            }
        } else if (bar != null) {
            bar.setVisibility(android.view.View.GONE);
        }
    }
}
