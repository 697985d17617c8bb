/*
 * Menu click handler that opens a fixed URL with AppUtils.openUrl using the detail fragment's
 * activity; a null or empty URL does nothing.
 */
package app.ui.entry;

import android.text.TextUtils;
import android.view.MenuItem;

import app.notification.AppUtils;

public final class OpenUrlClickListener implements MenuItem.OnMenuItemClickListener {

    public final EntryDetailFragment fragment;
    public final String url;

    public OpenUrlClickListener(EntryDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (!TextUtils.isEmpty(this.url)) {
            AppUtils.openUrl(fragment.getActivity(), this.url);
        }
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs.
        return false;
    }
}
