/*
 * Click handler that opens the stored url in a WebViewDialog shown as a child of the
 * VideoContextSheet. The url goes into a Bundle under the "url" key, newInstance builds the dialog
 * from that Bundle, and the dialog's own tag is used as the fragment-manager tag.
 */
package app.ui.relatedvideos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.WebViewDialog;

import java.util.Objects;

public final class OpenUrlListener implements View.OnClickListener {
    public final VideoContextSheet detailFragment;
    public final String url;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.detailFragment;
        String str = this.url;
        Objects.requireNonNull(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        WebViewDialog newInstance = WebViewDialog.newInstance(bundle);
        // Using the child fragment manager ties the dialog to the sheet, so the dialog is managed
        // within the sheet's lifecycle.
        newInstance.show(fragment.getChildFragmentManager(), newInstance.getTag());
    }

    public OpenUrlListener(VideoContextSheet contextSheet, String str) {
        this.detailFragment = contextSheet;
        this.url = str;
    }
}
