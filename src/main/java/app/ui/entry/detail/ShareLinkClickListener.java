/*
 * On click, converts the fragment's trailer URL with AppUtils.toShareLink and passes the result to
 * AppUtils.shareText with the fragment's activity and the value 0.
 */
package app.ui.entry.detail;

import android.view.View;

import app.notification.AppUtils;

public final class ShareLinkClickListener
    implements
        View.OnClickListener {

  public final VideoContextFragment fragment;

  public ShareLinkClickListener(VideoContextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    final String trailerLink = AppUtils.toShareLink(this.fragment.getTrailerUrl());
    AppUtils.shareText(this.fragment.requireActivity(), trailerLink, 0);
  }
}
