/*
 * Click handler that asks the fragment's view model for another related-items load through
 * enqueueRelatedLoadMore; a click that arrives before viewModel is assigned does nothing instead
 * of throwing.
 */
package app.ui.relatedvideos;

import android.view.View;

import app.video.viewmodel.RelatedVideoViewModel;

public final class BannerRefreshClickListener implements View.OnClickListener {
    public final RelatedVideosFragment mainFragment;

    @Override
    public final void onClick(View view) {
        RelatedVideoViewModel relatedVideoViewModel = this.mainFragment.viewModel;
        if (relatedVideoViewModel != null) {
            relatedVideoViewModel.enqueueRelatedLoadMore();
        }
    }

    public BannerRefreshClickListener(RelatedVideosFragment fragment) {
        this.mainFragment = fragment;
    }
}
