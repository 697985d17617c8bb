/*
 * Click handler that asks a RelatedPostsFragment's viewModel to load more related posts.
 */
package app.mub.ui;

import android.view.View;

public final class ReloadClickListener implements android.view.View.OnClickListener {

    public final RelatedPostsFragment owner;

    public ReloadClickListener(RelatedPostsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Reload more related posts
        if (owner.viewModel != null) {
            // A click while viewModel is null does nothing.
            owner.viewModel.loadMoreRelated();
        }
    }
}
