/*
 * Dialog button handler that closes the ShareFragmentHost's stored dialog when it is non-null,
 * ignoring which button fired and the dialog argument.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final ShareFragmentHost fragment;

    public DismissDialogListener(ShareFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
