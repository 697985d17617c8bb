/*
 * Scrolls an EntryListFragment's list back to the top when the "toolbar_clicked" preference key
 * changes, but only while the fragment is added and is neither detached nor being removed.
 */
package app.ui.entry;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ToolbarPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EntryListFragment fragment;

    public ToolbarPrefListener(EntryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Other keys, and fragments being torn down, are turned away before the switch runs.
        if (!fragment.isAdded()
                || fragment.isDetached()
                || fragment.isRemoving()
                || !Arrays.asList("toolbar_clicked").contains(key)) {
            return;
        }

        switch (key) {
            case "toolbar_clicked": {
                if (fragment.recyclerView != null) {
                    fragment.recyclerView.scrollToPosition(0);
                }
                break;
            }
        }

    }
}
