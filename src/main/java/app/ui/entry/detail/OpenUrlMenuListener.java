/*
 * Click handler for an image context-menu item; it opens its captured URL through AppUtils.openUrl
 * and does nothing when the URL is empty.
 */
package app.ui.entry.detail;

import android.text.TextUtils;
import android.view.MenuItem;

import app.notification.AppUtils;

public final class OpenUrlMenuListener implements MenuItem.OnMenuItemClickListener {
    public final EntryDetailFragment fragment;
    public final String url;

    public OpenUrlMenuListener(EntryDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        EntryDetailFragment f = fragment;
        String u = url;
        if (TextUtils.isEmpty(u)) {
            return false;
        }
        AppUtils.openUrl(f.getActivity(), u);
        // Returns false even after opening, leaving the click unconsumed.
        return false;
    }
}
