/*
 * Long-click listener for a CallbackPostListAdapter row: it keeps that row's holder and
 * CallbackPostItem in final fields and answers every long click with false, leaving the press to
 * other handlers.
 */
package app.ui.listeners2;

import android.view.View;

import app.video.entity.CallbackPostItem;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CallbackPostListAdapter.CallbackViewHolder holder;
    public final CallbackPostItem item;

    public ItemLongClickListener(CallbackPostListAdapter.CallbackViewHolder holder, CallbackPostItem item) {
        this.holder = holder;
        this.item = item;
    }
    public final boolean onLongClick(View view) {
        // Not consumed, so the context menu can still open
        return false;
    }
}
