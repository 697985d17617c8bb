/*
 * Looks up whether the post named by post_id in the task's args is saved as a favorite, then posts
 * a FavoriteIconRunnable with the result to the UI thread. The lookup uses the fragment from
 * backgroundLoadTask.fragmentRef and the app repository. The hand-off uses the fragment passed to
 * the constructor.
 */
package app.mub.ui;

import androidx.fragment.app.Fragment;

import com.alnetro.app.MyApplication;

import java.util.Objects;

import app.ads.data.db.entity.FavoritePost;

public final class PostLoadRunnable implements Runnable {
    public final VideoContextFragment.BackgroundLoadTask holder;
    public final VideoContextFragment fragment;

    public PostLoadRunnable(VideoContextFragment.BackgroundLoadTask backgroundLoadTask, VideoContextFragment videoContextFragment) {
        this.holder = backgroundLoadTask;
        this.fragment = videoContextFragment;
    }


    @Override
    public final void run() {
        VideoContextFragment.BackgroundLoadTask backgroundLoadTask = this.holder;
        Fragment host = this.fragment;
        Objects.requireNonNull(backgroundLoadTask);
        FavoritePost favoritePost = null;
        try {
            VideoContextFragment fragment = backgroundLoadTask.fragmentRef.get();
            if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                // Any exception during the lookup leaves favoritePost null, which makes
                // FavoriteIconRunnable show the outline icon.
                favoritePost = ((MyApplication) fragment.getActivity().getApplicationContext()).getAppRepository().getMubSavedPost(backgroundLoadTask.args.getInt("post_id"));
            }
        } catch (Exception unused) {
            favoritePost = null;
        }
        try {
            // Nothing is posted when the host fragment is detached, has no activity, or its
            // activity is finishing.
            if (host.isAdded() && host.getActivity() != null && !host.getActivity().isFinishing()) {
                host.getActivity().runOnUiThread(new FavoriteIconRunnable(backgroundLoadTask, favoritePost));
            }
        } catch (Exception unused2) {
        }
    }
}
