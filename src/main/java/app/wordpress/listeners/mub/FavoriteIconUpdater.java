/*
 * Sets the favorite button icon of a MubPostDetailActivity from a saved-post lookup. A non-null
 * FavoritePost selects the filled favorite drawable, and null selects the outline one. The chosen
 * drawable is tinted white before it is set. LoadPostRunnable runs this through runOnUiThread,
 * since it changes a view.
 */
package app.wordpress.listeners.mub;

import android.graphics.drawable.Drawable;

import app.ads.data.db.entity.FavoritePost;
import app.ui.video.PostDetailBaseActivity;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class FavoriteIconUpdater implements Runnable {
    public final FavoritePost post;
    public final MubPostDetailActivity activity;

    @Override
    public final void run() {
        FavoritePost saved = post;
        PostDetailBaseActivity host = activity;
        String tag = MubPostDetailActivity.TAG;

        try {
            Drawable drawable;
            if (saved != null) {
                drawable = AppCompatResources.getDrawable(host, R.drawable.ic_favorite_24dp);
            } else {
                drawable = AppCompatResources.getDrawable(host, R.drawable.ic_favorite_outline_24dp);
            }

            // If the drawable fails to load, the button is left unchanged. Errors such as a null
            // favoriteButton are swallowed by the catch.
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(host, android.R.color.white));
                host.favoriteButton.setImageDrawable(drawable);
            }

        } catch (Exception ignored) {
        }
    }

    public FavoriteIconUpdater(FavoritePost post, MubPostDetailActivity activity) {
        this.post = post;
        this.activity = activity;
    }
}
