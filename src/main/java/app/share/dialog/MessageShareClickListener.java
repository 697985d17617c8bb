/*
 * Handles the message option by having the ShareSheet build a share link from its arguments with
 * SharePlatform.MESSAGE, then dismissing the sheet's dialog when one exists.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class MessageShareClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public MessageShareClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.MESSAGE.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
