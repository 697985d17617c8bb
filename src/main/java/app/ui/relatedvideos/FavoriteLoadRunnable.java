/*
 * Looks up whether the sheet's post is saved, then posts FavoriteIconRunnable to the UI thread
 * with the result. The post id comes from the loader's bundle under "post_id", and the repository
 * returns the saved ListItem or null. Any failure in the lookup is swallowed, so the icon update
 * is still posted, carrying null.
 */
package app.ui.relatedvideos;

import androidx.fragment.app.Fragment;

import app.video.model.ListItem;

import com.alnetro.app.MyApplication;

import java.util.Objects;

public final class FavoriteLoadRunnable implements Runnable {
    public final VideoContextSheet.AsyncLoader holder;
    public final VideoContextSheet fragment;

    public FavoriteLoadRunnable(VideoContextSheet.AsyncLoader asyncLoader, VideoContextSheet videoContextSheet) {
        this.holder = asyncLoader;
        this.fragment = videoContextSheet;
    }

    @Override
    public final void run() {
        VideoContextSheet.AsyncLoader asyncLoader = this.holder;
        Fragment fragment = this.fragment;

        Objects.requireNonNull(asyncLoader);

        // Starting from null means a skipped or failed lookup still leads to an update, and that
        // update shows the outline icon.
        ListItem favItem = null;

        try {
            VideoContextSheet it = asyncLoader.fragmentRef.get();

            if (it != null && it.isAdded() && it.getActivity() != null) {
                MyApplication myApplication = (MyApplication) it.getActivity().getApplicationContext();

                // Bundle.getInt returns 0 when "post_id" is absent, so the repository is then
                // asked for post 0.
                int postId = asyncLoader.bundle.getInt("post_id");

                favItem = myApplication.getAppRepository().getVideoSavedPost(postId);
            }
        } catch (Exception ignored) {
        }

        try {
            // The attachment check is repeated here, because the sheet may have been dismissed
            // during the repository call.
            if (fragment.isAdded() && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().runOnUiThread(new FavoriteIconRunnable(asyncLoader, favItem));
            }
        } catch (Exception ignore) {
            // nothing
        }
    }
}
