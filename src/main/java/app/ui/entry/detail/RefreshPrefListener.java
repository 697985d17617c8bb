/*
 * Rebuilds the EntryDetailFragment's page HTML whenever the "global_refresh" or
 * "entry_detail_font_size" preference changes; other keys are ignored.
 */
package app.ui.entry.detail;

import android.content.SharedPreferences;

import java.util.Arrays;

public final class RefreshPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final EntryDetailFragment fragment;

    public RefreshPrefListener(EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The list check and the switch name the same two keys, so a new key must be added to
        // both.
        if (Arrays.asList("global_refresh", "entry_detail_font_size").contains(key)) {
            switch (key) {
                case "global_refresh":
                case "entry_detail_font_size": {
                    fragment.buildPageHtml();
                    break;
                }
            }
        }
    }
}
