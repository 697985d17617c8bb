/*
 * Launch screen that posts startup work to a background executor. StartTask holds the activity
 * only weakly and, when run, fetches remote config and resets stored settings to defaults. It then
 * clears each category's paging state and queues a content refresh with the shared repository. The
 * activity's executor field must be set before any of this runs, since both the startup task and
 * the refresh are queued on it.
 */
package com.alnetro.app;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.config.AppConfig;
import app.config.AppExecutors;
import app.config.ContentRefreshTask;
import app.config.StartupCallbackTask;
import app.ads.ContentDao;
import app.main.core.data.model.entity.Category;
import app.notification.PreferenceStore;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {
    /**
     * Separate from MyApplication.jobExecutor; StartTask queues the content refresh on this
     * instance.
     */
    public AppExecutors executor;

    public static class StartTask {
        /**
         * Weak, so queued work does not keep a closed activity in memory; every use checks for
         * null first.
         */
        public final WeakReference<StartActivity> activityRef;

        public StartTask(StartActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Does nothing if the activity is gone or finishing. If any step up to reading the
         * categories throws, it returns early, and settings written before the failure stay
         * written.
         */
        public final void prepareAppData() {
            StartActivity activity;
            Context appContext;
            ContentDao appRepository;
            List<Category> categories;
            try {
                activity = activityRef.get();
                if (activity == null || activity.isFinishing())
                    return;
                appContext = activity.getApplicationContext();
                // Needs the application class to be MyApplication; a ClassCastException is caught
                // and ends the method.
                MyApplication application = (MyApplication) appContext;
                appRepository = application.getAppRepository();
                AppConfig.fetchRemoteConfig(appContext);
                PreferenceStore.setHasPremium(appContext, false);
                PreferenceStore.setNavigationItem(appContext, R.id.nav_home);
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("is_popup_app_rater", true).apply();
                PreferenceStore.setTemporaryHideBanner(appContext, false);
                PreferenceStore.setVideoPageNumberSearch(appContext, 1);
                PreferenceStore.setMubPageNumberSearch(appContext, 1);
                PreferenceStore.setMuvPageNumberSearch(appContext, 1);
                PreferenceStore.setVideoPageNumberRelated(appContext, 1);
                PreferenceStore.setMubPageNumberRelated(appContext, 1);
                PreferenceStore.setMuvPageNumberRelated(appContext, 1);
                PreferenceStore.setWpPageNumberRelated(appContext, 1);
                PreferenceStore.setWpApiBaseUrl(appContext, "");
                PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("auth_access_token", "").apply();
                categories = appRepository.getAllCategories();
            } catch (Exception ignored) {
                return;
            }
            ArrayList<Category> categoryList = (ArrayList<Category>) categories;
            try {
                // Reset the per-category paging state
                if (!categoryList.isEmpty()) {
                    // For each category, e.g. id 7, the refreshed flag is cleared and the saved
                    // list position goes back to 0.
                    for (int i = 0, size = categoryList.size(); i < size; i++) {
                        int catId = categoryList.get(i).id;
                        PreferenceStore.setCategoryRefreshed(appContext, catId, false);
                        PreferenceStore.setCurrentListPosition(appContext, catId, 0);
                    }
                }
                // Queued only after every category has been reset, so the refresh starts from
                // cleared flags.
                activity.executor.networkExecutor.execute(new ContentRefreshTask(appContext, appRepository));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before the task below is queued, because StartTask reads
        // activity.executor.
        executor = new AppExecutors();
        StartTask startTask = new StartTask(this);
        try {
            // The reference points at this activity, so in practice this only checks isFinishing.
            StartActivity activity = startTask.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.executor.networkExecutor.execute(new StartupCallbackTask(startTask, activity));
            }
        } catch (Exception ignored) {
        }
    }
}
