/*
 * Opens a WebViewDialog for a URL fixed at construction when the view is clicked.
 */
package app.ui.home.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.WebViewDialog;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;
    public final String url;

    public OpenUrlClickListener(VideoContextSheet fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        String url = this.url;
        Bundle bundle = new Bundle();
        // The URL reaches the dialog under the "url" key of a fresh Bundle; a null URL is stored
        // as null.
        bundle.putString("url", url);
        WebViewDialog dialog = WebViewDialog.newInstance(bundle);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }
}
