/*
 * Background check of whether the post in the given extras is saved. The result, a FavoritePost or
 * null, is handed to FavoriteIconUpdater on the UI thread.
 */
package app.wordpress.listeners.mub;

import android.os.Bundle;

import app.ads.data.db.entity.FavoritePost;

import com.alnetro.app.MyApplication;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

public final class LoadPostRunnable implements Runnable {
    public final MubPostDetailActivity activity;
    public final Bundle extras;

    @Override
    public final void run() {
        MubPostDetailActivity host = activity;
        Bundle extra = extras;

        try {
            // Bundle.getInt returns 0 when post_id is missing. A null bundle or a failing lookup
            // ends in the empty catch, and the icon is not updated.
            FavoritePost saved = ((MyApplication) host.getApplicationContext()).getAppRepository().getMubSavedPost(extra.getInt("post_id"));
            if (!host.isFinishing()) {
                host.runOnUiThread(new FavoriteIconUpdater(saved, host));
            }
        } catch (Exception ignored) {
        }
    }

    public LoadPostRunnable(MubPostDetailActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }
}
