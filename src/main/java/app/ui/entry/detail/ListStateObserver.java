/*
 * Takes the first element of a received list and uses its b.g() result to put the fragment's
 * load-more control into the loading state (false) or the idle state (true). Null or empty lists
 * are ignored.
 */
package app.ui.entry.detail;

import java.util.List;

public final class ListStateObserver implements d.q.t {

  public final StreamPostsFragment fragment;

  public ListStateObserver(StreamPostsFragment fragment) {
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
