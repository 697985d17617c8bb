/*
 * Reloads a MainTabsFragment's content when the "module_mub_json_version" preference changes.
 */
package app.mub.ui;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class MubVersionListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MainTabsFragment owner;

    public MubVersionListener(MainTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreference, String key) {
        final MainTabsFragment fragment = owner;
        String[] keysRegisteredToListen = {"module_mub_json_version"};
        // reloadContent only runs while the fragment is added, not detached and not being removed.
        // Every other key is ignored.
        if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()
                && Arrays.asList(keysRegisteredToListen).contains(key)
                && "module_mub_json_version".equals(key)) {
            fragment.reloadContent();
        }
    }
}
