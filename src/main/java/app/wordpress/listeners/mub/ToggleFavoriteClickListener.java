/*
 * On click, runs SavePostRunnable on the activity's background executor, so the repository work
 * stays off the UI thread.
 */
package app.wordpress.listeners.mub;

import android.os.Bundle;
import android.view.View;

import app.config.AppExecutors;

import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

public final class ToggleFavoriteClickListener
        implements View.OnClickListener {
    public final MubPostDetailActivity activity;

    @Override
    public final void onClick(View v) {
        Bundle extras = activity.extras;
        AppExecutors executors = activity.appExecutors;
        // Both extras and appExecutors are read at click time. If appExecutors is still null, the
        // click does nothing.
        if (executors != null) {
            executors.backgroundExecutor.execute(new SavePostRunnable(activity, extras));
        }
    }

    public ToggleFavoriteClickListener(MubPostDetailActivity activity) {
        this.activity = activity;
    }
}
