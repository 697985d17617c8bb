/*
 * Long-press handler holding a Context and a MubPostSavedList entry for one row; onLongClick
 * returns false, so the press is left to the view's remaining long-press handling.
 */
package app.feed.adapters;

import android.content.Context;
import android.view.View;

import app.ads.data.db.entity.MubPostSavedList;

public final class ContextItemLongClickListener implements View.OnLongClickListener {

    public final Context context;
    public final MubPostSavedList item;

    public ContextItemLongClickListener(Context context, MubPostSavedList item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        // not consumed, so the context menu is shown
        return false;
    }
}
