/*
 * Rebuilds the tabs of VideoTabsFragment through reloadTabs when the "module_video_json_version"
 * or "youtube_api_base_url" preference changes, but only while the fragment is added, not detached
 * and not being removed.
 */
package app.ui.relatedvideos;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class ModuleVersionPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final VideoTabsFragment modulesFragment;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        VideoTabsFragment fragment = this.modulesFragment;
        String[] strArr = {"module_video_json_version", "youtube_api_base_url"};
        // The contains test runs before any call on str, so a null key stops here and never
        // reaches hashCode or equals below.
        if (fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving() && Arrays.asList(strArr).contains(str)) {
            str.hashCode();
            if (str.equals("youtube_api_base_url") || str.equals("module_video_json_version")) {
                fragment.reloadTabs();
            }
        }
    }

    public ModuleVersionPrefListener(VideoTabsFragment fragment) {
        this.modulesFragment = fragment;
    }
}
