/*
 * Click handler that shares the stored Bundle to Facebook through a new ShareSheet, using the
 * activity hosting the VideoContextSheet. valueOf on the constant's own name returns that same
 * FACEBOOK constant. requireActivity throws if the sheet is no longer attached to an activity.
 */
package app.ui.relatedvideos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

import java.util.Objects;

public final class ShareFacebookListener implements View.OnClickListener {
    public final VideoContextSheet fragment;
    public final Bundle args;

    @Override
    public final void onClick(View view) {
        Fragment fragment2 = this.fragment;
        Bundle bundle = this.args;
        Objects.requireNonNull(fragment2);
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
        ShareSheet shareSheet = new ShareSheet();
        shareSheet.share(fragment2.requireActivity(), bundle, platform);
    }

    public ShareFacebookListener(VideoContextSheet contextSheet, Bundle bundle) {
        this.fragment = contextSheet;
        this.args = bundle;
    }
}
