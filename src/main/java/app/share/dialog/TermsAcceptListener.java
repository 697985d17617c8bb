/*
 * Dialog button handler that records acceptance by storing true under youtube_terms_and_privacy in
 * the default shared preferences of the host fragment's activity; apply writes the value
 * asynchronously.
 */
package app.share.dialog;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public final class TermsAcceptListener implements DialogInterface.OnClickListener {
    public final ShareFragmentHost fragment;

    public TermsAcceptListener(ShareFragmentHost fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity())
                .edit().putBoolean("youtube_terms_and_privacy", true)
                .apply();
    }
}
