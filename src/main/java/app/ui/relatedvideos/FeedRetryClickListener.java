/*
 * Retry click handler for RelatedVideosFragment2 that requests another related-items load from the
 * fragment's view model through enqueueRelatedLoadMore; it does nothing while viewModel is still
 * null.
 */
package app.ui.relatedvideos;

import android.view.View;

import app.video.viewmodel.RelatedVideoViewModel;

public final class FeedRetryClickListener implements View.OnClickListener {
    public final RelatedVideosFragment2 feedFragment;

    @Override
    public final void onClick(View view) {
        RelatedVideoViewModel relatedVideoViewModel = this.feedFragment.viewModel;
        if (relatedVideoViewModel != null) {
            relatedVideoViewModel.enqueueRelatedLoadMore();
        }
    }

    public FeedRetryClickListener(RelatedVideosFragment2 fragment) {
        this.feedFragment = fragment;
    }
}
