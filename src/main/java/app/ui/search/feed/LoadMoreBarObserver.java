/*
 * Shows the VideoSearchFragment's load-more bar while the first element of the list passed to
 * a(...) has b.g() false, and removes it once that is true.
 */
package app.ui.search.feed;

import android.widget.ProgressBar;
import android.view.View;

import d.j0.s;
import d.q.t;

import java.util.List;
import java.util.Objects;

public final class LoadMoreBarObserver implements t {
    public final VideoSearchFragment fragment;

    public LoadMoreBarObserver(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoSearchFragment videoSearchFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(videoSearchFragment);
        // A null or empty list leaves the bar unchanged.
        if (list != null && !list.isEmpty()) {
            if (!((s) list.get(0)).b.g()) {
                ProgressBar progressBar = videoSearchFragment.loadMoreBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            ProgressBar progressBar2 = videoSearchFragment.loadMoreBar;
            if (progressBar2 != null) {
                // GONE takes the bar out of the layout, so the list reclaims its space.
                progressBar2.setVisibility(View.GONE);
            }
        }
    }
}
