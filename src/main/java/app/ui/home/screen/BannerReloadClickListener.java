/*
 * Asks the host's RelatedPostsViewModel to load more items when the bound view is clicked.
 */
package app.ui.home.screen;

import android.view.View;

import app.muv.viewmodel.RelatedPostsViewModel;

public final class BannerReloadClickListener implements View.OnClickListener {
    public final RelatedPostsFragment2 host;

    public BannerReloadClickListener(RelatedPostsFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time; a null model makes the click a no-op.
        RelatedPostsViewModel viewModel = host.relatedViewModel;
        if (viewModel != null) {
            viewModel.loadMore();
        }
    }
}
