/*
 * Takes the first element of a received list and uses its b.g() result to show the fragment's
 * loading bar (false) or hide it (true). After hiding, if c.b("is_has_failed", false) returns
 * true, a RefreshRunnable is posted to the main looper 500 ms later.
 */
package app.ui.entry.detail;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class WorkStatusObserver2 implements d.q.t {
  
  public final StreamPostsFragment fragment;

  public WorkStatusObserver2(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object value) {
    final List infos = (List) value;
    if (infos == null || infos.isEmpty()) return;

    final d.j0.s info = (d.j0.s) infos.get(0);
    final boolean isDone = info.b.g();
    final boolean isFailed = info.c.b("is_has_failed", false);

    if (!isDone) {
      this.fragment.showLoadingBar();
      return;
    }

    this.fragment.hideLoadingBar();

    if (isFailed) {
      new Handler(Looper.getMainLooper())
          .postDelayed(
              new RefreshRunnable(this.fragment),
              TimeUnit.MILLISECONDS.toMillis(500)
          );
    }
  }
}
