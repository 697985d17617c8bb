/*
 * On click, opens a ShareSheet built from the bundle captured at construction. It is shown through
 * the context sheet's child fragment manager, so it is attached to that sheet. requireNonNull
 * throws if the sheet reference is null.
 */
package app.ui.relatedvideos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.share.dialog.ShareSheet;

import java.util.Objects;

public final class ShowDetailClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public final Bundle args;

    public ShowDetailClickListener(VideoContextSheet videoContextSheet, Bundle bundle) {
        this.fragment = videoContextSheet;
        this.args = bundle;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;

        Bundle bundle = this.args;

        Objects.requireNonNull(fragment);

        ShareSheet share = ShareSheet.newInstance(bundle);

        share.show(fragment.getChildFragmentManager(), share.getTag());
    }
}
