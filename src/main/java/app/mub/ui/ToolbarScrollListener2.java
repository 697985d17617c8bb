/*
 * Preference listener that scrolls MubPostListFragment's video list back to position 0 whenever
 * the "toolbar_clicked" key changes, so writing that preference works as a scroll-to-top signal.
 * Other keys are ignored, and so is any change while the fragment is not added, is detached or is
 * being removed.
 */
package app.mub.ui;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ToolbarScrollListener2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MubPostListFragment fragment;

    public ToolbarScrollListener2(MubPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MubPostListFragment mubPostListFragment = this.fragment;
        String[] keys = {"toolbar_clicked"};
        if (mubPostListFragment.isAdded() && !mubPostListFragment.isDetached() && !mubPostListFragment.isRemoving() && Arrays.asList(keys).contains(key) && "toolbar_clicked".equals(key)) {
            RecyclerView recyclerView = mubPostListFragment.videoList;
            if (recyclerView != null) {
                // back to the first item
                recyclerView.scrollToPosition(0);
            }
        }
    }
}
