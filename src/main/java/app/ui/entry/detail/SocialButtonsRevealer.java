/*
 * Delayed task posted by buildPageHtml that makes the social buttons visible, but only while the
 * fragment is still added and not being removed.
 */
package app.ui.entry.detail;

import android.view.View;

public final class SocialButtonsRevealer implements Runnable {
    public final EntryDetailFragment fragment;
    public SocialButtonsRevealer(EntryDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        EntryDetailFragment f = fragment;
        if (!f.isAdded() || f.isRemoving()) return;
        if (f.socialButtonsContainer != null) {
            f.socialButtonsContainer.setVisibility(View.VISIBLE);
        }
    }
}
