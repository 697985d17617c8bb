package app.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    public final Executor backgroundExecutor;
    public final Executor networkExecutor;

    public AppExecutors() {
        ExecutorService backgroundService = Executors.newSingleThreadExecutor();
        ExecutorService networkService = Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        this.backgroundExecutor = backgroundService;
        this.networkExecutor = networkService;
    }

}
