/*
 * Continues startup on the UI thread once the app data is ready. If the callback's activity is
 * still there and not finishing, it enqueues a periodic FeedSyncWorker request under a fixed tag
 * and unique name. Next, a non-empty launchURL extra in the start intent is opened in a view
 * intent. Without one, MainActivity starts as a new task. In both cases the start activity is
 * finished. When the reference yields null or the activity is finishing, the run does nothing.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alnetro.app.StartActivity;
import com.alnetro.app.service.feed.FeedSyncWorker;
import com.alnetro.app.ui.activities.MainActivity;

import d.j0.m;
import d.j0.p;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class LaunchTask implements Runnable {

    public final StartActivity.StartTask callback;

    public LaunchTask(StartActivity.StartTask callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {

        StartActivity.StartTask callback = this.callback;

        Activity activity = callback.activityRef.get();

        if (activity != null && !activity.isFinishing()) {

            // Schedule the periodic feed sync work
            Context context = activity.getApplicationContext();

            // Get the sync periodic interval in minutes
            long minutes_0 = e.e.d.y.g_2.c().d("app_sync_interval_in_minutes");
            // Configured intervals under 15 minutes fall back to 60. For example, 10 becomes 60
            // and 30 stays 30.
            minutes_0 = minutes_0 >= 15L ? minutes_0 : 60L;

            TimeUnit minutesUnit_0 = TimeUnit.MINUTES;
            // After the fallback above, the value is already 15 or more. This comparison against
            // 900000 ms therefore only acts on smaller values, and replaces them with 15.
            minutes_0 = minutesUnit_0.toMillis(minutes_0) < 15 * 60 * 1000L ?
                    TimeUnit.MILLISECONDS.toMinutes(15 * 60 * 1000L) : minutes_0;

            p.a pwrBuilder = new p.a(
                    FeedSyncWorker.class,
                    minutes_0, TimeUnit.MINUTES
            );

            d.j0.c_2.a builder = new d.j0.c_2.a();
            // Sets builder field a to m.CONNECTED before the constraints object is built from the
            // builder and attached to the request.
            builder.a = m.CONNECTED;
            pwrBuilder.b.j = new d.j0.c_2(builder);
            // The tag is added in addition to the unique work name passed when the request is
            // submitted below.
            pwrBuilder.c.add("tag_periodic_refresh_work");

            p pwRequest = (p)pwrBuilder.b();
            d.j0.x.l workManager = d.j0.x.l.f(context);
            d.j0.f_2 policy = d.j0.f_2.REPLACE;

            // Submitted with a fixed unique work name and the REPLACE policy value, so repeated
            // launches target the same named work instead of adding unrelated entries.
            new d.j0.x.g_2(
                    workManager,
                    "periodic_refresh_work_name",
                    policy,
                    Collections.singletonList(pwRequest))
                    .a();

            // Check to see if a bundled value had link
            try {
                // Scans every extras key, and only a non-empty launchURL value redirects. Any
                // exception while reading the extras is swallowed, and the launch falls through to
                // MainActivity.
                if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                    for (String key : activity.getIntent().getExtras().keySet()) {
                        Object value = activity.getIntent().getExtras().get(key);

                        if (!TextUtils.isEmpty(key)
                                && key.equals("launchURL")
                                && value != null
                                && !TextUtils.isEmpty(value.toString())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value.toString()));
                            activity.startActivity(intent);
                            // Returning here skips the MainActivity launch, so the link target
                            // takes the place of the normal start.
                            activity.finish(); return;
                        }
                    }
                }
            } catch (Exception ignored1) {}

            // Launch the MainActivity instance
            Intent intent = new Intent();
            // CLEAR_TASK together with NEW_TASK clears the existing task, so back navigation
            // cannot return to the start activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();

        }
    }
}
