/*
 * Shows the MUB search screen: a MubSearchFragment in the content frame under a toolbar with its
 * title hidden. Fullscreen is turned off before super.onCreate. The fragment is added only on a
 * fresh start, because recreation restores it.
 */
package com.alnetro.app.ui.activities.wordpress.mub;

import android.os.Bundle;

import com.alnetro.app.R;

import app.notification.AppUtils;
import app.mub.ui.MubSearchFragment;
import app.ui.video.BaseToolbarActivity;
import androidx.fragment.app.FragmentTransaction;

public class MubPostSearchActivity extends BaseToolbarActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_post_search;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.setFullscreen(this, false);

        super.onCreate(savedInstanceState);

        // The title is hidden only when an action bar exists; otherwise the step is skipped.
        if (this.toolbarActionBar != null) {
            this.toolbarActionBar.setDisplayShowTitleEnabled(false);
        }

        if (savedInstanceState == null) {
            final MubSearchFragment instance = new MubSearchFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            // Added without a tag, so it can only be found by container id.
            fragmentTransaction.replace(R.id.content_frame, instance, null);
            fragmentTransaction.commit();
        }
    }
}
