/*
 * Click handler that toggles the fragment's ExpandableTextView title: it collapses the title when
 * its expanded flag is set and expands it otherwise, so repeated clicks alternate between the two
 * states.
 */
package app.mub.ui;

import android.view.View;

import com.alnetro.app.ui.view.ExpandableTextView;

public final class ExpandCollapseListener implements View.OnClickListener {
    public final VideoContextFragment fragment;

    public ExpandCollapseListener(VideoContextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ExpandableTextView titleView = this.fragment.titleView;
        if (titleView.expanded) {
            titleView.collapse();
        } else {
            titleView.expand();
        }
    }
}
