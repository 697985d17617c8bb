/*
 * Handles the WhatsApp option by having the ShareSheet build a share link from its arguments with
 * SharePlatform.WHATSAPP, then dismissing the sheet's dialog when it exists.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class WhatsappShareClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public WhatsappShareClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.WHATSAPP.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
