/*
 * On click, asks the fragment's view model to enqueue another load-more. Nothing happens while the
 * view model is null.
 */
package app.ui.entry.detail;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

  public final StreamPostsFragment fragment;

  public RetryClickListener(StreamPostsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    if (this.fragment.viewModel != null) {
      this.fragment
          .viewModel
          .enqueueLoadMore();
    }
  }
}
