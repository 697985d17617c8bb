/*
 * Runnable that submits a RelatedPostsSyncTask for the RelatedPostsFragment's view model to that
 * model's background executor, but only while the fragment is added and the model exists.
 */
package app.ui.entry.detail;

import app.wp.related.RelatedPostsSyncTask;

public final class ReloadPlayerTask implements Runnable {

    public final RelatedPostsFragment fragment;

    public ReloadPlayerTask(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {
            if (fragment.viewModel != null) {
                fragment.viewModel.backgroundTasks.backgroundExecutor.execute(new RelatedPostsSyncTask(fragment.viewModel));
            }
        }
    }
}
