/*
 * Shows a VideoFeedFragment's progress bar while the first element of the list passed to a(...)
 * has b.g() false, and sets it to GONE once that is true.
 */
package app.ui.search.feed;

import android.widget.ProgressBar;
import android.view.View;

import d.j0.s;
import d.q.t;

import java.util.List;
import java.util.Objects;

public final class ProgressBarObserver implements t {
    public final VideoFeedFragment fragment;

    public ProgressBarObserver(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoFeedFragment videoFeedFragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(videoFeedFragment);
        // A null or empty list, or a null progressBar, leaves the display unchanged.
        if (list != null && !list.isEmpty()) {
            if (!((s) list.get(0)).b.g()) {
                ProgressBar progressBar = videoFeedFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            ProgressBar progressBar2 = videoFeedFragment.progressBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.GONE);
            }
        }
    }
}
