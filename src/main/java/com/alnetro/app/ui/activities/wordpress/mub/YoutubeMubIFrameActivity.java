/*
 * Plays a MUB post's video on VideoDetailActivity and shows related posts in a
 * RelatedPostsFragment2 built from the inherited extras. onPostSelected reuses the screen: it
 * replaces extras, copies "videoUrl", "content" and "url" into inherited fields, reloads the video
 * HTML, rebuilds the fragment, saves the post in the background and calls shareContent. First
 * creation runs the fragment, save and share steps without the HTML reload. Refresh and results
 * with request code 1500 or 1000 reload the HTML and rebuild the fragment.
 */
package com.alnetro.app.ui.activities.wordpress.mub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.mub.ui.RelatedPostsFragment2;
import app.ui.video.VideoDetailActivity;
import app.wordpress.listeners.mub.YoutubeMubIFrameBannerPrefListener;

public class YoutubeMubIFrameActivity extends VideoDetailActivity implements RelatedPostsFragment2.PostSelectedListener {

    public static final String TAG = YoutubeMubIFrameActivity.class.getSimpleName();

    /**
     * Kept as a field so the same instance is unregistered in onDestroy.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener3 = new YoutubeMubIFrameBannerPrefListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_youtube_player;
    }

    /**
     * Reads extras at call time, so onPostSelected assigns extras before calling this.
     */
    public final void loadVideoFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RelatedPostsFragment2();
        fragment.setArguments(extras);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "youtube_mub_iframe_fragment");
        fragmentTransaction.commit();
    }

    /**
     * Uses the Yt-specific show flags with the general detail ad ids. MoPub wins over Facebook,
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
    public void onPostSelected(final Bundle args) {
        // args must be non-null, since the next lines dereference extras. A missing key leaves the
        // matching field null.
        this.extras = args;

        this.videoUrl = this.extras.getString("videoUrl");
        this.contentHtml = this.extras.getString("content");
        this.pageUrl = this.extras.getString("url");

        //bind video attributes
        loadVideoHtml();

        loadVideoFragment();

        // The save uses the newly assigned extras, after the fragment has been replaced.
        savePostInBackground(this.extras);

        shareContent(TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes only reach super.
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
        PreferenceStore.registerPreferenceListener(this, prefsListener3);

        // Fresh start only: recreation keeps the restored fragment and skips the save and share.
        if (savedInstanceState == null) {
            loadVideoFragment();

            savePostInBackground(this.extras);

            shareContent(TAG);
        }

        openPlayerByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister preference change listener
        PreferenceStore.unregisterPreferenceListener(this, prefsListener3);
    }

    @Override
    public void onRefresh() {
        loadVideoHtml();

        loadVideoFragment();

        // The refresh stop is scheduled rather than done at once.
        scheduleRefreshStop();
    }

}
