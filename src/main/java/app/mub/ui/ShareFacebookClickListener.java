/*
 * On click, shares the stored bundle through a new ShareSheet with the FACEBOOK platform;
 * requireActivity() throws if the fragment is no longer attached.
 */
package app.mub.ui;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class ShareFacebookClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;
    public final Bundle args;

    public ShareFacebookClickListener(VideoContextFragment fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onClick(View v) {
        // valueOf of the constant's own name yields FACEBOOK itself.
        SharePlatform facebook = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
        new ShareSheet().share(fragment.requireActivity(), args, facebook);
    }
}
