/*
 * Toggles the post title of the given VideoContextFragment on each click, collapsing its
 * ExpandableTextView when its expanded flag is set and expanding it otherwise; the view is read
 * through the fragment at click time.
 */
package app.ui.entry.detail;

import android.view.View;

import com.alnetro.app.ui.view.ExpandableTextView;

public final class ReadMoreClickListener implements View.OnClickListener {
    public final VideoContextFragment fragment;

    @Override
    public final void onClick(View view) {
        ExpandableTextView expandableTextView = this.fragment.postTitle;
        if (expandableTextView.expanded) {
            expandableTextView.collapse();
        } else {
            expandableTextView.expand();
        }
    }

    public ReadMoreClickListener(VideoContextFragment fragment) {
        this.fragment = fragment;
    }
}
