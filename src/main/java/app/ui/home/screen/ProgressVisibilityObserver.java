/*
 * Observer of a list of work states that shows the post list's load-more bar while the first
 * entry's b.g() is false and hides it once that is true.
 */
package app.ui.home.screen;

import android.view.View;
import android.widget.ProgressBar;

import java.util.List;

public final class ProgressVisibilityObserver implements d.q.t {
    public final MuvPostListFragment fragment;

    public ProgressVisibilityObserver(MuvPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object value) {
        MuvPostListFragment fragment = this.fragment;
        List states = (List) value;
        // A null or empty list leaves the bar unchanged, and only the first entry is read.
        if (states == null || states.isEmpty()) {
            return;
        }
        d.j0.s state = (d.j0.s) states.get(0);
        boolean isFinished = state.b.g();
        ProgressBar bar = fragment.loadMoreBar;
        if (!isFinished) {
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        } else if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
