package app.ui.video;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * The quality menu's callback: holds the activity, the position of the stream playing and a
 * context. A pick of another stream plays it through LoadStreamTask.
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
        if (item.getItemId() != position) {
            new LoadStreamTask(new PostDetailBaseActivity.StreamLoader(activity), activity.allStreams.get(item.getItemId())).run();
        }
        return true;
    }
}
