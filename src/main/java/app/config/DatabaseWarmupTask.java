/*
 * Gets the app database from its static getter, passing the application and its job executor. It
 * then casts the returned DAO and makes one warm-up call, ignoring any failure.
 */
package app.config;

import com.alnetro.app.MyApplication;
import com.alnetro.app.db.AppDatabase;

import app.main.config.ads.dao.WarmupDao;
import core.app.data.db.dao.DummyDao;

public final class DatabaseWarmupTask implements Runnable {

    public final MyApplication application;

    public DatabaseWarmupTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {

        MyApplication ref = this.application;

        try {
            // The DAO is typed as DummyDao and cast to WarmupDao; a ClassCastException here is
            // swallowed by the catch.
            DummyDao warmupTarget = AppDatabase.getInstance(ref, ref.jobExecutor).dummyDao();
            ((WarmupDao) warmupTarget).warmUp();
        } catch (Exception ignore) {}

    }
}
