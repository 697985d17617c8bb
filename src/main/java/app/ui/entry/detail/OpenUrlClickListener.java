/*
 * On click, opens the stored URL in a WebViewDialog, passing it under the "url" bundle key. The
 * dialog is shown through the fragment's child fragment manager, so it belongs to that fragment.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.WebViewDialog;

public final class OpenUrlClickListener
    implements
        View.OnClickListener {

  public final VideoContextFragment fragment;
  public final String url;

  public OpenUrlClickListener(VideoContextFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public final void onClick(
      final View view
  ) {

    final Bundle bundle = new Bundle();
    bundle.putString("url", this.url);
    final WebViewDialog dialog = WebViewDialog.newInstance(bundle);
    dialog.show(this.fragment.getChildFragmentManager(), dialog.getTag());

  }
}
