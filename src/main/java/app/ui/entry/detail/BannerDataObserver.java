/*
 * Receives a paged list and passes it to the differ of the fragment's post adapter; a null list or
 * an adapter not yet created skips the hand-off.
 */
package app.ui.entry.detail;

import androidx.paging.PagedList;

public final class BannerDataObserver implements d.q.t {

  public final StreamPostsFragment fragment;

  public BannerDataObserver(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(
      final Object value
  ) {
    final PagedList pagedList = (PagedList) value;
    if (pagedList == null) return;
    if (this.fragment.postAdapter == null) return;

    this.fragment
        .postAdapter
        .differ
        .d(pagedList);
  }
}
