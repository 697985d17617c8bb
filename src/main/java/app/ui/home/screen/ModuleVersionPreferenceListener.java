/*
 * Reloads a MuvTabsFragment's tabs whenever the "module_muv_json_version" preference changes.
 */
package app.ui.home.screen;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ModuleVersionPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MuvTabsFragment fragment;

    public ModuleVersionPreferenceListener(MuvTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        MuvTabsFragment fragment = this.fragment;
        String[] keys = {"module_muv_json_version"};
        // Changes that arrive while the fragment is not added, is detached or is being removed are
        // dropped, not deferred; other keys are ignored as well.
        if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving() && Arrays.asList(keys).contains(str) && "module_muv_json_version".equals(str)) {
            fragment.reloadTabs();
        }
    }
}
