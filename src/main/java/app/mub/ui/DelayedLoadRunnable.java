/*
 * Runnable posted 500 ms after a failed load by FailureRetryObserver. It hands a new
 * RelatedPostsTask, built from the fragment's viewModel, to that viewModel's backgroundExecutor.
 */
package app.mub.ui;

import app.mub.viewmodel.RelatedPostsTask;

public final class DelayedLoadRunnable implements Runnable {

    public final RelatedPostsFragment owner;

    public DelayedLoadRunnable(RelatedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Check if fragment is still valid
        if (owner.isAdded() && owner.viewModel != null) {
            // Only reached when the fragment is added and has a viewModel, since both the task and
            // the executor come from viewModel.
            owner.viewModel.executors.backgroundExecutor.execute(
                    new RelatedPostsTask(owner.viewModel)
            );
        }
    }
}
