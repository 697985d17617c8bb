package app.mub.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;

/**
 * Click handler holding a VideoContextFragment and a post bundle. On each click it shares the
 * bundle from the fragment's activity through a new ShareSheet with the WHATSAPP platform;
 * valueOf(name()) yields that same constant.
 */
public final class WhatsappShareListener implements View.OnClickListener {
    public final VideoContextFragment fragment;
    public final Bundle bundle;

    public WhatsappShareListener(VideoContextFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Bundle bundle = this.bundle;
        SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
        new ShareSheet().share(fragment.requireActivity(), bundle, platform);
    }
}
