/*
 * Handles a click on the sheet's save control by building a PostSaver from the sheet's args. If
 * the sheet is still added and has an activity, it runs BackgroundLoadRunnable on a new
 * single-thread executor. Any exception during setup is swallowed.
 */
package app.ui.relatedvideos;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PostLoadClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public PostLoadClickListener(VideoContextSheet videoContextSheet) {
        this.fragment = videoContextSheet;
    }

    @Override
    public final void onClick(View view) {
        VideoContextSheet fragment = this.fragment;

        VideoContextSheet.PostSaver holder = new VideoContextSheet.PostSaver(fragment, fragment.args);

        try {
            VideoContextSheet it = holder.fragmentRef.get();

            if (it != null && it.isAdded() && it.getActivity() != null) {
                // Each click creates its own executor, so the save never runs on the UI thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();

                executor.execute(new BackgroundLoadRunnable(holder, it));
                // shutdown still lets the queued task finish, and then the worker thread ends.
                executor.shutdown();
            }
        } catch (Exception ignore) {
            // nothing
        }
    }
}
