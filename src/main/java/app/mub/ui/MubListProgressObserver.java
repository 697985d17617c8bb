/*
 * Shows or hides MubPostListFragment's load-more progress bar from the list passed to a, where
 * only the first entry is read. The bar is made visible while that entry's b.g() is false and gone
 * once it is true. MubPostListFragment registers it under the mub_load_more_work key for its
 * module.
 */
package app.mub.ui;

import android.view.View;
import android.widget.ProgressBar;

import java.util.List;
import java.util.Objects;

public final class MubListProgressObserver implements d.q.t {
    public final MubPostListFragment fragment;

    public MubListProgressObserver(MubPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubPostListFragment fragment = this.fragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        // A null or empty list changes nothing, so the bar keeps whatever visibility it last had.
        if (list != null && !list.isEmpty()) {
            if (!((d.j0.s) list.get(0)).b.g()) {
                ProgressBar progressBar = fragment.loadMoreBar;
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            ProgressBar progressBar2 = fragment.loadMoreBar;
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.GONE);
            }
        }
    }
}
