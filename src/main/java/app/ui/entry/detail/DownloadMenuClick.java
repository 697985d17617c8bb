/*
 * Menu click handler that hands its fixed URL to AppUtils.startDownload, along with a file name
 * guessed from the URL alone.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.URLUtil;

import app.notification.AppUtils;

public final class DownloadMenuClick implements MenuItem.OnMenuItemClickListener {

    public final EntryDetailFragment fragment;
    public final String url;

    public DownloadMenuClick(EntryDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // An empty or null URL returns before any download starts; both paths return false, so the
        // click is reported as unhandled.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String title = URLUtil.guessFileName(url, null, null);

        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);

        AppUtils.startDownload(fragment.getActivity(), args);

        return false;
    }
}
