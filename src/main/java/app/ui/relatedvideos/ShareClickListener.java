/*
 * On click, turns the sheet's getTrelaUrl value into share text with AppUtils.toShareLink and
 * passes it to AppUtils.shareText along with the sheet's activity. requireActivity throws if the
 * sheet is detached.
 */
package app.ui.relatedvideos;

import android.view.View;

import app.notification.AppUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public ShareClickListener(VideoContextSheet videoContextSheet) {
        this.fragment = videoContextSheet;
    }

    @Override
    public final void onClick(View view) {
        VideoContextSheet fragment = this.fragment;

        String shareText = AppUtils.toShareLink(fragment.getTrelaUrl());

        AppUtils.shareText(fragment.requireActivity(), shareText, 0);
    }
}
