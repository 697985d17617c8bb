/*
 * Handles the Facebook option by having the ShareSheet build a share link from its arguments with
 * SharePlatform.FACEBOOK, then dismissing the sheet's dialog when it exists.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public FacebookShareClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.FACEBOOK.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
