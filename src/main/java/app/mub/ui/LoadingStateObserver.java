/*
 * Shows or hides the fragment's loadMoreBar based on the first element of the list passed to a():
 * hidden when that element's b.g() is true, visible otherwise. A null or empty list, or a null
 * bar, leaves the view unchanged.
 */
package app.mub.ui;

import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

public final class LoadingStateObserver implements d.q.t {
    public final MubListFragment fragment;

    public LoadingStateObserver(MubListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        final List state = (List) o;
        if (state != null && !state.isEmpty()) {
            if (((d.j0.s) state.get(0)).b.g()) {
                ProgressBar mubPreloader = fragment.loadMoreBar;
                if (mubPreloader != null) {
                    mubPreloader.setVisibility(View.GONE);
                }
            } else {
                ProgressBar mubPreloader = fragment.loadMoreBar;
                if (mubPreloader != null) {
                    mubPreloader.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
