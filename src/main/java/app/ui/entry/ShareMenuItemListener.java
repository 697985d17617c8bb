/*
 * Builds a share bundle for url and shows ShareSheet in the fragment's child fragment manager.
 * Title and thumbnail text are filled only when url equals the fragment's current entryUrl, which
 * RenderEntryTask sets; for any other link both stay empty.
 */
package app.ui.entry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.alnetro.app.R;
import app.notification.AppUtils;
import app.share.dialog.ShareSheet;

/**
 * Opens the share sheet for the given link, with the entry's title and thumbnail when it is the shown entry.
 */
public final class ShareMenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final EntryDetailFragment fragment;
    public final String url;

    public ShareMenuItemListener(final EntryDetailFragment fragment,
                                 final String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        if (!TextUtils.isEmpty(url)) {
            String entrySubject = "";
            String entryText    = "";
            try {
                if (url.equals(fragment.entryUrl)) {
                    entrySubject = fragment.entryTitle;
                    // entryPublisher holds the entry's thumbUrl, copied in RenderEntryTask, and is
                    // passed as the share text.
                    entryText    = fragment.entryPublisher;
                }
            } catch (final Exception ignored) {
            }
            final Bundle bundle = AppUtils.buildShareBundle(
                    -1, entrySubject, url, entryText, url,
                    fragment.getString(R.string.scheme_my_app));
            final ShareSheet shareSheet = ShareSheet.newInstance(bundle);
            shareSheet.show(fragment.getChildFragmentManager(), shareSheet.getTag());
        }
        // Returning false leaves the click unconsumed, including when an empty url skipped the
        // sheet.
        return false;
    }
}
