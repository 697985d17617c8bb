/*
 * When run, queues a PostCacheLoader for the fragment's view model on that model's background
 * executor.
 */
package app.ui.relatedvideos;

import app.video.viewmodel.PostCacheLoader;
import app.video.viewmodel.RelatedVideoViewModel;

public final class PrefetchTask implements Runnable {
   public final RelatedVideosFragment2 fragment;

   public PrefetchTask(RelatedVideosFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      RelatedVideosFragment2 fragment = this.fragment;
      // Does nothing if the fragment is no longer added or has no view model, so a run after
      // detaching has no effect.
      if (fragment.isAdded()) {
         RelatedVideoViewModel viewModel = fragment.viewModel;
         if (viewModel != null) {
            viewModel.executors.backgroundExecutor.execute(new PostCacheLoader(viewModel));
         }
      }
   }
}
