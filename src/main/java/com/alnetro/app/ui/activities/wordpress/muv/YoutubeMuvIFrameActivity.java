/*
 * Shows a post in the player screen from VideoDetailActivity, with a RelatedPostsFragment built
 * from extras beneath it. Choosing a related item keeps this activity open: onBundleReady swaps in
 * the new bundle, copies its videoUrl, content and url strings into the player fields, reloads the
 * HTML and the fragment, then saves and shares the post as a first start would. The listener
 * registered in onCreate is removed in onDestroy. Banner choice reads the Yt flags, while the
 * banner ids come from the shared post-detail getters.
 */
package com.alnetro.app.ui.activities.wordpress.muv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.ui.video.VideoDetailActivity;
import e.i.a.q.a.r.muv.YoutubeMuvIFramePrefsListener;
import app.ui.home.screen.RelatedPostsFragment;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

public class YoutubeMuvIFrameActivity extends VideoDetailActivity implements RelatedPostsFragment.BundleCallback {
    public static final String TAG = YoutubeMuvIFrameActivity.class.getSimpleName();
    /**
     * The stored instance lets onDestroy unregister exactly the listener that onCreate registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener4 = new YoutubeMuvIFramePrefsListener(this);

    @Override
    public int getLayoutResId() {
        return R.layout.activity_youtube_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(this, prefsListener4);
        // Only on a fresh start, so recreation keeps the restored fragment and the post is not
        // saved or shared twice.
        if (savedInstanceState == null) {
            showYoutubeFragment();
            saveVideoPostInBackground(extras);
            shareContent(TAG);
        }
        // Outside the fresh-start block, so the banner is loaded again after every recreation.
        loadYoutubeContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener4);
    }

    @Override
    public void onRefresh() {
        // The HTML is reloaded first and the fragment rebuilt next; ending the refresh is left to
        // scheduleRefreshStop.
        loadVideoHtml();
        showYoutubeFragment();
        scheduleRefreshStop();
    }

    /**
     * Called through BundleCallback when a related post is picked; it updates this screen in place
     * instead of starting a new activity.
     */
    @Override
    public void onBundleReady(Bundle extras) {
        // The field is assigned first because the getString calls below and showYoutubeFragment
        // read it. A key missing from the bundle leaves null in the matching field.
        this.extras = extras;
        this.videoUrl = extras.getString("videoUrl");
        this.contentHtml = this.extras.getString("content");
        this.pageUrl = this.extras.getString("url");
        loadVideoHtml();
        showYoutubeFragment();
        saveVideoPostInBackground(this.extras);
        shareContent(TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes reload the HTML and fragment; other results go just to the
        // base class.
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoHtml();
            showYoutubeFragment();
        }
    }

    public final void showYoutubeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The arguments are whatever bundle extras holds when this runs, so onBundleReady must
        // update extras before calling it.
        Bundle bundle = extras;
        Fragment fragment = new RelatedPostsFragment();
        fragment.setArguments(bundle);
        // Swap the player's related fragment into the content frame with a fade
        transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        transaction.replace(R.id.content_frame, fragment, "youtube_muv_iframe_fragment");
        transaction.commit();
    }

    public final void loadYoutubeContent() {
        // When the Yt banner flag is off nothing loads. Otherwise the first enabled provider flag
        // picks the loader, and the last loader is the fallback, all using the post-detail ids.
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
}
