/*
 * Starts a download of the fixed URL when the menu item is clicked. The file name is guessed from
 * the URL, and both go in a Bundle passed to AppUtils.startDownload. After that the fragment is
 * asked to request a permission if AppUtils says one is needed.
 */
package app.ui.entry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.URLUtil;

import app.notification.AppUtils;

/**
 * Triggers downloads
 */

public final class DownloadMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final EntryDetailFragment fragment;
    public final String url;

    public DownloadMenuItemListener(EntryDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // A null or empty URL skips everything, so the click only returns false.
        if (!TextUtils.isEmpty(this.url)) {
            // Neither content disposition nor MIME type is known here, so the name comes from the
            // URL alone.
            String fileName = URLUtil.guessFileName(this.url, null, null);
            Bundle bundle = new Bundle();
            bundle.putString("url", this.url);
            bundle.putString("title", fileName);
            AppUtils.startDownload(fragment.getActivity(), bundle);
            if (AppUtils.shouldRequestPermission(fragment.getActivity())) {
                fragment.requestPermission(fragment.getActivity());
            }
        }

        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs.
        return false;
    }
}
