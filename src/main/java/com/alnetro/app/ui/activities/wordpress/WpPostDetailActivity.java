/*
 * Hosts the WordPress post detail screen on PostDetailBaseActivity, with a StreamPostsFragment
 * built from the inherited extras bundle in the content frame. The fragment is rebuilt on first
 * creation, on pull-to-refresh and after results with request code 1500 or 1000. It is also
 * rebuilt when openPostDetail opens another post, which resets the inherited post state and views
 * in place instead of starting a new activity. A preference listener is registered in onCreate and
 * removed in onDestroy, and a banner is chosen from AppConfig flags on every creation.
 */
package com.alnetro.app.ui.activities.wordpress;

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
import app.ui.entry.detail.StreamPostsFragment;
import app.ui.video.BannerPrefListener;
import app.ui.video.PostDetailBaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class WpPostDetailActivity extends PostDetailBaseActivity implements StreamPostsFragment.PostOpenListener {

    public static final String TAG = WpPostDetailActivity.class.getSimpleName();

    /**
     * Kept as one field so the unregister call in onDestroy removes the same instance that
     * onCreate registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new BannerPrefListener(this);

    /**
     * Builds a new StreamPostsFragment from extras on every call, so it must run after extras
     * is updated.
     */
    public final void loadDetailFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new StreamPostsFragment();
        fragment.setArguments(extras);
        fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        fragmentTransaction.replace(R.id.content_frame, fragment, "wp_post_detail_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two request codes reset reloadPending and rebuild the fragment. Other results
        // go only to super.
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

        // The fragment and interstitial load only on a fresh start, because after recreation the
        // fragment manager restores the fragment.
        if (savedInstanceState == null) {
            loadDetailFragment();

            loadInterstitialAd(TAG);
        }

        // Hidden on every creation, including after recreation, so this screen does not offer the
        // favorite toggle.
        favoriteButton.setVisibility(View.GONE);

        // Runs whether or not state was restored, so the banner is requested again after each
        // recreation.
        openPlayerByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //unregister preference change listener
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    /**
     * Replaces the fragment with a fresh one from the current extras. Refreshing is stopped right
     * after the commit, which is queued rather than run at once, so the indicator can stop before
     * the new fragment shows.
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
    public void openPostDetail(final Bundle params) {
        // Inherited state is cleared before the new bundle is assigned, so nothing from the
        // previous post carries into the reinitialised views.
        clearState();

        // Assigned first, since everything below reads extras.
        extras = params;

        // Set to empty strings and lists rather than null, so code reading them before the new
        // post loads gets empty values.
        postTitle = "";
        postContent = "";
        postUrl = "";
        postImageUrl = "";

        postTags = Collections.emptyList();
        postCategories = Collections.emptyList();

        loadingView.setVisibility(View.GONE);

        // The premium flag is reset for each newly opened post.
        PreferenceStore.setHasPremium(this, false);

        relatedPosts = new ArrayList<>();

        // Derived from the new extras, so it must come after the assignment above.
        isIframe = parseIframeFlag(extras);

        // Ads are cleared, then views, adapters, toolbar and listeners are rebuilt in this order
        // against the new extras before the fragment is replaced.
        clearAds();
        initViews();
        initAdapters();
        initToolbar();
        initListeners();

        loadInterstitialAd(TAG);

        loadDetailFragment();
    }

    /**
     * Picks one banner network: MoPub if its flag is set, otherwise Facebook, otherwise AdMob.
     * Nothing loads when the detail banner flag is off.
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
