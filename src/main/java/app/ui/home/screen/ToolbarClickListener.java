/*
 * Scrolls a MuvPostListFragment's list back to the top when the toolbar_clicked preference
 * changes. It acts only while the fragment is added, not detached and not being removed, so a
 * stale fragment does not touch its view.
 */
package app.ui.home.screen;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ToolbarClickListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MuvPostListFragment fragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String s) {
        MuvPostListFragment fragment = this.fragment;

        String[] keys = new String[] {
                "toolbar_clicked"
        };
        if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving() && Arrays.asList(keys).contains(s)
                && "toolbar_clicked".equals(s)) {
            RecyclerView recyclerView = fragment.recyclerView;
            // The list may be null when no view exists, so the scroll is skipped in that case.
            if (null != recyclerView) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    public ToolbarClickListener(MuvPostListFragment fragment3) {
        this.fragment = fragment3;
    }
}
