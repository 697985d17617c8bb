/*
 * Plays a MUB post in an iframe video screen from BaseVideoActivity, with a RelatedPostsFragment
 * built from the inherited args bundle in the content frame. First creation also saves the post in
 * the background and calls shareVideo. Refresh and results with request code 1500 or 1000 reload
 * the video page and rebuild the fragment. A preference listener is registered in onCreate and
 * unregistered in onDestroy, and onPostSelected finishes this screen after starting the next one.
 */
package com.alnetro.app.ui.activities.wordpress.mub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.mub.ui.RelatedPostsFragment;
import app.ui.video.BaseVideoActivity;
import app.wordpress.listeners.mub.MubIFrameBannerPrefListener;

/**
 * MUB iframe player screen. Selecting a post hands it to MubPostDetailActivity.
 */
public class MubPostIFrameActivity extends BaseVideoActivity implements RelatedPostsFragment.PostSelectionListener {

    public static final String TAG = MubPostIFrameActivity.class.getSimpleName();

    /**
     * Kept as one field so the same listener instance is registered and later unregistered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MubIFrameBannerPrefListener(this);

    /**
     * Built from args on every call.
     */
    public final void loadDetailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RelatedPostsFragment();
        fragment.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "mub_post_detail_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_iframe_player;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes only reach super. For these two, the page reloads before the
        // fragment is rebuilt.
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoPage();
            loadDetailFragment();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        //register preference change listener
        PreferenceStore.registerPreferenceListener(this, prefsListener);

        // Fresh start only: after recreation the restored fragment stays, and the post is not
        // saved or shared again.
        if (savedInstanceState == null) {
            loadDetailFragment();

            savePostInBackground(args);

            shareVideo(TAG);
        }

        // Runs on each creation, including recreation.
        openPlayerByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister preference change listener
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    @Override
    public void onRefresh() {
        loadVideoPage();

        loadDetailFragment();

        // Called right after the queued commit, so the indicator can stop before the fragment
        // shows.
        stopRefreshing();
    }

    /**
     * Passes the selected post under "i_bundle" and the current goHome flag under "is_go_home".
     */
    @Override
    public void onPostSelected(final Bundle params) {
        //open MUV Detail Activity
        startActivity(new Intent(this, MubPostDetailActivity.class)
                .putExtra("i_bundle", params)
                .putExtra("is_go_home", goHome));

        // A non-moving animation, then finish(), so the detail screen replaces this one instead of
        // stacking on it.
        overridePendingTransition(R.anim.stay, R.anim.stay);

        finish();
    }

    /**
     * MoPub is tried first, then the Facebook bottom banner, otherwise the AdMob detail id is
     * used. Nothing loads when the detail banner flag is off.
     */
    public final void openPlayerByType() {
        if (AppConfig.isShowBannerWpPostDetail()) {
            if (AppConfig.isShowMopubBannerWpPostDetail()) {
                loadMoPubBannerAd(AppConfig.getMopubBannerIdWpPostDetail());
            } else if (AppConfig.isShowFacebookBannerWpPostDetail()) {
                loadFacebookBannerBottom(AppConfig.getFacebookBannerIdWpPostDetail());
            } else {
                loadInterstitialAd(AppConfig.getAdmobBannerIdWpPostDetail());
            }
        }
    }

}
