/*
 * Shares the stored arguments to Facebook through a new ShareSheet when the view is clicked.
 */
package app.ui.home.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class ShareFacebookListener implements View.OnClickListener {
    public final VideoContextSheet fragment;
    public final Bundle arguments;

    public ShareFacebookListener(VideoContextSheet fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Bundle arguments = this.arguments;
        // valueOf(name()) returns the same constant, SharePlatform.FACEBOOK.
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
        // requireActivity() throws if the sheet is no longer attached to an activity.
        new ShareSheet().share(fragment.requireActivity(), arguments, platform);
    }
}
