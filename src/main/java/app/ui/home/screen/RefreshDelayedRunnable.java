/*
 * Starts a RelatedPostsRefreshTask on the view model's background executor; ModuleStateObserver
 * posts this with a 500 ms delay.
 */
package app.ui.home.screen;

import app.muv.viewmodel.RelatedPostsRefreshTask;
import app.muv.viewmodel.RelatedPostsViewModel;

public final class RefreshDelayedRunnable implements Runnable {
    public final RelatedPostsFragment host;

    public RefreshDelayedRunnable(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RelatedPostsFragment host = this.host;
        // The fragment may have been detached during the delay; in that case, or when there is no
        // view model, nothing runs.
        if (host.isAdded()) {
            RelatedPostsViewModel viewModel = host.viewModel;
            if (viewModel != null) {
                viewModel.appExecutors.backgroundExecutor.execute(new RelatedPostsRefreshTask(viewModel));
            }
        }
    }
}
