/*
 * Click handler that builds a VideoContextFragment.SavePostTask from the fragment and its args,
 * then runs an AdapterLoadRunnable for it on a new single-thread executor. Any exception is
 * swallowed, so a click on a stale fragment does nothing.
 */
package app.mub.ui;

import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;

    public ExecutorClickListener(VideoContextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        VideoContextFragment videoContextFragment = this.fragment;
        VideoContextFragment.SavePostTask task = new VideoContextFragment.SavePostTask(videoContextFragment, videoContextFragment.args);
        try {
            VideoContextFragment target = task.fragmentRef.get();
            // The runnable is started only while the fragment the task points to is still added
            // and has an activity.
            if (target != null && target.isAdded() && target.getActivity() != null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new AdapterLoadRunnable(task, target));
                // shutdown lets the queued runnable finish but accepts no more work, so the
                // executor's thread ends once it is done.
                executor.shutdown();
            }
        } catch (Exception ignored) {
        }
    }
}
