package com.alnetro.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import android.content.Intent;

import com.alnetro.app.db.AppDatabase;
import com.alnetro.app.ui.activities.MainActivity;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import api.wordpress.WpApiClient;
import app.ads.ContentDao;
import app.youtube.YoutubeClient;
import local.server.LocalServer;

/**
 * Test helper: serves the sample data from this machine, points the app's remote config at it
 * and waits for the app's background work.
 */
final class AppRun {
    static LocalServer server;
    /** The main screen launch opened; get() is its current instance, after a recreate too. */
    static org.robolectric.android.controller.ActivityController<MainActivity> main;

    /** Starts the server once and writes the remote config file the app reads on its start. */
    static String start(Object... settings) throws Exception {
        if (server == null) server = new LocalServer(new File("stubs/local/server/data"), 0);
        String base = server.baseUrl();
        JSONObject feeds = new JSONObject(new String(Files.readAllBytes(new File("src/main/assets/module_feeds.json").toPath()), StandardCharsets.UTF_8));
        JSONObject category = feeds.getJSONArray("defaults").getJSONObject(0).getJSONArray("category_feeds").getJSONObject(1);
        category.getJSONArray("feeds").getJSONObject(0).put("url", base + "files/news.xml").put("web", base + "news/");
        feeds.getJSONArray("defaults").getJSONObject(0).getJSONArray("category_feeds").getJSONObject(2)
                .getJSONArray("feeds").getJSONObject(0).put("url", base + "news/wp-json/wp/v2/posts").put("web", base + "news/");
        JSONObject config = new JSONObject()
                .put("module_feeds_json", feeds.put("version", "test").toString())
                .put("module_mub_json", module("module_mub.json", base + "mub/").toString())
                .put("module_muv_json", module("module_muv.json", base + "muv/").toString())
                .put("api_youtube_base_url", base + "youtube/v3/")
                .put("api_android_developer_key", "local-key");
        JSONObject video = new JSONObject(read("module_video.json")).put("version", "test");
        // The video site gets another host name, as the app tells module sites apart by host.
        video.getJSONObject("module").getJSONObject("video_wordpress").put("url", base.replace("127.0.0.1", "localhost") + "video/");
        config.put("module_video_json", video.toString());
        for (int i = 0; i < settings.length; i += 2) config.put((String) settings[i], settings[i + 1]);
        File file = File.createTempFile("remote_config", ".json");
        Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remote.config.file", file.getPath());
        // Android names the app's process after its package (WorkManager schedules only there),
        // and starts the manifest's content providers; Robolectric does neither. WorkManager and
        // the start-up provider keep the first test's application unless they are dropped.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = "com.alnetro.app";
        androidx.work.impl.WorkManagerImpl previous = androidx.work.impl.WorkManagerImpl.getInstance();
        if (previous != null) {
            previous.cancelAllWork();
            // A worker of the last test still running would build the app's cached API clients
            // again, with that test's site.
            java.util.concurrent.ExecutorService workers = (java.util.concurrent.ExecutorService) previous.getConfiguration().getExecutor();
            workers.shutdown();
            workers.awaitTermination(30, java.util.concurrent.TimeUnit.SECONDS);
        }
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        java.lang.reflect.Field instance = androidx.work.impl.WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The view models' factory keeps the first application it was given, as there is one on a device.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alnetro.app.androidx-startup");
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null) androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alnetro.app.firebaseinitprovider");
        // The app's warm-up may have found the last test's database: open this one and let its
        // bundled feeds load before the config is applied, as on any start after the first.
        AppDatabase.instance = null;
        ContentDao.instance = null;
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // Settings written by the last test's late work are dropped, as on a fresh install.
        android.preference.PreferenceManager.getDefaultSharedPreferences(application).edit().clear().commit();
        off(() -> { new app.config.DatabaseWarmupTask(application).run(); return null; });
        ((java.util.concurrent.ExecutorService) application.jobExecutor.backgroundExecutor).submit(() -> { }).get();
        dropClients();
        return base;
    }

    /** Drops the app's cached API clients, so that the next call builds them with the sites now set. */
    static void dropClients() {
        WpApiClient.apiClient = null;
        YoutubeClient.retrofit = null;
        app.common.core.api.wordpress.first.PostsClient.retrofit = null;
        app.common.core.api.wordpress.second.PostsClient.retrofit = null;
        app.common.core.api.wordpress.third.PostsClient.retrofit = null;
    }

    private static String read(String asset) throws Exception {
        return new String(Files.readAllBytes(new File("src/main/assets/" + asset).toPath()), StandardCharsets.UTF_8);
    }

    private static JSONObject module(String asset, String url) throws Exception {
        return new JSONObject(read(asset)).put("version", "test").put("url", url);
    }

    /** Starts the app from its launcher and returns the main screen it opens, with the config applied. */
    static MainActivity launch(Object... settings) throws Exception {
        start(settings);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitUntil("main screen", () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        // The launcher's own start-up work (the content refresh) ends before anything is opened.
        java.util.concurrent.ExecutorService startWork = (java.util.concurrent.ExecutorService) start.executor.networkExecutor;
        startWork.shutdown();
        startWork.awaitTermination(30, java.util.concurrent.TimeUnit.SECONDS);
        ContentDao dao = ((MyApplication) start.getApplicationContext()).getAppRepository();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(start);
        waitUntil("modules", () -> java.util.stream.Stream.of("mub", "muv", "video").allMatch(m -> "test".equals(prefs.getString("module_" + m + "_json_version", "")))
                && off(() -> dao.getMubModules().size() == 2 && dao.getMuvModules().size() == 2 && dao.getVideoModules().size() == 4));
        // A late callback of the last test may have started a worker that built a client from the
        // bundled sites while this config was being applied.
        dropClients();
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        return main.get();
    }

    /** Lays a view out again now, as the next frame would (Robolectric draws no frames on its own). */
    static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(view.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Runs a database read off the main thread, as the app does. */
    static <T> T off(java.util.concurrent.Callable<T> read) {
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(read).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most 30 seconds. */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + Long.getLong("wait.ms", 30000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }
}
