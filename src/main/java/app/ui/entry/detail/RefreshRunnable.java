/*
 * Posted work that submits a RelatedPostsSyncTask for the fragment's view model to that view
 * model's background executor. It does nothing if the fragment is no longer added or the view
 * model is still null.
 */
package app.ui.entry.detail;

import app.wp.related.RelatedPostsSyncTask;
import app.wp.related.RelatedPostsViewModel;

public final class RefreshRunnable implements Runnable {

  public final StreamPostsFragment fragment;

  public RefreshRunnable(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    if (!this.fragment.isAdded()) return;
    final RelatedPostsViewModel viewModel = this.fragment.viewModel;
    if (viewModel != null) {
      viewModel
          .backgroundTasks
          .backgroundExecutor
          .execute(new RelatedPostsSyncTask(viewModel));
    }
  }
}
