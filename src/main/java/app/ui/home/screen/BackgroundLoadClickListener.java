/*
 * On click, builds a VideoContextSheet.PostSaver from the sheet and its args and runs a
 * ContentLoadRunnable on a background thread, but only while the sheet is still added and attached
 * to an activity.
 */
package app.ui.home.screen;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Toggles the sheet's post as a favourite on a new single-thread executor.
 */
public final class BackgroundLoadClickListener implements View.OnClickListener {
    public final VideoContextSheet fragment;

    public BackgroundLoadClickListener(VideoContextSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        VideoContextSheet fragment = this.fragment;
        VideoContextSheet.PostSaver loader = new VideoContextSheet.PostSaver(fragment, fragment.args);
        try {
            VideoContextSheet sheet = loader.contextRef.get();
            if (sheet != null && sheet.isAdded() && sheet.getActivity() != null) {
                // Each click creates its own executor; shutdown() lets the queued task run to the
                // end and then releases the thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new ContentLoadRunnable(loader, sheet));
                executor.shutdown();
            }
        } catch (Exception ex) {}
    }
}
