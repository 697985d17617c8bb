/*
 * Shows a MUB post detail screen on PostDetailBaseActivity, with a RelatedPostsFragment built from
 * the inherited extras bundle in the content frame. On first creation it also saves the post in
 * the background and loads an interstitial. On every creation it starts a LoadPostRunnable on the
 * background executor and wires the favorite button. Selecting a related post resets the inherited
 * post fields and views, swaps in the new bundle, and repeats the save, fragment rebuild and
 * background load in place.
 */
package com.alnetro.app.ui.activities.wordpress.mub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnetro.app.R;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.mub.ui.RelatedPostsFragment;
import app.ui.video.PostDetailBaseActivity;
import app.wordpress.listeners.mub.LoadPostRunnable;
import app.wordpress.listeners.mub.MubBannerPrefListener;
import app.wordpress.listeners.mub.ToggleFavoriteClickListener;

import java.util.ArrayList;
import java.util.Collections;

public class MubPostDetailActivity extends PostDetailBaseActivity implements RelatedPostsFragment.PostSelectionListener {

    public static final String TAG = MubPostDetailActivity.class.getSimpleName();

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MubBannerPrefListener(this);

    /**
     * Does nothing when appExecutors is null; otherwise the runnable gets this activity and the
     * given bundle.
     */
    public final void loadPostsInBackground(final Bundle args) {
        if (this.appExecutors != null) {
            this.appExecutors.backgroundExecutor.execute(new LoadPostRunnable(this, args));
        }
    }

    /**
     * Built from extras at call time, so extras must be updated before this runs.
     */
    public final void loadDetailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new RelatedPostsFragment();
        fragment.setArguments(extras);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "post_mub_detail_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two request codes reset reloadPending and rebuild the fragment.
        if (requestCode == 1500 || requestCode == 1000) {
            reloadPending = false;
            loadDetailFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);

        //call super
        super.onCreate(savedInstanceState);

        //register preference change listener
        PreferenceStore.registerPreferenceListener(this, prefsListener);

        // Fresh start only: a recreated activity keeps its restored fragment and does not save the
        // post or load an interstitial again.
        if (savedInstanceState == null) {
            loadDetailFragment();

            savePostInBackground(extras);

            loadInterstitialAd(TAG);
        }

        // Runs after every creation, including recreation, unlike the save above.
        loadPostsInBackground(extras);

        //favorite click listener
        this.favoriteButton.setOnClickListener(new ToggleFavoriteClickListener(this));

        openPlayerByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister preference change listener
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    /**
     * stopRefreshing follows the queued commit directly, so the indicator can stop before the new
     * fragment shows.
     */
    @Override
    public void refreshContent() {
        //set pull to refresh
        setRefreshing(true);

        //load detail fragment
        loadDetailFragment();

        //call endRefreshing
        stopRefreshing();
    }

    @Override
    public void onPostSelected(final Bundle params) {
        // State is cleared first. Then extras is assigned, because the iframe flag, the save, the
        // fragment and the background load below all read it.
        clearState();

        // Assigned first, since every later step reads extras.
        extras = params;

        // Reset to empty values rather than null while the new post loads.
        postTitle = "";
        postContent = "";
        postUrl = "";
        postImageUrl = "";

        postTags = Collections.emptyList();
        postCategories = Collections.emptyList();

        loadingView.setVisibility(View.GONE);

        // The premium flag is reset for each selected post.
        PreferenceStore.setHasPremium(this, false);

        relatedPosts = new ArrayList<>();

        isIframe = parseIframeFlag(extras);

        // Ads are cleared, then the UI parts are rebuilt in this order before the new fragment is
        // committed.
        clearAds();
        initViews();
        initAdapters();
        initToolbar();
        initListeners();

        // The post is saved before the fragment is replaced, and the background load is the last
        // step.
        savePostInBackground(extras);

        loadInterstitialAd(TAG);

        loadDetailFragment();

        loadPostsInBackground(extras);
    }

    /**
     * MoPub, then Facebook, otherwise AdMob, all gated by the detail banner flag.
     */
    public final void openPlayerByType() {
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
