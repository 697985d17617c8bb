/*
 * Click handler that shares the sheet's post to the Twitter platform, passing the bundle captured
 * at construction to a new ShareSheet.
 */
package app.ui.home.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

public final class TwitterShareClickListener implements View.OnClickListener {

    public final VideoContextSheet fragment;
    public final Bundle args;

    public TwitterShareClickListener(VideoContextSheet fragment, Bundle args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment1 = this.fragment;
        Bundle arguments1 = this.args;
        // Looking the constant up by its own name gives the same TWITTER value as using it
        // directly.
        SharePlatform twitter = SharePlatform.valueOf(SharePlatform.TWITTER.name());
        new ShareSheet().share(fragment1.requireActivity(), arguments1, twitter);
    }
}
