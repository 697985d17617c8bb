/*
 * Click handler that turns its VideoContextFragment's getTrelaText() into a share link with
 * AppUtils.toShareLink, then copies that link to the clipboard through the fragment's activity on
 * every click.
 */
package app.mub.ui;

import android.view.View;

import app.notification.AppUtils;

public final class CopyClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;

    public CopyClickListener(VideoContextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoContextFragment videoContextFragment = this.fragment;
        String text = AppUtils.toShareLink(videoContextFragment.getTrelaText());
        AppUtils.copyToClipboard(videoContextFragment.requireActivity(), text, 0);
    }
}
