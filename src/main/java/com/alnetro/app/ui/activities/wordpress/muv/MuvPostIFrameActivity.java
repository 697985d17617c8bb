/*
 * Plays a post in the embedded-page player from BaseVideoActivity, with a RelatedPostsFragment2
 * built from args shown beneath it. Picking a related item does not reload this screen:
 * onVideoSelected opens MuvPostDetailActivity with the chosen bundle and finishes this activity. A
 * pull-to-refresh and a return with request code 1000 or 1500 both reload the page and rebuild the
 * fragment. The preference listener lives from onCreate to onDestroy.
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
import app.ui.video.BaseVideoActivity;
import e.i.a.q.a.r.muv.MuvIFramePrefsListener;
import app.ui.home.screen.RelatedPostsFragment2;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

public class MuvPostIFrameActivity extends BaseVideoActivity implements RelatedPostsFragment2.BundleListener {
    public static final String TAG = MuvPostIFrameActivity.class.getSimpleName();
    /**
     * The field keeps the one instance so that onDestroy unregisters the same listener that
     * onCreate registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new MuvIFramePrefsListener(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_iframe_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(this, prefsListener);
        // Fresh start only, so a recreated activity keeps its restored fragment and does not save
        // or share the post a second time.
        if (savedInstanceState == null) {
            showIframeFragment();
            saveVideoPostInBackground(args);
            shareVideo(TAG);
        }
        // Runs on every creation, restored ones included.
        loadContentByType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
    }

    @Override
    public void onRefresh() {
        // The page is reloaded before the fragment is rebuilt; stopRefreshing then ends the
        // refresh that triggered this call.
        loadVideoPage();
        showIframeFragment();
        stopRefreshing();
    }

    /**
     * The chosen bundle goes out under i_bundle and goHome under is_go_home. The stay animation is
     * applied to both the entering and the leaving screen. finish removes this activity, so
     * pressing back does not return to it.
     */
    @Override
    public void onVideoSelected(Bundle extras) {
        Intent intent = new Intent(this, MuvPostDetailActivity.class);
        intent.putExtra("i_bundle", extras);
        intent.putExtra("is_go_home", goHome);
        startActivity(intent);
        overridePendingTransition(R.anim.stay, R.anim.stay);
        finish();
    }

    public final void showIframeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = args;
        Fragment fragment = new RelatedPostsFragment2();
        fragment.setArguments(bundle);
        // Swap the detail fragment into the content frame with a fade
        transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
        // replace keeps only one fragment in content_frame, whatever the number of refreshes.
        transaction.replace(R.id.content_frame, fragment, "muv_post_detail_fragment");
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1500 || requestCode == 1000) {
            loadVideoPage();
            showIframeFragment();
        }
    }

    public final void loadContentByType() {
        // Banners are skipped entirely when the first flag is off. Otherwise the first enabled
        // provider flag decides which loader runs, and the final branch receives the post-detail
        // banner id when neither of the first two flags is set.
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
