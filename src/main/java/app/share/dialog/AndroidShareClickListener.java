/*
 * Handles a tap on the Android share option by having the ShareSheet build a share link from its
 * arguments with SharePlatform.ANDROID, then dismissing the sheet's dialog if one exists.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class AndroidShareClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public AndroidShareClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.ANDROID.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
