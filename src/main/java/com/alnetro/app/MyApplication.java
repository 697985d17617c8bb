/*
 * Sets up the process at startup: foreground tracking, background executors, a database warm-up,
 * ad SDKs and the push service. It also builds two shared objects on first use, a video cache
 * proxy and the content repository. onCreate must run first, because getAppRepository hands
 * jobExecutor to the database.
 */
package com.alnetro.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.alnetro.app.db.AppDatabase;

import common.ads.mobile.base.setup.AdsInitializer;
import app.config.AppExecutors;
import app.config.AudienceNetworkInitListener;
import app.config.DatabaseWarmupTask;
import app.ads.ContentDao;
import app.notification.PreferenceStore;
import common.push.PushService;
import common.video.cache.CacheConfig;
import common.video.cache.CacheLog;
import common.video.cache.VideoCacheProxy;
import common.video.cache.listener.CacheListener;
import common.video.cache.naming.NameGenerator;
import common.video.cache.storage.DiskUsage;
import common.video.cache.storage.SourceStorage;

import logging.api.Logger;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;

public class MyApplication extends Application
{
    /**
     * Assigned in onCreate; getAppRepository passes it to AppDatabase.getInstance, so it is null
     * if the repository is requested before onCreate.
     */
    public AppExecutors jobExecutor;
    /**
     * Null until the first getVideoCacheProxy call builds it; later calls return the same
     * instance.
     */
    public VideoCacheProxy videoCacheProxy;

    /**
     * Goes through getApplicationContext, so any activity or service context reaches the one
     * MyApplication instance and its cached proxy.
     */
    public static VideoCacheProxy getVideoCacheProxy(Context context)
    {
        MyApplication application = (MyApplication)context.getApplicationContext();
        VideoCacheProxy cacheProxy2 = application.videoCacheProxy;
        if (cacheProxy2 == null)
        {
            CacheListener listener = new CacheListener(application);
            Logger logger = CacheLog.logger;
            String str = "";
            try
            {
                str = Environment.getExternalStorageState();
            }
            catch (NullPointerException ex)
            {
                // storage state unavailable, fall back to the internal cache
            }

            // Prefer Android/data/<package>/cache on external storage, then the internal cache dir
            File file = null;
            if ("mounted".equals(str))
            {
                File externalCacheDir;
                File path = new File(Environment.getExternalStorageDirectory(), "Android");
                path = new File(path, "data");
                path = new File(path, application.getPackageName());
                externalCacheDir = new File(path, "cache");
                // An existing directory is used as is; if it is missing and mkdirs fails, file
                // stays null and the internal cache dir is tried next.
                if (!externalCacheDir.exists() && !externalCacheDir.mkdirs())
                {
                    CacheLog.logger.warn("Unable to create external cache directory");
                }
                else
                {
                    file = externalCacheDir;
                }
            }
            if (file == null) file = application.getCacheDir();
            // Last resort is a path built from the package name, e.g.
            // "/data/data/com.alnetro.app/cache/" for this app's package.
            if (file == null)
            {
                Logger logger1 = CacheLog.logger;
                String str1 = application.getPackageName();
                str = new StringBuilder("/data/data/").append(str1).append("/cache/").toString();
                logger1.warn("Can't define system cache directory! '" + str + "%s' will be used.");
                file = new File(str);
            }
            // The cache always sits in a "video-cache" subfolder of whichever base directory was
            // chosen, internal or external.
            File file2 = new File(file, "video-cache");
            // 512 MB limit for the video cache
            DiskUsage diskUsage = new DiskUsage(536870912L);
            SourceStorage sourceStorage = new SourceStorage();
            NameGenerator generator = new NameGenerator();
            cacheProxy2 = new VideoCacheProxy(new CacheConfig(file2, sourceStorage, diskUsage, listener, generator), null);
            // Stored on the application so the proxy is built once and reused.
            application.videoCacheProxy = cacheProxy2;
            return cacheProxy2;
        }
        else
        {
            return application.videoCacheProxy;
        }
    }

    /**
     * Double-checked locking creates ContentDao.instance at most once; the database is fetched on
     * every call, but only the first call's database is used.
     */
    public ContentDao getAppRepository()
    {
        AppDatabase database = AppDatabase.getInstance(this, this.jobExecutor);
        if (ContentDao.instance == null)
        {
            synchronized (ContentDao.class)
            {
                if (ContentDao.instance == null)
                {
                    ContentDao.instance = new ContentDao(database);
                }
            }
        }
        return ContentDao.instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Keeps AppLifecycleObserver.isForeground in step with the whole process, not with one
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
        this.jobExecutor = new AppExecutors();
        // Queued after jobExecutor is assigned, so the warm-up runs off the main thread.
        this.jobExecutor.networkExecutor.execute(new DatabaseWarmupTask(this));
        boolean flag = false;
        try {
            // Any failure reading preferences leaves flag false, which skips the ads initializer
            // below.
            flag = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_initialize_admob", false);
        } catch (Exception ignored) {

        }
        if (flag != false)
        {
            AdsInitializer.initialize(this, null);
        }
        // The check keeps Audience Network from being initialized twice in the same process.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceNetworkInitListener()).initialize();
        }
        // init runs before the app id and listener are set; if PushService already reports
        // initDone, onInitDone is called here directly.
        PushService.init(this);
        PushService.setAppId(PreferenceStore.getOneSignalAppId(this));
        PushService.eventListener = new NoOpListener();
        if (PushService.initDone)
        {
            PushService.onInitDone();
        }
        PushService.setEnabled(true);
    }

    /**
     * Declares no members of its own; onCreate installs it as the push service's event listener.
     */
    public class NoOpListener implements PushService.EventListener {
    }
}
