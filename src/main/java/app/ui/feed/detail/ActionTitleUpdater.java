/*
 * Pushes the activity's current title string into its action bar when run, and skips the update
 * when the activity has no action bar.
 */
package app.ui.feed.detail;

import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;

public final class ActionTitleUpdater implements Runnable {
    public final EntryDetailsActivity activity;

    public ActionTitleUpdater(EntryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.actionBar != null) {
            activity.actionBar.setTitle(activity.title);
        }
    }
}
