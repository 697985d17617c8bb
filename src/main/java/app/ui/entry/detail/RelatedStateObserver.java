/*
 * Takes the first element of a received list and uses its b.g() result to switch the
 * RelatedPostsFragment's load-more control between the loading state (false) and the idle state
 * (true). Null or empty lists are ignored.
 */
package app.ui.entry.detail;

import java.util.List;

public final class RelatedStateObserver implements d.q.t {

  public final RelatedPostsFragment fragment;

  public RelatedStateObserver(RelatedPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object value) {
    final List infos = (List) value;
    if (infos == null || infos.isEmpty()) return;

    final d.j0.s info = (d.j0.s) infos.get(0);
    final boolean isDone = info.b.g();

    if (!isDone) {
      this.fragment.showLoadMoreLoading();
      return;
    }

    this.fragment.showLoadMoreIdle();
  }
}
