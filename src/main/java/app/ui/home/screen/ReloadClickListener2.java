/*
 * Asks the host RelatedPostsFragment's view model to load more items when the view is clicked.
 */
package app.ui.home.screen;

import android.view.View;

import app.muv.viewmodel.RelatedPostsViewModel;

public final class ReloadClickListener2 implements View.OnClickListener {
    public final RelatedPostsFragment host;

    public ReloadClickListener2(RelatedPostsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time; a null model makes the click do nothing.
        RelatedPostsViewModel viewModel = host.viewModel;
        if (viewModel != null) {
            viewModel.loadMore();
        }
    }
}
