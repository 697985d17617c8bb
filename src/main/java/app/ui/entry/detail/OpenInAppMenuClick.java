/*
 * Menu click handler that opens a ShareSheet for its URL, using a bundle built by
 * AppUtils.buildShareBundle with the app's scheme string.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.alnetro.app.R;

import app.notification.AppUtils;
import app.share.dialog.ShareSheet;

public final class OpenInAppMenuClick implements MenuItem.OnMenuItemClickListener {

    public final EntryDetailFragment fragment;
    public final String url;

    public OpenInAppMenuClick(EntryDetailFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Title and description stay empty unless the URL is the fragment's own page; in that case
        // the fragment's title fills the title and its thumbnail URL goes into the description
        // slot.
        String title = "";
        String description = "";

        try {
            if (url.equals(fragment.url)) {
                title = fragment.title;
                description = fragment.thumbUrl;
            }
        } catch (Exception e) {
            // Ignore
        }

        final Bundle args = AppUtils.buildShareBundle(
                -1,
                title,
                url,
                description,
                url,
                fragment.getString(R.string.scheme_my_app));

        final ShareSheet dialog = ShareSheet.newInstance(args);
        dialog.show(fragment.getChildFragmentManager(), dialog.getTag());

        // Returning false reports the click as unhandled even though the sheet has been shown.
        return false;
    }
}
