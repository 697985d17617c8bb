/*
 * Seeds bundled module data on a background thread whenever the callback's a method fires, by
 * queuing a FeedLoadTask.
 */
package app.ads;

import android.content.Context;

import app.config.AppExecutors;

import d.a0.h_2;

public final class DatabaseOpenCallback extends h_2.b {
    public final AppExecutors provider;
    public final Context context;

    public DatabaseOpenCallback(AppExecutors provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void a(d.c0.a.b db) {
        // The db argument goes unused, because FeedLoadTask gets its own database through
        // AppDatabase.getInstance.
        provider.backgroundExecutor.execute(new FeedLoadTask(context, provider));
    }
}
