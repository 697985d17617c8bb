/*
 * Reacts only to a change of the "global_refresh" key: it reloads the tabs in the background and
 * then invalidates the options menu so that the menu is rebuilt. Any other key is ignored.
 */
package app.ui.entry;

import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * Refreshes the tabs and the options menu when the global refresh preference changes.
 */
public final class PreferenceRefreshListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EntryTabsFragment fragment;

    public PreferenceRefreshListener(final EntryTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key) {
        if (Arrays.asList("global_refresh").contains(key)
                && "global_refresh".equals(key)) {
            fragment.refreshInBackground();
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
