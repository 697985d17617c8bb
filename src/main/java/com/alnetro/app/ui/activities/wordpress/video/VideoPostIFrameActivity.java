/*
 * Plays a video post in the embedded-page player from BaseVideoActivity, with a
 * RelatedVideosFragment2 built from args below it. Picking a related post hands off to
 * VideoPostDetailActivity and closes this activity, so this screen never reloads itself with a new
 * post. Refresh and returns with request code 1000 or 1500 reload the page and rebuild the
 * fragment. The preference listener spans onCreate to onDestroy.
 */
package com.alnetro.app.ui.activities.wordpress.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.ui.video.BaseVideoActivity;
import e.i.a.q.a.r.video.VideoIFramePrefsListener;
import app.ui.relatedvideos.RelatedVideosFragment2;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

public class VideoPostIFrameActivity extends BaseVideoActivity implements RelatedVideosFragment2.PostSelectionListener {

    public static final String TAG = VideoPostIFrameActivity.class.getSimpleName();
    /**
     * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new VideoIFramePrefsListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_iframe_player;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(this, prefsListener);
        // Runs on the first start only; a recreated activity keeps its restored fragment and does
        // not save or share the post again.
        if (savedInstanceState == null) {
            showIframeFragment();
            saveAltPostInBackground(args);
            shareVideo(TAG);
        }
        // Runs after every creation, so the banner is requested again after a restore.
        loadContentByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    @Override
    public void onRefresh() {
        // The page reloads before the fragment swap, and stopRefreshing ends the refresh that
        // started this call.
        loadVideoPage();
        showIframeFragment();
        stopRefreshing();
    }

    /**
     * The chosen bundle is passed under i_bundle along with is_go_home. The stay animation is used
     * on both sides, and finish drops this screen from the back stack.
     */
    @Override
    public void onPostSelected(Bundle extras) {
        Intent intent = new Intent(this, VideoPostDetailActivity.class);
        intent.putExtra("i_bundle", extras);
        intent.putExtra("is_go_home", goHome);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoPage();
            showIframeFragment();
        }
    }

    public final void showIframeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = args;
        Fragment fragment = new RelatedVideosFragment2();
        fragment.setArguments(bundle);
        // Swap the detail fragment into the content frame with a fade
        transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        // Using replace means only one fragment sits in content_frame after any number of calls.
        transaction.replace(R.id.content_frame, fragment, "video_post_detail_fragment");
        transaction.commit();

    }

    public final void loadContentByType() {
        // If the banner flag is off nothing loads. Otherwise the first enabled provider flag
        // chooses the loader, and the final branch runs when neither of the first two flags is
        // set.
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
