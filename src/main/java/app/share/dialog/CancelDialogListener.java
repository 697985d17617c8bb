/*
 * Dialog button handler that dismisses the ShareFragmentHost's dialog field when it is set,
 * whatever button was pressed and whichever dialog was passed.
 */
package app.share.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final ShareFragmentHost fragment;

    public CancelDialogListener(ShareFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
    }
}
