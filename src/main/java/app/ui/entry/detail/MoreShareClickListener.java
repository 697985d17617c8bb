/*
 * Click handler that builds a ShareSheet from its share bundle and shows it as a child dialog of
 * the video context sheet, so the sheet follows that fragment's lifecycle.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.view.View;

import app.share.dialog.ShareSheet;

public final class MoreShareClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;
    public final Bundle bundle;

    public MoreShareClickListener(VideoContextFragment videoContextFragment, Bundle bundle) {
        this.fragment = videoContextFragment;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        VideoContextFragment videoContextFragment = this.fragment;
        Bundle bundle = this.bundle;
        // The new fragment has not been added yet, so getTag() returns null at this point.
        ShareSheet shareSheet = ShareSheet.newInstance(bundle);
        // show the sheet under its own tag
        shareSheet.show(videoContextFragment.getChildFragmentManager(), shareSheet.getTag());
    }
}
