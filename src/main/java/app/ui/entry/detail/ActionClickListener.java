/*
 * On click, asks the RelatedPostsFragment's view model to queue loading of more posts; nothing
 * happens while the view model is null.
 */
package app.ui.entry.detail;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final RelatedPostsFragment fragment;

    public ActionClickListener(RelatedPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.viewModel != null) {
            fragment.viewModel.enqueueLoadMore();
        }
    }
}
