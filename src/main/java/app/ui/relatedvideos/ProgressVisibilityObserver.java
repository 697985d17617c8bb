/*
 * Drives the visibility of VideoListFragment's loadMoreBar from a list of s values. Only the first
 * element is consulted: the bar is visible when its b.g() returns false and GONE when it returns
 * true. A null or empty list, or a null bar, leaves the bar as it was.
 */
package app.ui.relatedvideos;

import android.view.View;
import android.widget.ProgressBar;

import java.util.List;
import java.util.Objects;

import d.j0.s;
import d.q.t;

public final class ProgressVisibilityObserver implements t {
    public final VideoListFragment fragment;

    public ProgressVisibilityObserver(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoListFragment fragment = this.fragment;

        // The unchecked generic cast is not checked per element, so a wrong element type surfaces
        // only at get(0).
        List<s> list = (List<s>) obj;

        Objects.requireNonNull(fragment);

        if (list != null && !list.isEmpty()) {
            s workInfo = list.get(0);

            boolean isSuccess = workInfo.b.g();

            if (!isSuccess) {
                ProgressBar progressBar = fragment.loadMoreBar;

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } else {
                ProgressBar progressBar = fragment.loadMoreBar;

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
