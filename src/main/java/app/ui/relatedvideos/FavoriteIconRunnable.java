/*
 * Runs on the UI thread after FavoriteLoadRunnable posts it, and sets the sheet's favoriteFab icon
 * from the lookup result. A non-null ListItem shows the filled favorite icon, and null shows the
 * outline icon. The chosen drawable is tinted white either way. If the sheet is gone or detached,
 * or any step throws, the icon is left as it was.
 */
package app.ui.relatedvideos;

import android.graphics.drawable.Drawable;

import app.video.model.ListItem;

import com.alnetro.app.R;

import java.util.Objects;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class FavoriteIconRunnable implements Runnable {
    public final VideoContextSheet.AsyncLoader holder;
    public final ListItem favorite;

    public FavoriteIconRunnable(VideoContextSheet.AsyncLoader asyncLoader, ListItem item) {
        this.holder = asyncLoader;
        this.favorite = item;
    }

    @Override
    public final void run() {
        VideoContextSheet.AsyncLoader asyncLoader = this.holder;
        ListItem favItem = this.favorite;

        Objects.requireNonNull(asyncLoader);

        try {
            // The sheet is read from the loader's fragmentRef at run time. If the sheet was
            // dismissed while the lookup ran, it can be null here.
            VideoContextSheet it = asyncLoader.fragmentRef.get();

            if (it != null && it.isAdded() && it.getActivity() != null) {
                Drawable iconDrawable;

                if (favItem != null) {
                    iconDrawable = AppCompatResources.getDrawable(it.getActivity(), R.drawable.ic_favorite_24dp);
                } else {
                    iconDrawable = AppCompatResources.getDrawable(it.getActivity(), R.drawable.ic_favorite_outline_24dp);
                }

                // getDrawable can return null, and then the icon stays unchanged and no tint is
                // applied.
                if (iconDrawable != null) {
                    iconDrawable.setTint(ContextCompat.getColor(it.getActivity(), android.R.color.white));

                    it.favoriteFab.setImageDrawable(iconDrawable);
                }
            }
        } catch (Exception ignore) {
            // nothing
        }
    }
}
