/*
 * Looks up the URL stored for fragment.entryId and sets the unread flag to 0 for that URL in both
 * the entry table and the search table, so both views of the entry show it as read.
 */
package app.ui.entry;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;

import java.util.Collections;
import java.util.List;

/**
 * Marks the fragment's entry as read in both the entry and the search tables.
 */
public final class MarkEntryReadTask implements Runnable {

    public final EntryDetailFragment fragment;

    public MarkEntryReadTask(final EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Without an attached activity there is no application context from which to reach the
            // DAO, so nothing is updated.
            if (fragment.getActivity() == null) {
                return;
            }
            final ContentDao dao = ((MyApplication) fragment.getActivity().getApplicationContext()).getAppRepository();
            final String entryLink = dao.getEntryUrlById(fragment.entryId);
            final List<String> links = Collections.singletonList(entryLink);
            dao.updateUnreadByUrls(0, links);
            dao.updateSearchUnreadByUrls(0, links);
        } catch (final Exception ignored) {
        }
    }
}
