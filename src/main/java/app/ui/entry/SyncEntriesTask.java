/*
 * Toggles the detail fragment's entry bookmark off the UI thread. It writes the flipped state for
 * the entry's URL, reads the stored flag back by id into the fragment's bookmarkState, and posts
 * InvalidateMenuRunnable to the UI thread. It returns early when there is no activity, and an
 * exception ends it silently before the menu refresh.
 */
package app.ui.entry;

import android.app.Activity;

import com.alnetro.app.MyApplication;
import app.ads.ContentDao;

import java.util.Collections;

public final class SyncEntriesTask implements Runnable {

    public final EntryDetailFragment host;

    public SyncEntriesTask(EntryDetailFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        EntryDetailFragment host = this.host;
        if (null == host.getActivity()) return;
        try {
            ContentDao dao = ((MyApplication) host.getActivity().getApplicationContext()).getAppRepository();
            // Toggles the bookmark: a bookmarked entry (1) becomes 0, anything else becomes 1
            dao.updateBookmarkByUrls((host.bookmarkState == 1) ? 0 : 1, Collections.singletonList(host.entryUrl));
            // Reading the flag back from the database makes bookmarkState match what was actually
            // stored rather than the value computed above.
            host.bookmarkState = dao.getEntryById(host.entryId).isBookmarked;
            Activity activity = host.getActivity();
            if (null != activity) {
                activity.runOnUiThread(new InvalidateMenuRunnable(host));
            }
        } catch (Exception ignored) { }
    }
}
