/*
 * Runnable that, once run, starts a related-posts refresh on the view model's background executor,
 * but only while the owning fragment is still added and its view model has been set.
 */
package app.ui.home.screen;

import app.muv.viewmodel.RelatedPostsRefreshTask;
import app.muv.viewmodel.RelatedPostsViewModel;

public final class DelayedRefresh implements Runnable {

    public final RelatedPostsFragment2 owner;

    public DelayedRefresh(final RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RelatedPostsFragment2 o = this.owner;
        if (o.isAdded()) {
            RelatedPostsViewModel viewModel = o.relatedViewModel;
            if (viewModel != null) {
                viewModel.appExecutors.backgroundExecutor.execute(new RelatedPostsRefreshTask(viewModel));
            }
        }
    }
}
