/*
 * Observer that switches the load-more indicator of RelatedVideosFragment, used here through its
 * VideoPostDetailFragment type. When the first list element's b.g() is false it calls
 * showLoadMoreLoading, and when it is true it calls showLoadMoreIdle. A null or empty list changes
 * nothing.
 */
package app.ui.relatedvideos;

import app.ui.entry.detail.VideoPostDetailFragment;

import java.util.List;
import java.util.Objects;

public final class HomeToggleStateObserver implements d.q.t {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void a(Object obj) {
        VideoPostDetailFragment fragment = this.mainFragment;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        if (list != null && !list.isEmpty()) {
            if (!((d.j0.s) list.get(0)).b.g()) {
                fragment.showLoadMoreLoading();
            } else {
                fragment.showLoadMoreIdle();
            }
        }
    }

    public HomeToggleStateObserver(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
