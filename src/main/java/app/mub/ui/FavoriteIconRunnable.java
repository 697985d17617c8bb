/*
 * Sets the favorite button's icon on a VideoContextFragment, tinted white either way. It uses a
 * filled heart drawable when a saved FavoritePost was found and an outline drawable when the post
 * is null. PostLoadRunnable creates it after its lookup and passes it to runOnUiThread, so the
 * view is changed on the UI thread.
 */
package app.mub.ui;

import android.graphics.drawable.Drawable;

import com.alnetro.app.R;

import java.util.Objects;

import app.ads.data.db.entity.FavoritePost;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class FavoriteIconRunnable implements Runnable {
    public final VideoContextFragment.BackgroundLoadTask holder;
    public final FavoritePost post;

    public FavoriteIconRunnable(VideoContextFragment.BackgroundLoadTask backgroundLoadTask, FavoritePost favoritePost) {
        this.holder = backgroundLoadTask;
        this.post = favoritePost;
    }


    @Override
    public final void run() {
        VideoContextFragment.BackgroundLoadTask backgroundLoadTask = this.holder;
        FavoritePost favoritePost = this.post;
        Objects.requireNonNull(backgroundLoadTask);
        try {
            VideoContextFragment videoContextFragment = backgroundLoadTask.fragmentRef.get();
            // The fragment is fetched and checked again here because this runs after the lookup.
            // If fragmentRef yields null, the fragment is detached or its activity is gone, the
            // button is left unchanged.
            if (videoContextFragment != null && videoContextFragment.isAdded() && videoContextFragment.getActivity() != null) {
                Drawable drawable = favoritePost != null ? AppCompatResources.getDrawable(videoContextFragment.getActivity(), R.drawable.ic_favorite_24dp) : AppCompatResources.getDrawable(videoContextFragment.getActivity(), R.drawable.ic_favorite_outline_24dp);
                // getDrawable can return null, and then nothing is tinted or set.
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(videoContextFragment.getActivity(), android.R.color.white));
                    videoContextFragment.favoriteButton.setImageDrawable(drawable);
                }
            }
        } catch (Exception unused) {
        }
    }
}
