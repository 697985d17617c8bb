/*
 * Drives the visibility of VideoPostSearchFragment's loadMoreBar from a list of s values. Only the
 * first element is consulted: the bar is shown when its b.g() returns false and hidden with GONE
 * when it returns true. For example, with a list [x, y], only x decides. A null or empty list, or
 * a null bar, leaves the bar unchanged.
 */
package app.ui.relatedvideos;

import android.view.View;
import android.widget.ProgressBar;

import java.util.List;
import java.util.Objects;

import d.j0.s;
import d.q.t;

public final class LoadingStateObserver implements t {
    public final VideoPostSearchFragment fragment;

    public LoadingStateObserver(VideoPostSearchFragment videoPostSearchFragment) {
        this.fragment = videoPostSearchFragment;
    }

    @Override
    public final void a(Object obj) {
        VideoPostSearchFragment fragment = this.fragment;

        // The unchecked generic cast is not checked per element, so a wrong element type fails
        // only at get(0).
        List<s> stateList = (List<s>) obj;

        Objects.requireNonNull(fragment);

        if (stateList != null && !stateList.isEmpty()) {
            s state = stateList.get(0);

            boolean isCompleted = state.b.g();

            if (!isCompleted) {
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
