/*
 * Click handler holding a VideoContextFragment and a post bundle. On each click it shares the
 * bundle from the fragment's activity through a new ShareSheet with the TWITTER platform;
 * valueOf(name()) resolves back to that same constant.
 */
package app.mub.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class TwitterShareListener implements View.OnClickListener {
    public final VideoContextFragment fragment;
    public final Bundle bundle;

    public TwitterShareListener(VideoContextFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Bundle bundle = this.bundle;
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
        new ShareSheet().share(fragment.requireActivity(), bundle, platform);
    }
}
