/*
 * Base activity that runs its post-saving and history-cleanup tasks off the main thread, each on
 * its own single-thread executor. Each save method hands the Bundle to a runnable that inserts a
 * recent row and then calls cleanupOldEntries, which starts one more executor for
 * RecentWatchedCleaner.
 */
package app.ui.video;

import android.os.Bundle;

import com.alnetro.app.ui.activities.BaseActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WpBackgroundActivity extends BaseActivity {
    public final void cleanupOldEntries() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new RecentWatchedCleaner(this));
        // shutdown lets the submitted task finish but accepts no new ones, so the executor's
        // thread ends once that task completes.
        executor.shutdown();
    }

    public void savePostInBackground(Bundle bundle) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new SavePostRunnable(this, bundle));
        executor.shutdown();
    }

    public void saveVideoPostInBackground(Bundle bundle) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new SaveVideoPostRunnable(this, bundle));
        executor.shutdown();
    }

    public void saveAltPostInBackground(Bundle bundle) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new SaveAltPostRunnable(this, bundle));
        executor.shutdown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
