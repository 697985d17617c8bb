package app.ui.video;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Holds the activity, the item position and a context for a popup menu callback.
 */
public final class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PostDetailBaseActivity activity;
    public final int position;
    public final Context context;

    public PopupMenuListener(PostDetailBaseActivity activity, int position, Context context) {
        this.activity = activity;
        this.position = position;
        this.context = context;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
