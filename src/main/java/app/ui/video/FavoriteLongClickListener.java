/*
 * Answers a long press by showing the favorite string resource as a short toast over the given
 * activity.
 */
package app.ui.video;

import android.view.View;
import android.widget.Toast;

import com.alnetro.app.R;

public final class FavoriteLongClickListener
        implements View.OnLongClickListener {
    public final PostDetailBaseActivity activity;

    @Override
    public final boolean onLongClick(View v) {
        Toast.makeText(activity, R.string.favorite, Toast.LENGTH_SHORT).show();
        // Returning false reports the long press as not consumed.
        return false;
    }

    public FavoriteLongClickListener(PostDetailBaseActivity activity) {
        this.activity = activity;
    }
}
