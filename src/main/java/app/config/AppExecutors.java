/*
 * Holds two shared executors. The single-thread executor runs background tasks one at a time in
 * submission order. The fixed pool runs up to three network tasks at once.
 */
package app.config;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {

    public final Executor backgroundExecutor;
    public final Executor networkExecutor;

    public AppExecutors() {
        ExecutorService backgroundService = Executors.newSingleThreadExecutor();
        ExecutorService networkService = Executors.newFixedThreadPool(3);
        this.backgroundExecutor = backgroundService;
        this.networkExecutor = networkService;
    }

}
