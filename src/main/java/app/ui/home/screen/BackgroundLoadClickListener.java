package app.ui.home.screen;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Starts a background load of the sheet's item on a new single-thread executor.
 */
public final class BackgroundLoadClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public BackgroundLoadClickListener(VideoContextSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VideoContextSheet fragment = this.fragment;
        VideoContextSheet.BackgroundLoader loader = new VideoContextSheet.BackgroundLoader(fragment, fragment.item);
        try {
            VideoContextSheet sheet = loader.reference.get();
            // Runs only while the loader's reference still holds the sheet. Any exception is
            // swallowed, so the click never crashes.
            if (sheet != null && sheet.isAdded() && sheet.getActivity() != null) {
                // The executor set is created together; only the single-thread executor is used here.
                Executor executor = Executors.newSingleThreadExecutor();
                Executors.newFixedThreadPool(3);
                new Handler(Looper.getMainLooper());
                executor.execute(new BackgroundLoadTask(loader, sheet));
            }
        } catch (Exception ex) {}
    }
}
