/*
 * Runnable posted 500 ms after a failed load by FailureRetryObserver2. It submits a new
 * RelatedPostsTask for the RelatedPostsFragment2's viewModel to that viewModel's
 * backgroundExecutor.
 */
package app.mub.ui;

import app.mub.viewmodel.RelatedPostsTask;

public final class DelayedLoadRunnable2 implements Runnable {

    public final RelatedPostsFragment2 owner;

    public DelayedLoadRunnable2(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final RelatedPostsFragment2 fragment = owner;

        // Skipped when the fragment is no longer added or has no viewModel.
        if (fragment.isAdded() && fragment.viewModel != null) {
            fragment.viewModel.executors.backgroundExecutor.execute(
                    new RelatedPostsTask(fragment.viewModel)
            );
        }
    }
}
