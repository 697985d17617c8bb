/*
 * Runs prepareAppData on the calling thread. If the activity is not finishing, it then posts a
 * LaunchTask to the UI thread to continue startup. Any exception from preparation ends the launch
 * silently.
 */
package app.config;

import android.app.Activity;

import com.alnetro.app.StartActivity;

public final class StartupCallbackTask implements Runnable {

    public final StartActivity.StartTask callback;
    public final StartActivity activity;

    public StartupCallbackTask(StartActivity.StartTask callback, StartActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void run() {

        // Prepare the app data, then continue the launch on the UI thread
        StartActivity.StartTask callback = this.callback;
        Activity activity = this.activity;
        try {
            callback.prepareAppData();
            // The check avoids posting launch work for an activity that is already finishing.
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new LaunchTask(callback));
            }
        } catch (Exception ignored) {}
    }
}
