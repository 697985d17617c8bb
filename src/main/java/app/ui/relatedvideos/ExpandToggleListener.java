/*
 * Click handler that flips the post title view between expanded and collapsed, choosing the action
 * from the view's current expanded flag so each click reverses the one before.
 */
package app.ui.relatedvideos;

import android.view.View;

import com.alnetro.app.ui.view.ExpandableTextView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final VideoContextSheet detailFragment;

    @Override
    public final void onClick(View view) {
        ExpandableTextView expandableTextView = this.detailFragment.postTitleView;
        if (expandableTextView.expanded) {
            expandableTextView.collapse();
        } else {
            expandableTextView.expand();
        }
    }

    public ExpandToggleListener(VideoContextSheet contextSheet) {
        this.detailFragment = contextSheet;
    }
}
