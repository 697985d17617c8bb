/*
 * Runs PostSaver.save on the worker thread that PostLoadClickListener starts, then returns to the
 * UI thread. On success it posts PostLoadRunnable to continue the chain. On any exception it logs
 * the failure and posts an error toast instead. Both posts happen only while the sheet is still
 * added and its activity exists and is not finishing.
 */
package app.ui.relatedvideos;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alnetro.app.R;

import java.util.Objects;

public final class BackgroundLoadRunnable implements Runnable {
    public final VideoContextSheet.PostSaver holder;
    public final VideoContextSheet fragment;

    public BackgroundLoadRunnable(VideoContextSheet.PostSaver postSaver, VideoContextSheet videoContextSheet) {
        this.holder = postSaver;
        this.fragment = videoContextSheet;
    }

    @Override
    public final void run() {
        VideoContextSheet.PostSaver postSaver = this.holder;

        Fragment fragment = this.fragment;

        Objects.requireNonNull(postSaver);

        try {
            postSaver.save();

            // The save can outlast the sheet, so attachment is checked again after it returns and
            // not only before the task was queued.
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new PostLoadRunnable(postSaver));
            }
        } catch (Exception e) {
            Log.e("BackgroundLoadRunnable", "Saving post failed", e);
            // The activity is read once and captured by the lambda, because getActivity may return
            // null by the time the toast runs.
            final FragmentActivity activity = fragment.getActivity();
            if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show());
            }
        }
    }
}
