/*
 * Plays a WordPress post's video on a VideoDetailActivity screen and lists related posts in a
 * RelatedPostsFragment built from the inherited extras bundle. When a related post is chosen,
 * onPlayRequested swaps extras in place and copies its "videoUrl", "content" and "url" entries
 * into the inherited fields. It then reloads the video HTML and rebuilds the fragment, so the
 * screen is reused rather than restarted. Refresh and results with request code 1500 or 1000
 * repeat the HTML reload and fragment rebuild.
 */
package com.alnetro.app.ui.activities.wordpress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.entry.detail.RelatedPostsFragment;
import app.ui.video.VideoDetailActivity;
import app.ui.video.YoutubeIFramePrefsListener;

public class YoutubeWpIFrameActivity extends VideoDetailActivity implements RelatedPostsFragment.OnPlayRequestListener {

    public static final String TAG = YoutubeWpIFrameActivity.class.getSimpleName();

    /**
     * Kept as a field so the same listener instance is unregistered in onDestroy.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener2 = new YoutubeIFramePrefsListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_youtube_player;
    }

    /**
     * Reads extras at call time, so callers must set extras first, as onPlayRequested does.
     */
    public final void loadVideoFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RelatedPostsFragment();
        fragment.setArguments(extras);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "youtube_wp_post_iframe_fragment");
        fragmentTransaction.commit();
    }

    /**
     * Uses the Yt-specific show flags but the general detail ad ids. MoPub wins over Facebook,
     * AdMob is the fallback, and nothing loads when the Yt banner flag is off.
     */
    public final void openPlayerByType() {
        if (AppConfig.isShowBannerWpPostDetailYt()) {
            if (AppConfig.isShowMopubBannerWpPostDetailYt()) {
                loadMoPubBanner(AppConfig.getMopubBannerIdWpPostDetail());
            } else if (AppConfig.isShowFacebookBannerWpPostDetailYt()) {
                loadFacebookBanner(AppConfig.getFacebookBannerIdWpPostDetail());
            } else {
                loadAdMobBanner(AppConfig.getAdmobBannerIdWpPostDetail());
            }
        }
    }

    @Override
    public void onPlayRequested(final Bundle args) {
        // args must be non-null, since the next lines dereference extras directly. A missing key
        // leaves the matching field null.
        this.extras = args;

        this.videoUrl = this.extras.getString("videoUrl");
        this.contentHtml = this.extras.getString("content");
        this.pageUrl = this.extras.getString("url");

        // The three fields are set before this call, so the reload runs with the new post's values
        // in place.
        loadVideoHtml();

        loadVideoFragment();

        shareContent(TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoHtml();
            loadVideoFragment();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        //register preference change listener
        PreferenceStore.registerPreferenceListener(this, prefsListener2);

        // Fresh start only: recreation keeps the restored fragment and skips shareContent.
        if (savedInstanceState == null) {
            loadVideoFragment();

            shareContent(TAG);
        }

        openPlayerByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister preference change listener
        PreferenceStore.unregisterPreferenceListener(this, prefsListener2);
    }

    @Override
    public void onRefresh() {
        loadVideoHtml();
        loadVideoFragment();
        // Unlike the iframe screens, this screen does not stop refreshing directly; it calls
        // scheduleRefreshStop.
        scheduleRefreshStop();
    }
}
