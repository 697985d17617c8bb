package app.ui.home.screen;

/**
 * Passes each new paged list to the adapter's differ. Nulls, and updates that arrive before the
 * adapter exists, are dropped.
 */
public final class ChildWorkInfoObserver implements d.q.t {

    public final RecentPostsFragment fragment;

    public ChildWorkInfoObserver(RecentPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        RecentPostsFragment fragment = this.fragment;
        d.w.h_2 data = (d.w.h_2) obj;
        if (data != null && fragment.adapter != null) {
            fragment.adapter.differ.d(data);
        }
    }
}
