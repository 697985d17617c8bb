/*
 * Each click wraps the URL under the key "url" in a new bundle and shows a fresh WebViewDialog
 * through the fragment's child fragment manager, so the dialog is tied to that fragment.
 */
package app.mub.ui;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.WebViewDialog;

/**
 * Opens the web view dialog for the given URL.
 */
public final class UrlDialogClickListener implements View.OnClickListener {

    public final VideoContextFragment fragment;
    public final String url;

    public UrlDialogClickListener(VideoContextFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("url", url);
        WebViewDialog dialog = WebViewDialog.newInstance(b);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());
    }
}
