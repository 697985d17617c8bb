/*
 * Opens a search screen. A launch extra picks between two search fragments, the chosen one is
 * placed into content_frame on a first start, and the toolbar title is hidden so that the
 * fragment's own search UI occupies the bar.
 */
package com.alnetro.app.ui.activities.wordpress.video;

import android.os.Bundle;

import com.alnetro.app.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.search.feed.VideoSearchFragment;

import app.ui.video.BaseToolbarActivity;
import app.ui.relatedvideos.VideoPostSearchFragment;
import app.notification.AppUtils;

/**
 * Hosts video search (or, with is_youtube_search, YouTube search) in content_frame, so the layout below must contain that id.
 */
public class VideoPostSearchActivity extends BaseToolbarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the base class inflates its views with this theme.
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        // The title is hidden only when an action bar exists.
        if (toolbarActionBar != null) {
            toolbarActionBar.setDisplayShowTitleEnabled(false);
        }
        // On recreation the fragment manager restores whichever fragment was chosen, so the choice
        // is not made again.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // getBooleanExtra falls back to false, so an intent without the extra gets
            // VideoPostSearchFragment, and only true selects VideoSearchFragment.
            Fragment fragment = getIntent().getBooleanExtra("is_youtube_search", false) ? new VideoSearchFragment() : new VideoPostSearchFragment();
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
