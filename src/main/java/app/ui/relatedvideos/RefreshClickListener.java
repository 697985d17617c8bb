/*
 * Forwards every click on its view to VideoListFragment.refresh. The clicked view itself is not
 * inspected.
 */
package app.ui.relatedvideos;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final VideoListFragment fragment;

    public RefreshClickListener(VideoListFragment videoListFragment) {
        this.fragment = videoListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.refresh();
    }
}
