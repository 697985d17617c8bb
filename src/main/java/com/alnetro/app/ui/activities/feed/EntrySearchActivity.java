/*
 * Opens the search screen: it applies the theme and shows the toolbar with up navigation and no
 * title. It adds an EntrySearchFragment on first creation and lets AppUtils set up the search menu
 * item whenever the options menu is prepared.
 */
package com.alnetro.app.ui.activities.feed;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alnetro.app.R;
import app.notification.AppUtils;
import com.alnetro.app.ui.activities.BaseActivity;
import app.ui.entry.EntrySearchFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class EntrySearchActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first and AppUtils.closeActivity second, the same order the
        // entry screens use.
        AppUtils.closeActivity(EntrySearchActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_search);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The title is hidden, leaving the toolbar to the up button and the search menu item.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // This runs only on first creation. After recreation FragmentManager restores the existing
        // search fragment, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            EntrySearchFragment fragment = new EntrySearchFragment();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            fragmentTransaction.replace(R.id.content_frame, fragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the search item is set up again after every
        // invalidation. A menu without action_search_view is left as it is.
        MenuItem menuItem = menu.findItem(R.id.action_search_view);
        if (menuItem != null) {
            AppUtils.setupSearchMenuItem(this, menuItem);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
