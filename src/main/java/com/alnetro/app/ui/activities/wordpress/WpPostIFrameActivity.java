/*
 * Plays a WordPress post in an iframe video screen from BaseVideoActivity and shows a
 * StreamPostsFragment, built from the inherited args bundle, in the content frame. Refresh and
 * results with request code 1500 or 1000 reload the video page and rebuild the fragment together.
 * Picking another post does not reload here: openPostDetail forwards its bundle to
 * WpPostDetailActivity and finishes this screen. A preference listener lives from onCreate to
 * onDestroy.
 */
package com.alnetro.app.ui.activities.wordpress;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.entry.detail.StreamPostsFragment;
import app.ui.video.BaseVideoActivity;
import app.ui.video.IFrameBannerPrefListener;

public class WpPostIFrameActivity extends BaseVideoActivity implements StreamPostsFragment.PostOpenListener {

    public static final String TAG = WpPostIFrameActivity.class.getSimpleName();

    /**
     * Kept as one field so the same instance is registered and later unregistered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new IFrameBannerPrefListener(this);

    /**
     * Built from args on every call, so it reflects args as they are at that moment.
     */
    public final void loadDetailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new StreamPostsFragment();
        fragment.setArguments(args);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "wp_post_detail_fragment");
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

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        //register preference change listener
        PreferenceStore.registerPreferenceListener(this, prefsListener);

        // Only a fresh start adds the fragment and calls shareVideo. After recreation the restored
        // fragment stays and sharing is not repeated.
        if (savedInstanceState == null) {
            loadDetailFragment();

            shareVideo(TAG);
        }

        // Runs on every creation, whether state was restored or not.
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

        // Called right after the queued commit, so the refresh indicator can stop before the new
        // fragment has shown.
        stopRefreshing();
    }

    @Override
    public void openPostDetail(final Bundle params) {
        // Passes the selected post under "i_bundle" and the current goHome flag under
        // "is_go_home".
        startActivity(new Intent(this, WpPostDetailActivity.class)
                .putExtra("i_bundle", params)
                .putExtra("is_go_home", goHome));

        // Both directions use the same "stay" animation, and finish() follows, so the detail
        // screen replaces this one instead of stacking on it.
        overridePendingTransition(R.anim.stay, R.anim.stay);

        finish();
    }

    /**
     * MoPub is tried first, then the Facebook bottom banner, and otherwise the AdMob detail id is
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
