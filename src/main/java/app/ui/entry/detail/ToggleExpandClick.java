/*
 * Click listener for the toggle button that flips the VideoPostDetailFragment's description, just
 * as tapping the description text does.
 */
package app.ui.entry.detail;

import android.view.View;

public final class ToggleExpandClick implements View.OnClickListener {

    public final VideoPostDetailFragment fragment;

    public ToggleExpandClick(VideoPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.toggleDescription();
    }
}
