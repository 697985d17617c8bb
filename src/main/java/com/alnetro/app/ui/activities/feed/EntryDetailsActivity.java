/*
 * Hosts an EntryPagerFragment that pages through entries, with an optional top banner and
 * interstitialAd around it. onCreate reads the launch bundle and picks a toolbar title from its
 * position and is_category values, starting a category title lookup on a background executor. It
 * adds the pager only on first creation and otherwise restores title, subtitle and arguments from
 * saved state. Banner objects are created in loadBannerAds, paused and resumed with the activity,
 * and torn down in destroyBannerAds before super.onDestroy. Back presses first offer the
 * interstitial, then let the entry shown in the pager leave fullscreen, and only then finish.
 */
package com.alnetro.app.ui.activities.feed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import app.config.AppConfig;
import app.config.AppExecutors;
import com.alnetro.app.R;
import app.ads.AdHelper;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.listeners.BannerDetailActivity;
import app.ui.feed.detail.CategoryTitleLoader;
import app.ui.feed.detail.DetailPrefsListener;
import app.share.dialog.ShareSheet;
import app.ui.entry.EntryDetailFragment;
import app.ui.entry.EntryPagerFragment;
import app.share.platform.SharePlatform;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.e.b.d.a.l;
import e.e.d.y.g_2;

public class EntryDetailsActivity extends BannerDetailActivity {

    /**
     * Set only on the Facebook branch of loadBannerAds, and cleared to null once destroyed.
     */
    public AdView bannerAdView;
    public e.e.b.d.a.h_2 admobBanner;
    public String title;
    public String subTitle;
    public l interstitialAd;
    public Bundle arguments;
    public boolean interstitialShown = false;

    /**
     * The same instance is passed to register in onCreate and to unregister in onDestroy.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener3 = new DetailPrefsListener(this);

    /**
     * Created in onCreate; its networkExecutor runs CategoryTitleLoader for category launches.
     */
    public AppExecutors dataHolder;

