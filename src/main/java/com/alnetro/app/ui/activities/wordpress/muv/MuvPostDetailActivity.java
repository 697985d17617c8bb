/*
 * Shows the detail screen for one post. A RelatedPostsFragment2 built from the current extras
 * fills content_frame, and a MuvPostLoader on the background executor fetches the post's details.
 * The preference listener registered in onCreate is removed in onDestroy, so the two calls must
 * stay paired. When a related item is picked, onVideoSelected reuses this activity: it resets
 * every post field and reruns the same setup as a first start instead of opening a new screen. The
 * banner is chosen from AppConfig flags once per creation.
 */
package com.alnetro.app.ui.activities.wordpress.muv;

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
import e.i.a.q.a.r.muv.MuvFavoriteClickListener;
import e.i.a.q.a.r.muv.MuvPostLoader;
import e.i.a.q.a.r.muv.MuvPrefsListener;
import app.ui.home.screen.RelatedPostsFragment2;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;

public class MuvPostDetailActivity extends PostDetailBaseActivity implements RelatedPostsFragment2.BundleListener {

    public static final String TAG = MuvPostDetailActivity.class.getSimpleName();
    /**
     * Built together with the activity; onDestroy must pass this same instance to
     * unregisterPreferenceListener so that it matches the one registered in onCreate.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MuvPrefsListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(this, prefsListener);
        // Runs on a fresh start only. After recreation the fragment manager restores the fragment
        // already in content_frame, and saving the post or loading the interstitial again would
        // repeat that work.
        if (savedInstanceState == null) {
            showDetailFragment();
            saveVideoPostInBackground(extras);
            loadInterstitialAd(TAG);
        }
        // Outside the fresh-start block, so the details are fetched again after every recreation
        // as well.
        loadDetailsAsync(extras);
        favoriteButton.setOnClickListener(new MuvFavoriteClickListener(this));
        loadContentByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    @Override
    public void refreshContent() {
        // The refresh indicator is switched on and stopped around one synchronous call, because
        // the fragment swap is only queued here and the method does not wait for it.
        setRefreshing(true);
        showDetailFragment();
        stopRefreshing();
    }

    /**
     * Called through BundleListener when another post is chosen. Text fields become empty strings,
     * tag and category lists become empty, the premium flag and the related list are reset, and
     * ads are cleared. View, adapter, toolbar and listener setup then run again before the new
     * post is saved, shown and loaded.
     */
    @Override
    public void onVideoSelected(Bundle newArgs) {
        clearState();
        // The field must hold the new bundle before parseIframeFlag, saveVideoPostInBackground,
        // showDetailFragment and loadDetailsAsync run, because each of them reads it.
        this.extras = newArgs;
        postTitle = "";
        postContent = "";
        postUrl = "";
        postImageUrl = "";
        // Collections.emptyList returns an immutable list, so code that fills these lists has to
        // assign a new list rather than add to this one.
        postTags = Collections.emptyList();
        postCategories = Collections.emptyList();
        loadingView.setVisibility(View.GONE);
        PreferenceStore.setHasPremium(this, false);
        relatedPosts = new ArrayList<>();
        isIframe = parseIframeFlag(extras);
        clearAds();
        initViews();
        initAdapters();
        initToolbar();
        initListeners();
        saveVideoPostInBackground(extras);
        loadInterstitialAd(TAG);
        showDetailFragment();
        loadDetailsAsync(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of these two request codes clears reloadPending and rebuilds the fragment; any
        // other code is handled only by the base class.
        if (requestCode == 1500 || requestCode == 1000) {
            reloadPending = false;
            showDetailFragment();
        }
    }

    public final void loadDetailsAsync(Bundle extras) {
        // With no executor the loader is never started and the details stay empty; no error is
        // raised.
        if (appExecutors != null) {
            appExecutors.backgroundExecutor.execute(new MuvPostLoader(this, extras));
        }
    }

    public final void showDetailFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment reads whatever bundle is in extras at the time of the call, so callers must
        // set extras first.
        Bundle bundle = extras;
        Fragment fragment = new RelatedPostsFragment2();
        fragment.setArguments(bundle);
        // Swap the detail fragment into the content frame with a fade
        transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        // replace removes any fragment already in content_frame, so refresh and result handling
        // can call this repeatedly and still leave a single fragment.
        transaction.replace(R.id.content_frame, fragment, "post_muv_detail_fragment");
        transaction.commit();
    }

    public final void loadContentByType() {
        // Nothing loads when banners are off. Otherwise the first enabled provider flag wins, and
        // the last loader is the fallback. For example, if both of the first two flags are true,
        // only the first loader runs.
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
