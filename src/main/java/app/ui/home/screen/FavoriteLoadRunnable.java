/*
 * Background step that looks up the saved post whose id the loader's arguments hold under post_id,
 * then posts a FavoriteIconRunnable with the result to the UI thread. The result is null when the
 * sheet is gone or the query throws, so the icon falls back to the outline form.
 */
package app.ui.home.screen;

import androidx.fragment.app.Fragment;

import com.alnetro.app.MyApplication;
import app.post.model.SavedPost;

public final class FavoriteLoadRunnable implements Runnable {
    public final VideoContextSheet.BackgroundLoader loader;
    public final VideoContextSheet sheet;

    public FavoriteLoadRunnable(VideoContextSheet.BackgroundLoader loader, VideoContextSheet sheet) {
        this.loader = loader;
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        VideoContextSheet.BackgroundLoader loader = this.loader;
        Fragment sheet = this.sheet;
        SavedPost savedPost;
        try {
            Fragment fragment = (VideoContextSheet) loader.contextRef.get();
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                savedPost = ((MyApplication) fragment.getActivity().getApplicationContext()).getAppRepository()
                        .getMuvSavedPost(loader.args.getInt("post_id"));
            } else {
                savedPost = null;
            }
        } catch (Exception ignored) {
            savedPost = null;
        }
        // This try block is separate from the lookup, so a failed query still reaches the UI and
        // sets the outline icon.
        try {
            if (sheet.isAdded() && sheet.getActivity() != null && !sheet.getActivity().isFinishing()) {
                sheet.getActivity().runOnUiThread(new FavoriteIconRunnable(loader, savedPost));
            }
        } catch (Exception ignored) {}
    }
}
