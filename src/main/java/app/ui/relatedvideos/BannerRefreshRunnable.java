/*
 * Delayed task that submits a PostCacheLoader, built for the fragment's view model, to that view
 * model's background executor, so the work leaves the calling thread.
 */
package app.ui.relatedvideos;

import app.video.viewmodel.PostCacheLoader;
import app.video.viewmodel.RelatedVideoViewModel;

public final class BannerRefreshRunnable implements Runnable {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void run() {
        RelatedVideosFragment fragment = this.mainFragment;
        // The fragment may have been detached while this task waited in the handler queue, so it
        // is checked again; a null view model also skips the work.
        if (fragment.isAdded()) {
            RelatedVideoViewModel relatedVideoViewModel = fragment.viewModel;
            if (relatedVideoViewModel != null) {
                relatedVideoViewModel.executors.backgroundExecutor.execute(new PostCacheLoader(relatedVideoViewModel));
            }
        }
    }

    public BannerRefreshRunnable(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
