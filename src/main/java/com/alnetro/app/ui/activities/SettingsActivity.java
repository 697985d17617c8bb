/*
 * Shows the app's settings screen: it applies the theme, installs the toolbar as the action bar
 * with an up arrow, and places a preference fragment that inflates the root preference XML into
 * the settings container.
 */
package com.alnetro.app.ui.activities;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.alnetro.app.R;
import app.notification.AppUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This runs on every onCreate, including recreation, so any fragment restored into
        // R.id.settings is replaced by a fresh one.
        transaction.replace(R.id.settings, new SettingsFragment(), null);
        transaction.commit();
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // A null rootKey shows the whole root_preferences hierarchy. A non-null key shows only
            // the nested screen with that key.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
