/*
 * Lists saved video posts. After theming and base setup it titles the toolbar when one exists, and
 * on a first start puts a SavedVideoListFragment into content_frame.
 */
package com.alnetro.app.ui.activities.wordpress.video;

import android.os.Bundle;

import com.alnetro.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.video.BaseToolbarActivity;
import app.ui.relatedvideos.SavedVideoListFragment;
import app.notification.AppUtils;

public class VideoPostSavedActivity extends BaseToolbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate builds the views.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        // Guarded because the base class may leave toolbarActionBar null, and the title calls
        // would then fail.
        if (toolbarActionBar != null) {
            toolbarActionBar.setTitle(R.string.favorite);
            toolbarActionBar.setSubtitle(R.string.title_video);
        }
        // Added only without saved state, since the fragment manager restores the earlier fragment
        // on recreation.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SavedVideoListFragment fragment = new SavedVideoListFragment();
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
