/*
 * Preference listener that scrolls the owning VideoListFragment's list back to the top when the
 * toolbar_clicked key changes. The change is ignored unless the fragment is added, not detached
 * and not being removed.
 */
package app.ui.relatedvideos;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ToolbarScrollListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final VideoListFragment fragment;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!fragment.isAdded()) return;
        if (fragment.isDetached()) return;
        if (fragment.isRemoving()) return;
        if (Arrays.asList(
                "toolbar_clicked").contains(key)) {
            if ("toolbar_clicked".equals(key)) {
                // recyclerView is assigned only in onCreateView, so it can still be null when a
                // preference changes.
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public ToolbarScrollListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }
}
