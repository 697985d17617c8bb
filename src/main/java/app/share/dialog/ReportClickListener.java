/*
 * Handles the report option by passing the ShareSheet's arguments and SharePlatform.REPORT to
 * createShareLink, then dismissing the sheet's dialog if it exists.
 */
package app.share.dialog;

import android.view.View;

import app.share.platform.SharePlatform;

public final class ReportClickListener implements View.OnClickListener {
    public final ShareSheet fragment;

    public ReportClickListener(ShareSheet fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        fragment.createShareLink(fragment.requireActivity(), fragment.getArguments(), SharePlatform.valueOf(SharePlatform.REPORT.name()));
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
