/*
 * Click handler that calls loadMoreRelated on the viewModel of a RelatedPostsFragment2.
 */
package app.mub.ui;

import android.view.View;

public final class RetryClickListener3 implements android.view.View.OnClickListener {

    public final RelatedPostsFragment2 owner;

    public RetryClickListener3(RelatedPostsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final RelatedPostsFragment2 fragment = owner;

        // While viewModel is null, the click is ignored.
        if (fragment.viewModel != null) {
            fragment.viewModel.loadMoreRelated();
        }
    }
}
