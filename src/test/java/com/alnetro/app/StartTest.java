/*
 * Runs the launcher activity after AppRun.start() has run in the @Before method. It checks that
 * the launcher opens MainActivity, stores two mub modules, two muv modules and at least two
 * categories, and enqueues the unique periodic work tagged with FeedSyncWorker's class name.
 */
package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnetro.app.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.ContentDao;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void serve() throws Exception {
        AppRun.start();
    }

    /** The launcher applies the remote config (modules, feeds), schedules the periodic feed sync and opens the main screen. */
    @Test
    public void startLoadsConfigAndOpensMain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda can only capture effectively final locals, so the one-element array carries
        // the started intent out of the polling condition for the assertion below.
        AppRun.waitUntil("main screen", () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        ContentDao dao = ((MyApplication) RuntimeEnvironment.getApplication()).getAppRepository();
        AppRun.waitUntil("modules", () -> AppRun.off(() -> dao.getMubModules().size() == 2 && dao.getMuvModules().size() == 2));
        assertTrue(AppRun.off(() -> dao.getAllCategories().size()) >= 2);
        // WorkManager adds the worker's class name as a tag on each request, so matching any work
        // info with that tag shows the periodic sync is scheduled.
        AppRun.waitUntil("periodic sync", () -> AppRun.off(() -> androidx.work.WorkManager.getInstance(start)
                .getWorkInfosForUniqueWork("periodic_refresh_work_name").get()).stream().anyMatch(w -> w.getTags().contains(com.alnetro.app.service.feed.FeedSyncWorker.class.getName())));
    }
}
