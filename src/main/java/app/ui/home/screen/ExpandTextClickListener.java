/*
 * Click handler that switches the sheet's title view between expanded and collapsed, choosing the
 * action from the view's expanded flag.
 */
package app.ui.home.screen;

import android.view.View;

import com.alnetro.app.ui.view.ExpandableTextView;

public final class ExpandTextClickListener implements View.OnClickListener {

    public final VideoContextSheet fragment;

    public ExpandTextClickListener(VideoContextSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ExpandableTextView textView = this.fragment.titleView;
        // The flag is read at click time, so repeated clicks alternate between expand and
        // collapse.
        boolean isExpanded = textView.expanded;
        if (isExpanded) {
            textView.collapse();
        } else {
            textView.expand();
        }
    }
}
