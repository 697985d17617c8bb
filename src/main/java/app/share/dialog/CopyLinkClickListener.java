/*
 * Handles the copy-link option by having the ShareSheet build a share link with SharePlatform.COPY
 * from its arguments, then dismissing the sheet's dialog if present.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public CopyLinkClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.COPY.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
