/*
 * Lists the user's saved posts. It themes the screen, lets the base class set up the toolbar and
 * layout, titles the toolbar when one is present, and on a first start fills content_frame with a
 * SavedPostsFragment.
 */
package com.alnetro.app.ui.activities.wordpress.muv;

import android.os.Bundle;

import com.alnetro.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.video.BaseToolbarActivity;
import app.ui.home.screen.SavedPostsFragment;
import app.notification.AppUtils;

public class MuvPostSavedActivity extends BaseToolbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate inflates the layout.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        // Skipped when there is no toolbar action bar, so the title and subtitle calls never run
        // on null.
        if (toolbarActionBar != null) {
            toolbarActionBar.setTitle(R.string.favorite);
            toolbarActionBar.setSubtitle(R.string.title_muv);
        }
        // A recreated activity already has its restored fragment, so adding another is skipped.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SavedPostsFragment fragment = new SavedPostsFragment();
            transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            transaction.replace(R.id.content_frame, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_post_search;
    }
}
