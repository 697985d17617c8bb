/*
 * Dialog button handler that dismisses the ShareFragmentHost's dialog field if non-null, ignoring
 * both the button index and the dialog argument.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final ShareFragmentHost fragment;

    public CloseDialogListener(ShareFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
