/*
 * Reads the category id from the activity's arguments and looks up that category through the
 * application's repository. When the category has a non-empty title, the title is stored on the
 * activity and an ActionTitleUpdater is posted to the UI thread so the action bar shows it.
 */
package app.ui.feed.detail;

import android.text.TextUtils;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;

import app.ads.ContentDao;
import app.main.core.data.model.entity.Category;

public final class CategoryTitleLoader implements Runnable {
    public final EntryDetailsActivity activity;

    public CategoryTitleLoader(EntryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any failure, such as missing arguments or a failed lookup, leaves the existing title
        // unchanged.
        try {
            int catId = activity.arguments.getInt("cat_id");
            ContentDao dao =
                    ((MyApplication) activity.getApplicationContext()).getAppRepository();
            Category category = dao.getCategoryById(catId);

            if (category != null && !TextUtils.isEmpty(category.title)) {
                activity.title = category.title;
                // The UI post is skipped once the activity is finishing, because the title is no
                // longer needed.
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new ActionTitleUpdater(activity));
                }
            }
        } catch (Exception ignored) {
            // Ignore title loading errors
        }
    }
}
