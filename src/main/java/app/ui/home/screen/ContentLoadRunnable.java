/*
 * Background task that toggles the post's favourite state through the saver. Then, if the sheet is
 * still attached to an activity that is not finishing, it posts a ContentUpdateRunnable to the UI
 * thread.
 */
package app.ui.home.screen;

import androidx.fragment.app.Fragment;

public final class ContentLoadRunnable implements Runnable {
    public final VideoContextSheet.PostSaver fragmentRef;
    public final VideoContextSheet sheet;

    public ContentLoadRunnable(VideoContextSheet.PostSaver fragmentRef, VideoContextSheet sheet) {
        this.fragmentRef = fragmentRef;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        VideoContextSheet.PostSaver saver = this.fragmentRef;
        Fragment fragment = this.sheet;
        // Any exception from the toggle or from the lifecycle checks is swallowed, so a failed
        // toggle also skips the UI step.
        try {
            saver.toggleFavorite();
            // refresh the favorite state on the UI thread once saved
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new ContentUpdateRunnable(saver));
            }
        } catch (Exception ignored) {}
    }
}
