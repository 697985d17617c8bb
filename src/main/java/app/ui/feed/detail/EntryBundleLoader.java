/*
 * Replaces the activity's arguments with a new Bundle built from the stored entry that has the
 * given post id. The new Bundle keeps cat_id and is_category from the old arguments and takes
 * entry_id, post_id, title, thumb_url and url from the entry. If the entry is missing, the old
 * arguments are null, or any exception occurs, the arguments stay as they were.
 */
package app.ui.feed.detail;

import android.os.Bundle;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;

import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;

public final class EntryBundleLoader implements Runnable {
    public final EntryDetailsActivity activity;
    public final int postId;

    public EntryBundleLoader(EntryDetailsActivity activity, int postId) {
        this.activity = activity;
        this.postId = postId;
    }

    @Override
    public void run() {
        // Rebuild the activity's arguments from the stored entry.
        try {
            ContentDao dao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            Entry entry = dao.getEntryById(postId);

            if (entry != null && activity.arguments != null) {
                Bundle longer = new Bundle();
                longer.putInt("cat_id", activity.arguments.getInt("cat_id"));
                longer.putBoolean("is_category", activity.arguments.getBoolean("is_category"));
                longer.putInt("entry_id", entry.id);
                longer.putInt("post_id", entry.postId);
                longer.putString("title", entry.title);
                longer.putString("thumb_url", entry.thumbUrl);
                longer.putString("url", entry.url);
                // Any other keys that the old arguments carried are dropped by this swap.
                activity.arguments = longer;
            }
        } catch (Exception ignored) {}
    }
}