    /**
     * Builds a banner only when g_2.c().b returns true for the top-banner key. A second flag
     * chooses between the Facebook AdView, added into bannerLayoutTop here, and admobBanner,
     * handed to AdHelper.loadAdMobBanner. Any exception is caught, so onCreate continues without a
     * banner.
     */
    public final void loadBannerAds() {
        try {
            if (g_2.c().b("show_banner_ads_entry_detail_top")) {
                if (g_2.c().b("show_facebook_banner_ad_entry_detail_top")) {
                    String bannerId = g_2.c().e("facebook_banner_id_entry_detail_top");

                    // A whitespace-only id is replaced by the fixed string below.
                    if (TextUtils.isEmpty(bannerId.trim())) {
                        bannerId = "YOUR_FACEBOOK_PLACEMENT_ID";
                    }

                    // Tablets get the 90 dp tall banner and other devices the 50 dp one.
                    final AdSize adSize = AppUtils.isTablet(EntryDetailsActivity.this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                    bannerAdView = new AdView(this, bannerId, adSize);
                    bannerAdView.loadAd();

                    RelativeLayout adViewLayout = findViewById(R.id.bannerLayoutTop);
                    adViewLayout.addView(bannerAdView);

                } else {
                    admobBanner = new e.e.b.d.a.h_2(this);

                    String bannerId = g_2.c().e("admob_banner_id_entry_detail_top");

                    // A whitespace-only id is normalised to the empty string before loading.
                    if (TextUtils.isEmpty(bannerId.trim())) {
                        bannerId = "";
                    }

                    AdHelper.loadAdMobBanner(this, admobBanner, bannerId, true, false);
                }
            }
        } catch (Exception exception) {

        }
    }

    @Override
    public void onBackPressed() {
        // Offer an interstitial...
        if (interstitialAd != null && interstitialAd.a()) {
            // This branch consumes the press without finishing; interstitialShown records that f()
            // was called.
            interstitialShown = true;
            interstitialAd.f();
        } else {
            EntryDetailFragment detailFragment = null;
            try {
                // The visible entry is found in EntryPagerFragment's child fragment manager under
                // "f" plus the adapter's item id for the current position, so item id 42 gives tag
                // f42. This is the tag scheme ViewPager2's FragmentStateAdapter uses.
                ViewPager2 viewPager2 = findViewById(R.id.viewPager2);
                if (viewPager2 != null) {
                    if (viewPager2.getAdapter() != null) {
                        int currentPagerPosition = viewPager2.getCurrentItem();
                        long itemId = viewPager2.getAdapter().getItemId(currentPagerPosition);
                        EntryPagerFragment fragment = (EntryPagerFragment) getSupportFragmentManager().findFragmentByTag("viewpager");
                        if (fragment != null) {
                            detailFragment = (EntryDetailFragment) fragment.getChildFragmentManager().findFragmentByTag("f" + itemId);
                        }
                    }
                }
            } catch (Exception exception) {

            }

            // Check if we're in fullscreen browser
            if (detailFragment != null) {
                // A fullscreen web view exits and the activity stays open. Any lookup failure
                // above leaves detailFragment null, which falls through to a normal back.
                if (detailFragment.chromeClient != null ? detailFragment.chromeClient.exitFullscreen() : false) {
                    return;
                }
            }
            super.onBackPressed();
            AppUtils.closeActivity(EntryDetailsActivity.this);
        }
    }

    public void onClickButton(View view) {
        if (arguments == null) {
            return;
        }
        Bundle bundle = AppUtils.buildShareBundle(arguments.getInt("post_id", -1), arguments.getString("title"), arguments.getString("url"),
                arguments.getString("thumb_url"), arguments.getString("url"), getString(R.string.scheme_my_app));

        // Same routing as the single-entry screen: three direct platform buttons, plus a dialog
        // for social_more. Other ids do nothing.
        if (view.getId() == R.id.share_whatsapp) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            new ShareSheet().share(EntryDetailsActivity.this, bundle, platform);
        } else if (view.getId() == R.id.share_facebook) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            new ShareSheet().share(EntryDetailsActivity.this, bundle, platform);
        } else if (view.getId() == R.id.share_twitter) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            new ShareSheet().share(EntryDetailsActivity.this, bundle, platform);
        } else if (view.getId() == R.id.social_more) {
            ShareSheet shareDialog = ShareSheet.newInstance(bundle);
            shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, false);
        super.onCreate(savedInstanceState);

        PreferenceStore.registerPreferenceListener(this, prefListener3);

        // Created before the title logic because the category branch below submits work to it.
        dataHolder = new AppExecutors();
        // Init interstitial ad (if enabled)
        if (g_2.c().b("show_interstitial_entry_detail")) {
            // Unlike the single-entry screen, the interstitial here is prepared without any
            // go-home check.
            interstitialAd = new l(this);
            String interstitialId = AppConfig.getAdmobInterstitialIdEntryDetail();

            AdHelper.loadAdMobInterstitial(this, interstitialAd, interstitialId);
        }

        // On a fresh start the title and pager fragment are set up. After recreation only the
        // saved fields are restored, and FragmentManager brings back the pager fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                arguments = intent.getBundleExtra("i_bundle");
                if (arguments != null) {
                    // Position 2 selects the bookmarks title, and any other non-category launch
                    // gets the all-items title. For category launches title stays null here, and
                    // CategoryTitleLoader is started below.
                    if (2 == arguments.getInt("position")) {
                        title = getString(R.string.nav_drawer_bookmarks);
                    } else if (!arguments.getBoolean("is_category")) {
                        title = getString(R.string.nav_drawer_all_items);
                    }
                }
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            // Added even when arguments is null. The tag viewpager is what onBackPressed uses to
            // find it.
            transaction.replace(R.id.entry_detail_viewpager_fragment, new EntryPagerFragment(), "viewpager");
            transaction.commit();

            if (arguments != null && arguments.getBoolean("is_category")) {
                if (dataHolder != null) {
                    dataHolder.networkExecutor.execute(new CategoryTitleLoader(EntryDetailsActivity.this));
                }
            }
        } else {
            arguments = savedInstanceState.getBundle("key_bundle");
            title = savedInstanceState.getString("entry_detail_title");
            subTitle = savedInstanceState.getString("entry_detail_sub_title");
        }

        // actionBar is the inherited field, not a new getSupportActionBar call. An empty title or
        // subtitle leaves the current one untouched.
        if (actionBar != null) {
            if (!TextUtils.isEmpty(title)) {
                actionBar.setTitle(title);
            }
            if (!TextUtils.isEmpty(subTitle)) {
                actionBar.setSubtitle(subTitle);
            }
        }

        loadBannerAds();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_entry_details;
    }

    /**
     * Each step is null-checked, so this works when loadBannerAds built one kind of banner or
     * none. bannerAdView is cleared so it is not destroyed twice, and the container is emptied of
     * added views.
     */
    public void destroyBannerAds() {
        if (admobBanner != null) {
            admobBanner.a();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        RelativeLayout adViewLayout = findViewById(R.id.bannerLayoutTop);
        if (adViewLayout != null) {
            adViewLayout.removeAllViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request codes that make the single-entry screen reload its fragment directly
        // here call PreferenceStore.toggleGlobalRefresh.
        if (requestCode == 1000 || requestCode == 1500 || requestCode == 102) {
            PreferenceStore.toggleGlobalRefresh(this);
        }
    }

    @Override
    public void onDestroy() {
        // Banners are torn down before super.onDestroy; the listener from onCreate is removed
        // afterwards.
        destroyBannerAds();
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefListener3);
    }

    @Override
    public void onPause() {
        if (admobBanner != null) {
            // c() runs before super.onPause and d() runs after super.onResume, so the two calls
            // bracket the activity's resumed period.
            admobBanner.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.d();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Title and subtitle are saved alongside arguments so the else branch of onCreate can
        // restore them without rerunning the title lookup.
        outState.putBundle("key_bundle", arguments);
        outState.putString("entry_detail_title", title);
        outState.putString("entry_detail_sub_title", subTitle);
    }
}
