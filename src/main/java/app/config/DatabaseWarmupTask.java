package app.config;

import com.alnetro.app.MyApplication;
import com.alnetro.app.db.AppDatabase;

import app.main.config.ads.dao.WarmupDao;
import app.main.config.ads.dao.WarmupTarget;

public final class DatabaseWarmupTask implements Runnable {

    public final MyApplication application;

    public DatabaseWarmupTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {

        MyApplication ref = this.application;

        try {
            WarmupTarget warmupTarget = AppDatabase.getInstance(ref, ref.diskIO).getWarmupTarget();
            ((WarmupDao) warmupTarget).warmUp();
        } catch (Exception ignore) {}

    }
}
