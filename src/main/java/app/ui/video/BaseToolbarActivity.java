/*
 * Base activity for screens with a toolbar. On creation it inflates the subclass's layout,
 * installs the toolbar found in it as the support action bar and turns on the up button, home
 * button and title. Whenever the menu is prepared it sets up a search item if the menu has one. A
 * non-positive getContentLayoutId() skips all of the creation setup.
 */
package app.ui.video;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alnetro.app.R;
import app.notification.AppUtils;

public abstract class BaseToolbarActivity extends WpBackgroundActivity {

    /**
     * Set in onCreate after setSupportActionBar; stays null when no layout id is given or no
     * action bar exists.
     */
    public ActionBar toolbarActionBar;


    @Override
    public void onBackPressed() {
        // Back closes this screen with the closing animation.
        super.onBackPressed();
        AppUtils.closeActivity(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentLayoutId() > 0) {
            setContentView(getContentLayoutId());
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
            // Read after setSupportActionBar, so it is the toolbar when one was found, otherwise
            // any action bar the theme provides.
            toolbarActionBar = getSupportActionBar();
            if (toolbarActionBar != null) {
                toolbarActionBar.setDisplayHomeAsUpEnabled(true);
                toolbarActionBar.setHomeButtonEnabled(true);
                toolbarActionBar.setDisplayShowTitleEnabled(true);
            }
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Menus without action_search_view pass through unchanged.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_view);
        if (searchMenuItem != null) {
            AppUtils.setupSearchMenuItem(this, searchMenuItem);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Layout resource for this screen; it must be positive for onCreate to inflate anything or set
     * up the toolbar.
     */
    public abstract int getContentLayoutId();


}
