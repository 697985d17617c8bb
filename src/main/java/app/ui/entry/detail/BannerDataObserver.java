package app.ui.entry.detail;

/**
 * Feeds each new paged list into postAdapter's differ. Null lists, and lists that arrive before
 * the adapter exists, are dropped rather than queued.
 */
public final class BannerDataObserver implements d.q.t {

  public final StreamPostsFragment fragment;

  public BannerDataObserver(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(
      final Object value
  ) {
    final d.w.h_2 pagedList = (d.w.h_2) value;
    if (pagedList == null) return;
    if (this.fragment.postAdapter == null) return;

    this.fragment
        .postAdapter
        .differ
        .d(pagedList);
  }
}
