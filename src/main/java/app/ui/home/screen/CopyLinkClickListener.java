/*
 * Copies a share link, built from the sheet's trailer URL, to the clipboard when clicked.
 */
package app.ui.home.screen;

import android.view.View;

import app.notification.AppUtils;

public final class CopyLinkClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public CopyLinkClickListener(VideoContextSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VideoContextSheet fragment = this.fragment;
        String link = AppUtils.toShareLink(fragment.getTrailerUrl());
        // requireActivity() throws if the sheet is no longer attached to an activity.
        AppUtils.copyToClipboard(fragment.requireActivity(), link, 0);
    }
}
