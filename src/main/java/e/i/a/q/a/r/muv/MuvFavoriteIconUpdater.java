/*
 * Runs on the UI thread to show whether the post is saved. A saved record gives a filled heart and
 * a null record gives an outline heart. Either icon is tinted white and set on the activity's
 * favorite button.
 */
package e.i.a.q.a.r.muv;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import app.post.model.SavedPost;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

public final class MuvFavoriteIconUpdater implements Runnable {

  public final SavedPost post;
  public final MuvPostDetailActivity activity;

  public MuvFavoriteIconUpdater(SavedPost post, MuvPostDetailActivity activity) {
    this.post = post;
    this.activity = activity;
  }

  @Override
  public final void run() {
    // Any exception is swallowed, and the button keeps its current image.
    try {
      Drawable drawable;
      if (post != null) {
        drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_favorite_24dp);
      } else {
        drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_favorite_outline_24dp);
      }
      // getDrawable can return null, so the image is only replaced when a drawable was loaded.
      if (drawable != null) {
        drawable.setTint(ContextCompat.getColor(activity, android.R.color.white));
        activity.favoriteButton.setImageDrawable(drawable);
      }
    } catch (Exception ignored) {
    }
  }
}
