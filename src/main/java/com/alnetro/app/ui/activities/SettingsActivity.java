package com.alnetro.app.ui.activities;

import androidx.appcompat.app.ActionBar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.alnetro.app.R;
import app.notification.AppUtils;

import androidx.fragment.app.FragmentManager;
import d.y.f_2;
import d.y.i_2;

/**
 * Hosts SettingsFragment in R.id.settings, under the toolbar set up here.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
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
        d.n.b.a transaction = new d.n.b.a(fragmentManager);
        transaction.g(R.id.settings, new SettingsFragment(), null);
        transaction.d();
    }

    /**
     * Builds the preference tree from R.xml.root_preferences, narrowed to rootKey when one is
     * given.
     */
    public static class SettingsFragment extends f_2 {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            d.y.j_2 preferenceManager = Y;
            // Fails fast while Y is still null; as the message says, this must run after
            // super.onCreate.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = getContext();
            preferenceManager.e = true;
            i_2 inflater = new i_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            Preference prefs;
            // The parser is closed in finally, so a failed inflation does not leave it open.
            try {
                prefs = inflater.c(parser, null);
            } finally {
                parser.close();
            }
            // The root element of root_preferences must be a PreferenceScreen, or this cast
            // throws.
            PreferenceScreen screen = (PreferenceScreen) prefs;

            prefs.C(preferenceManager);

            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            boolean result = false;
            // The flag e stays true only while inflating and applying edits; it is cleared before
            // the root is swapped.
            preferenceManager.e = false;

            // A null rootKey keeps the whole screen. A key that is missing or not a
            // PreferenceScreen throws IllegalArgumentException.
            if (rootKey != null) {
                Preference root = screen.U(rootKey);
                if (root instanceof PreferenceScreen) {
                    screen = (PreferenceScreen) root;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            // result becomes true only when the root actually changes. The old root's getViewLifecycleOwner() runs
            // before it is replaced.
            if (screen != preferenceManager.g) {
                PreferenceGroup oldRoot = preferenceManager.g;
                if (oldRoot != null) {
                    oldRoot.G();
                }
                preferenceManager.g = screen;
                result = true;
            }
            if (result) {
                if (screen != null) {
                    a0 = true;
                    // Message 1 is posted only when none is queued, so repeated root changes
                    // collapse into one.
                    if (b0 && !d0.hasMessages(1)) {
                        d0.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
    }
}
