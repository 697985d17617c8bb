package app.ui.entry.detail;

/**
 * Callback function on paged data is retrieved
 */
public final class PlaybackObserver implements d.q.t<d.w.h_2> {

    public final RelatedPostsFragment fragment;

    public PlaybackObserver(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(d.w.h_2 plist) {
        // A null list, or one arriving before the adapter exists, is dropped rather than
        // submitted.
        if (plist != null && fragment.postAdapter != null) {
            fragment.postAdapter.differ.d(plist);
        }
    }
}
