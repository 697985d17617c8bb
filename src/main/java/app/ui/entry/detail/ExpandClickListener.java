/*
 * Click listener that toggles the VideoPostDetailFragment's description between expanded and
 * collapsed; it is attached to the description text itself.
 */
package app.ui.entry.detail;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {

    public final VideoPostDetailFragment fragment;

    public ExpandClickListener(VideoPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleDescription();
    }
}
