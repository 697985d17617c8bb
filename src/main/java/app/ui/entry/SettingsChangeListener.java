/*
 * Reloads the detail fragment's content when one of three preference keys changes and ignores all
 * other keys.
 */
package app.ui.entry;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * Listens to preference changes and reloads the content if necessary.
 */

public final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final EntryDetailFragment fragment;

    public SettingsChangeListener(EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        List<String> prefKeys = Arrays.asList(
                "global_refresh",
                "entry_detail_font_size",
                "on_interstitial_ad_opened"
        );
        // Keys outside the list return early, so unrelated preference writes cause no reload.
        boolean shouldContinue = prefKeys.contains(key);
        if (!shouldContinue) return;

        switch (key) {
            case "global_refresh":
            case "on_interstitial_ad_opened":
            case "entry_detail_font_size":
                // All three keys lead to the same full reload.
                fragment.reloadContent();
        }
    }
}
