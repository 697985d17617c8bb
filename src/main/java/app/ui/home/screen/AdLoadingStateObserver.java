/*
 * Switches a RelatedPostsFragment2's load-more footer between loading and idle, driven by the
 * first element of each list passed to a(Object).
 */
package app.ui.home.screen;

import java.util.List;

public final class AdLoadingStateObserver implements d.q.t {
    public final RelatedPostsFragment2 host;

    public AdLoadingStateObserver(RelatedPostsFragment2 host) {
        this.host = host;
    }

    @Override
    public final void a(Object v) {
        RelatedPostsFragment2 host = this.host;
        List list = (List) v;
        // Null or empty lists leave the footer unchanged.
        if (list != null && !list.isEmpty()) {
            if (!((d.j0.s) list.get(0)).b.g()) {
                host.showLoadMoreLoading();
            } else {
                host.showLoadMoreIdle();
            }
        }
    }
}
