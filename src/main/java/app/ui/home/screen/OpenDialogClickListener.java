/*
 * Opens a ShareSheet built from the stored arguments when the view is clicked.
 */
package app.ui.home.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;

public final class OpenDialogClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;
    public final Bundle arguments;

    public OpenDialogClickListener(VideoContextSheet fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Bundle arguments = this.arguments;
        ShareSheet sheet = ShareSheet.newInstance(arguments);
        // Shown through the sheet's child fragment manager, so the dialog is a child of the sheet
        // and is torn down along with it.
        sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
    }
}
