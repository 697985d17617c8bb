/*
 * Shows a VideoSearchFragment's progress bar while the first element of the list passed to a(...)
 * has b.g() false, and hides it once that is true.
 */
package app.ui.search.feed;

import android.widget.ProgressBar;
import android.view.View;

import d.j0.s;
import d.q.t;

import java.util.List;
import java.util.Objects;

public final class InvisibleProgressObserver implements t {
    public final VideoSearchFragment fragment;

    public InvisibleProgressObserver(VideoSearchFragment videoSearchFragment) {
        this.fragment = videoSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoSearchFragment videoSearchFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(videoSearchFragment);
        // A null or empty list leaves the bar as it is, as does a null progressBar.
        if (list != null && !list.isEmpty()) {
            if (!((s) list.get(0)).b.g()) {
                ProgressBar progressBar = videoSearchFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            ProgressBar progressBar2 = videoSearchFragment.progressBar;
            if (progressBar2 != null) {
                // INVISIBLE keeps the bar's layout space, unlike LoadMoreBarObserver, which
                // removes its bar with GONE.
                progressBar2.setVisibility(View.INVISIBLE);
            }
        }
    }
}
