package app.mub.ui;

public final class PostsLiveDataObserver implements d.q.t {
    public final MubPostSearchFragment fragment;

    public PostsLiveDataObserver(MubPostSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        MubPostSearchFragment mubPostSearchFragment = this.fragment;
        d.w.h_2 pagedList = (d.w.h_2) obj;
        // A null list or a missing adapter drops this emission. It is not queued for later.
        if (pagedList != null && mubPostSearchFragment.adapter != null) {
            mubPostSearchFragment.adapter.differ.d(pagedList);
        }
    }
}
