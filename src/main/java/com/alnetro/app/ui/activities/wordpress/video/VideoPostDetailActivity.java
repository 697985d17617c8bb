/*
 * Shows the detail screen for one video post. A RelatedVideosFragment2 built from extras goes into
 * content_frame, and a VideoPostLoader runs on the background executor to fetch the post's
 * details. onPostSelected reloads in place: it resets the post fields, reruns setup, and saves,
 * shows and loads the new post. The preference listener is registered in onCreate and removed in
 * onDestroy. The bottom banner is picked from AppConfig flags.
 */
package com.alnetro.app.ui.activities.wordpress.video;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alnetro.app.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config.AppConfig;
import app.ui.video.PostDetailBaseActivity;
import e.i.a.q.a.r.video.VideoFavoriteClickListener;
import e.i.a.q.a.r.video.VideoPostLoader;
import e.i.a.q.a.r.video.VideoPrefsListener;
import app.ui.relatedvideos.RelatedVideosFragment2;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;

public class VideoPostDetailActivity extends PostDetailBaseActivity implements RelatedVideosFragment2.PostSelectionListener {

    public static final String TAG = VideoPostDetailActivity.class.getSimpleName();
    /**
     * onDestroy must unregister this same instance, so it is held in a field instead of being
     * created inline.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new VideoPrefsListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(this, prefsListener);
        // Skipped on recreation: the fragment manager brings back the old fragment, and the save
        // and interstitial calls would run a second time.
        if (savedInstanceState == null) {
            showDetailFragment();
            saveAltPostInBackground(extras);
            loadInterstitialAd(TAG);
        }
        // The loader starts on every creation, restored ones included, unlike the block above.
        loadDetailsAsync(extras);
        favoriteButton.setOnClickListener(new VideoFavoriteClickListener(this));
        loadContentByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    @Override
    public void refreshContent() {
        // The refresh indicator is shown and then stopped right after the fragment swap is queued;
        // the method does not wait for the swap to finish.
        setRefreshing(true);
        showDetailFragment();
        stopRefreshing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1000 and 1500 clear reloadPending and rebuild the fragment; any other code
        // goes only to super.
        if (requestCode == 1500 || requestCode == 1000) {
            reloadPending = false;
            showDetailFragment();
        }
    }

    public final void loadDetailsAsync(Bundle args) {
        // A null executor means the loader never runs and the details are not fetched, with no
        // error raised.
        if (appExecutors != null) {
            appExecutors.backgroundExecutor.execute(new VideoPostLoader(this, args));
        }
    }

    public final void showDetailFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment uses the current extras, so callers set extras before calling this.
        Bundle bundle = extras;
        Fragment fragment = new RelatedVideosFragment2();
        fragment.setArguments(bundle);
        // Swap the detail fragment into the content frame with a fade
        transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        // replace removes any earlier fragment in content_frame, so repeated calls leave exactly
        // one.
        transaction.replace(R.id.content_frame, fragment, "post_video_detail_fragment");
        transaction.commit();
    }

    /**
     * Reached through PostSelectionListener when another post is chosen. Strings are emptied, tag
     * and category lists become immutable empty lists, premium is set to false, the related list
     * is renewed and ads are cleared. Setup then runs again before the new post is saved, shown
     * and loaded.
     */
    @Override
    public void onPostSelected(Bundle extras) {
        clearState();
        // Must come before parseIframeFlag and the save, show and load calls below, which all read
        // the new bundle through this field.
        this.extras = extras;
        postTitle = "";
        postContent = "";
        postUrl = "";
        postImageUrl = "";
        postTags = Collections.emptyList();
        postCategories = Collections.emptyList();
        loadingView.setVisibility(View.GONE);
        PreferenceStore.setHasPremium(this, false);
        relatedPosts = new ArrayList<>();
        isIframe = parseIframeFlag(this.extras);
        clearAds();
        initViews();
        initAdapters();
        initToolbar();
        initListeners();
        saveAltPostInBackground(this.extras);
        loadInterstitialAd(TAG);
        showDetailFragment();
        loadDetailsAsync(this.extras);
    }

    public final void loadContentByType() {
        // With banners off nothing loads. Otherwise the first enabled provider flag wins, and the
        // final loader covers the case where neither of the first two flags is set.
        if (AppConfig.isShowBannerWpPostDetail()) {
            if (AppConfig.isShowMopubBannerWpPostDetail()) {
                loadMopubBannerAd(AppConfig.getMopubBannerIdWpPostDetail());

            } else if (AppConfig.isShowFacebookBannerWpPostDetail()) {
                loadFacebookBannerAd(AppConfig.getFacebookBannerIdWpPostDetail());
            } else {
                loadAdmobBannerAd(AppConfig.getAdmobBannerIdWpPostDetail());
            }
        }
    }
}
