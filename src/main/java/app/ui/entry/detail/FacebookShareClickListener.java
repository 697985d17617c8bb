/*
 * Click handler that opens a ShareSheet for the Facebook platform. It passes along the share
 * bundle it was built with and the host activity of the video context sheet it belongs to.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class FacebookShareClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;
    public final Bundle bundle;

    public FacebookShareClickListener(VideoContextFragment videoContextFragment, Bundle bundle) {
        this.fragment = videoContextFragment;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        VideoContextFragment videoContextFragment = this.fragment;
        Bundle bundle = this.bundle;
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        new ShareSheet().share(videoContextFragment.requireActivity(), bundle, platform);
    }
}
