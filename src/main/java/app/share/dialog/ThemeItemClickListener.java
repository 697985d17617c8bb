/*
 * Applies a theme pick from the ThemeDialog list. The tapped row's position selects a ThemeMode,
 * the dialog is dismissed, and the mode's name is saved under theme_app in the default shared
 * preferences.
 */
package app.share.dialog;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import app.share.platform.ThemeMode;

public final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    public final ThemeDialog fragment;

    public ThemeItemClickListener(ThemeDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps directly onto ThemeMode declaration order, so the list rows must follow
        // that order. Row 0 is the first constant.
        ThemeMode newMode = ThemeMode.values()[position];
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        preferences.edit()
                .putString("theme_app", newMode.name())
                .apply();
    }
}
