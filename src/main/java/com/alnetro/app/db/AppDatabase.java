package com.alnetro.app.db;

import android.content.Context;

import app.config.AppExecutors;
import app.ads.DatabaseOpenCallback;
import com.alnetro.app.data.dao.AdDao;
import com.alnetro.app.data.dao.FeedDao;
import com.alnetro.app.data.dao.MubDao;
import com.alnetro.app.data.dao.VideoDao;
import app.entries.data.AppDatabase2;
import com.alnetro.app.data.dao.entries.EntryDao;
import app.entries.data.EntrySearchDao;
import app.data.dao.RecentWatchedDao;
import app.data.dao.WpPostRelatedDao;
import app.post.cache.MuvPostDao;
import app.post.cache.RecentPostDao;
import com.alnetro.app.data.dao.posts.cache.RelatedPostDao;
import com.alnetro.app.data.dao.posts.cache.SavedPostDao;
import com.alnetro.app.data.dao.posts.cache.SearchPostDao;
import app.data.dao.mub.MubPostDao;
import app.data.dao.mub.MubPostRecentDao;
import app.video.dao.RecentVideoPostDao;
import app.video.dao.RelatedVideoPostDao;
import app.video.dao.VideoFeedDao;
import app.video.dao.VideoPostDao;
import app.video.dao.VideoPostSearchDao;
import app.youtube.db.YoutubeSearchDao;
import app.youtube.db.YoutubeVideoDao;

import d.a0.h_2;
import d.y.m;

import java.util.ArrayList;

/**
 * This holds one abstract getter per DAO, and getInstance is the only place here that creates the
 * shared object.
 */
public abstract class AppDatabase extends h_2 {

    public abstract AdDao getAdDao();

    public abstract MubDao getMubDao();
    public abstract VideoDao getVideoDao();

    public abstract EntryDao getEntryDao();
    public abstract EntrySearchDao getEntrySearchDao();
    public abstract FeedDao getFeedDao();
    /**
     * Fully qualified because two imported DAO types share the simple name FeedDao, and the mub
     * getters below do the same.
     */
    public abstract com.alnetro.app.data.dao.entries.FeedDao getEntryFeedDao();
    public abstract AppDatabase2 getAppDatabase2();


    public abstract RecentPostDao getRecentPostDao();

    public abstract RelatedPostDao getRelatedPostDao();

    public abstract SavedPostDao getSavedPostDao();

    public abstract SearchPostDao getSearchPostDao();

    public abstract MuvPostDao getMuvPostDao();


    public abstract com.alnetro.app.data.dao.posts.mub.SavedPostDao getMubSavedPostDao();

    public abstract com.alnetro.app.data.dao.posts.mub.SearchPostDao getMubSearchPostDao();

    public abstract com.alnetro.app.data.dao.posts.mub.RelatedPostDao getMubRelatedPostDao();

    public abstract MubPostDao getMubPostDao();

    public abstract MubPostRecentDao getMubPostRecentDao();


    public abstract RecentVideoPostDao getRecentVideoPostDao();

    public abstract VideoPostDao getVideoPostDao();

    public abstract RelatedVideoPostDao getRelatedVideoPostDao();

    public abstract VideoPostSearchDao getVideoPostSearchDao();

    public abstract VideoFeedDao getVideoFeedDao();


    public abstract WpPostRelatedDao getWpPostRelatedDao();


    public abstract YoutubeSearchDao getYoutubeSearchDao();

    public abstract YoutubeVideoDao getYoutubeVideoDao();


    public abstract RecentWatchedDao getRecentWatchedDao();



    /**
     * This field is public, so it can be read directly, and it is null until getInstance has run
     * once.
     */
    public static AppDatabase instance = null;

    public static AppDatabase getInstance(Context context, AppExecutors executors) {
        // The outer check skips the lock once an instance exists, and the inner check stops a
        // thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Taking the application context keeps the singleton from holding a
                    // shorter-lived context passed in by a caller.
                    Context context1 = context.getApplicationContext();
                    h_2.a innerBuilder = m.k(context1, AppDatabase.class, "my_app_v1.db");
                    DatabaseOpenCallback onDatabaseCallback = new DatabaseOpenCallback(executors, context1);
                    // The builder's callback list is created on first use
                    if (innerBuilder.d_5 == null) {
                        innerBuilder.d_5 = new ArrayList<>();
                    }
                    // The callback is added before b() runs, so it is already in the list when the
                    // instance is built.
                    innerBuilder.d_5.add(onDatabaseCallback);
                    instance = (AppDatabase) innerBuilder.b();
                }
            }
        }

        // Every call after the first returns that first instance and ignores its own context and
        // executors arguments.
        return instance;
    }
}
