package app.ui.home.screen;

import app.muv.list.MuvPostAdapter;

import java.util.Objects;

public final class SearchPageObserver implements d.q.t {
    public final VideoListFragment searchFragment;

    public SearchPageObserver(VideoListFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void a(Object o) {
        VideoListFragment fragment = searchFragment;
        d.w.h_2 objects = (d.w.h_2) o;

        Objects.requireNonNull(fragment);
        if (null != objects) {
            MuvPostAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.d.d(objects);
            }
        }
    }
}
