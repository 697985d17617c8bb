/*
 * Long-press handler that ActivityVideoPostAdapter attaches to the root view of each row bound to
 * a non-null MubPost, keeping that activity and post; onLongClick returns false, leaving the press
 * unconsumed.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.View;

import app.ads.model.mub.MubPost;

public final class ActivityItemLongClickListener implements View.OnLongClickListener {

    public final Context context;
    public final MubPost item;

    public ActivityItemLongClickListener(Context context, MubPost item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
