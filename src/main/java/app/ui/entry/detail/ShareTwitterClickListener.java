/*
 * On click, hands the bundle given at construction to a new ShareSheet together with
 * SharePlatform.TWITTER and the fragment's activity. requireActivity throws IllegalStateException
 * if the fragment is not attached.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class ShareTwitterClickListener
    implements
        View.OnClickListener {

  public final VideoContextFragment fragment;
  public final Bundle bundle;

  public ShareTwitterClickListener(VideoContextFragment fragment, Bundle bundle) {
    this.fragment = fragment;
    this.bundle = bundle;
  }

  @Override
  public final void onClick(
      final View view
  ) {

    new ShareSheet()
        .share(
            this.fragment.requireActivity(),
            this.bundle,
            SharePlatform.TWITTER
        );

  }
}
