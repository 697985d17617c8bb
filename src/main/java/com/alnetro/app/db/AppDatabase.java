/*
 * Declares abstract DAO accessors and keeps one shared database object. getInstance creates it
 * lazily with double-checked locking: it takes the application context, gets a builder from m.k
 * for the file "my_app_v1.db", adds a DatabaseOpenCallback to the builder's d_5 list, then casts
 * the result of b() to AppDatabase and stores it in the volatile instance field.
 */
package com.alnetro.app.db;

import android.content.Context;

import app.config.AppExecutors;
import app.ads.DatabaseOpenCallback;
import app.entries.data.AppDatabase2;
import app.entries.data.CategoryDao;
import app.entries.data.FeedDao;
import app.entries.data.EntrySearchDao;
import app.data.dao.RecentWatchedDao;
import app.data.dao.WpPostRelatedDao;
import app.post.cache.MuvPostDao;
import app.post.cache.RecentPostDao;
import app.post.cache.RelatedPostDao;
import app.post.cache.SavedPostDao;
import app.post.cache.SearchPostDao;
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

public abstract class AppDatabase extends h_2 {

    /**
     * Each abstract accessor returns one DAO; the object that b() builds is a concrete subclass,
     * so it supplies every body.
     */
    public abstract core.app.data.db.dao.MuvModuleDao muvModuleDao();

    public abstract core.app.data.db.dao.MubModuleDao mubModuleDao();
    public abstract core.app.data.db.dao.VideoModuleDao videoModuleDao();

    public abstract AppDatabase2 entryDao();
    public abstract EntrySearchDao entrySearchDao();
    public abstract FeedDao feedDao();
    public abstract CategoryDao categoryDao();
    public abstract core.app.data.db.dao.DummyDao dummyDao();


    public abstract RecentPostDao muvPostRecentDao();

    public abstract RelatedPostDao muvPostRelatedDao();

    public abstract SavedPostDao muvPostSavedDao();

    public abstract SearchPostDao muvPostSearchDao();

    public abstract MuvPostDao muvPostDao();


    public abstract app.data.dao.mub.SavedPostDao mubPostSavedDao();

    public abstract app.data.dao.mub.SearchPostDao mubPostSearchDao();

    public abstract app.data.dao.mub.RelatedPostDao mubPostRelatedDao();

    public abstract MubPostDao mubPostDao();

    public abstract MubPostRecentDao mubPostRecentDao();


    public abstract RecentVideoPostDao videoPostRecentDao();

    public abstract VideoPostDao videoPostDao();

    public abstract RelatedVideoPostDao videoPostRelatedDao();

    public abstract VideoPostSearchDao videoPostSearchDao();

    public abstract VideoFeedDao videoPostSavedDao();


    public abstract WpPostRelatedDao wpPostRelatedDao();


    public abstract YoutubeSearchDao youtubeSearchDao();

    public abstract YoutubeVideoDao youtubeVideoDao();


    public abstract RecentWatchedDao recentWatchedDao();



    /**
     * volatile makes the write at the end of getInstance visible to threads on the unlocked fast
     * path, so they never see a half-built object.
     */
    public static volatile AppDatabase instance = null;

    /**
     * The arguments matter only on the call that creates the instance; later calls return the
     * existing object and ignore them, even a different executors value.
     */
    public static AppDatabase getInstance(Context context, AppExecutors executors) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    // The application context outlives activities, so the static singleton does
                    // not keep a short-lived caller context alive.
                    Context context1 = context.getApplicationContext();
                    h_2.a innerBuilder = m.k(context1, AppDatabase.class, "my_app_v1.db");
                    DatabaseOpenCallback onDatabaseCallback = new DatabaseOpenCallback(executors, context1);
                    // The builder's callback list is created on first use
                    if (innerBuilder.d_5 == null) {
                        innerBuilder.d_5 = new ArrayList<>();
                    }
                    // The callback is appended after any callbacks already in the list, before b()
                    // builds the object.
                    innerBuilder.d_5.add(onDatabaseCallback);
                    // instance is set only once b() returns; if b() throws, it stays null and the
                    // next call tries again.
                    instance = (AppDatabase) innerBuilder.b();
                }
            }
        }

        return instance;
    }
}
