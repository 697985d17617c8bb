/*
 * Opens a ShareSheet built from a fixed argument bundle when the bound view is clicked, showing it
 * through the child fragment manager of the VideoContextFragment the listener was created with.
 */
package app.mub.ui;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.ShareSheet;

public final class OpenDialogClickListener implements View.OnClickListener {

    public final VideoContextFragment fragment;

    public final Bundle args;


    public OpenDialogClickListener(final VideoContextFragment fragment, final Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }


    @Override
    public void onClick(final View v) {
        // open the Popup dialog
        final ShareSheet sheet = ShareSheet.newInstance(args);
        sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
    }

}
