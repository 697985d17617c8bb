/*
 * Reacts to MainActivity preference changes. A theme_app change recreates the activity, and any of
 * the three module toggles calls updateMenuVisibility; other keys do nothing.
 */
package app.ui.listeners;

import android.content.SharedPreferences;

import com.alnetro.app.ui.activities.MainActivity;

import java.util.Arrays;

public final class ThemeModulePrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreference, final String key) {
        final MainActivity activity = this.activity;
        // The list check also keeps a null key away from the string switch, which would throw
        // NullPointerException on a null value.
        if (Arrays.asList("theme_app", "enable_video_module", "enable_mub_module", "enable_muv_module").contains(key)) {
            switch (key) {
                case "theme_app": {
                    activity.recreate();
                }
                break;
                case "enable_video_module":
                case "enable_mub_module":
                case "enable_muv_module": {
                    activity.updateMenuVisibility();
                }
                break;
            }
        }
    }

    public ThemeModulePrefListener(final MainActivity activity) {
        this.activity = activity;
    }
}
