/*
 * UI-thread step that sets the sheet's favourite button from a saved-post lookup result: a filled
 * icon when a saved post was found, and an outline icon when the lookup gave null. It acts only
 * while the loader's sheet is attached to an activity, and any exception is swallowed.
 */
package app.ui.home.screen;

import android.graphics.drawable.Drawable;

import com.alnetro.app.R;
import app.post.model.SavedPost;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class FavoriteIconRunnable implements Runnable {
    public final VideoContextSheet.BackgroundLoader loader;
    public final SavedPost post;

    public FavoriteIconRunnable(VideoContextSheet.BackgroundLoader loader, SavedPost savedPost) {
        this.loader = loader;
        this.post = savedPost;
    }

    @Override
    public final void run() {
        VideoContextSheet.BackgroundLoader loader = this.loader;
        SavedPost savedPost = this.post;
        try {
            VideoContextSheet sheet = loader.contextRef.get();
            if (sheet != null && sheet.isAdded() && sheet.getActivity() != null) {
                // a saved post shows the filled icon, otherwise the outline
                Drawable drawable;
                if (savedPost != null) {
                    drawable = AppCompatResources.getDrawable(sheet.getActivity(), R.drawable.ic_favorite_24dp);
                } else {
                    drawable = AppCompatResources.getDrawable(sheet.getActivity(), R.drawable.ic_favorite_outline_24dp);
                }
                // getDrawable can return null, and then the button keeps its current icon;
                // otherwise the icon is tinted white before it is set.
                if (drawable != null) {
                    drawable.setTint(ContextCompat.getColor(sheet.getActivity(), android.R.color.white));
                    sheet.fBtnFavorite.setImageDrawable(drawable);
                }
            }
        } catch (Exception ignored) {}
    }
}
