/*
 * Hosts the main screen: a navigation drawer whose entries either swap a tagged tab fragment into
 * the content frame or open a dialog, share sheet, email or settings screen. onCreate applies the
 * theme, wires the toolbar and drawer, reopens the stored drawer entry, then uses Firebase Remote
 * Config flags to pick MoPub, Facebook or AdMob for a top banner, a bottom banner and an
 * interstitial. showInterstitial reads the same flags, so it shows whichever network onCreate
 * loaded. onPause, onResume and onDestroy pause, resume and tear down those ads. Back presses
 * close the drawer, return to home, then prompt for a rating and require a second press to exit.
 */
package com.alnetro.app.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;

import app.config.AppConfig;
import app.config.RateLaterListener;
import app.config.RateNowListener;
import app.config.RatingDialogHolder;
import app.ads.AdHelper;
import app.share.dialog.ShareFragmentHost;
import app.share.dialog.ShareSheet;
import app.share.dialog.ThemeDialog;
import app.ui.entry.EntryTabsFragment;
import app.mub.ui.MainTabsFragment;
import app.ui.home.screen.MuvTabsFragment;
import app.ui.relatedvideos.VideoTabsFragment;
import app.ui.listeners.MainClickListener;
import app.ui.listeners.ResetFlagTask;
import app.ui.listeners.ThemeModulePrefListener;
import app.share.platform.SharePlatform;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    public MoPubView mopubBannerView;
    public MoPubInterstitial mopubInterstitial;
    public InterstitialAd facebookInterstitial;
    public AdView facebookTopBanner;
    public AdView facebookBottomBanner;
    public com.google.android.gms.ads.AdView admobTopBanner;
    public com.google.android.gms.ads.AdView admobBottomBanner;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    public AppBarLayout appBarLayout;
    /**
     * Set by a back press on the home screen; a second back press while it is still true leaves
     * the activity, and ResetFlagTask is posted 3000 ms after it is set.
     */
    public boolean exitPending = false;
    /**
     * True only after navigateTo opens the home entry; onBackPressed uses it to choose between
     * returning home and starting the exit sequence.
     */
    public boolean homeSelected;
    public ActionBar actionBar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it is only attached while this
     * activity exists.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new ThemeModulePrefListener(this);

    /**
     * Closes the drawer and handles one drawer entry. Fragment entries are tagged "frag" plus the
     * item id, so an existing fragment under that tag is reused instead of rebuilt. Other entries
     * create no fragment, so the transaction, title and checked state below are skipped for them.
     */
    public final void navigateTo(int viewId) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        NavigationView navigationView = findViewById(R.id.nav_view);
        MenuItem selectedItem = navigationView.getMenu().findItem(viewId);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("frag" + viewId);
        if (viewId == R.id.nav_home) {
            if (fragment == null) {
                // Home and bookmarks share EntryTabsFragment and differ only in the "position"
                // argument: 1 for home, 2 for bookmarks.
                fragment = new EntryTabsFragment();
                Bundle extras = new Bundle();
                extras.putInt("position", 1);
                fragment.setArguments(extras);
            }
            // Storing the entry lets onCreate reopen it on a later launch.
            PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_home);
            homeSelected = true;
        } else if (viewId == R.id.nav_bookmarks) {
            if (fragment == null) {
                fragment = new EntryTabsFragment();
                Bundle extras = new Bundle();
                extras.putInt("position", 2);
                fragment.setArguments(extras);
            }
            PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_bookmarks);
            homeSelected = false;
        } else if (viewId == R.id.nav_video) {
            if (fragment == null) {
                fragment = new VideoTabsFragment();
            }
            PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_video);
            homeSelected = false;
        } else if (viewId == R.id.nav_mub) {
            if (fragment == null) {
                fragment = new MainTabsFragment();
            }
            PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_mub);
            homeSelected = false;
        } else if (viewId == R.id.nav_muv) {
            if (fragment == null) {
                fragment = new MuvTabsFragment();
            }
            PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_muv);
            homeSelected = false;
        } else if (viewId == R.id.nav_theme) {
            final ThemeDialog themeDialog = new ThemeDialog();
            themeDialog.show(getSupportFragmentManager(), "theme");
        } else if (viewId == R.id.nav_rate_app) {
            // The market URI is built from the configured package name; any exception from
            // startActivity, such as no app handling the URI, is ignored.
            try {
                String uriString = String.format("market://details?id=%s", AppConfig.getAppPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                startActivity(intent);
            } catch (Exception ignored) {
            }
        } else if (viewId == R.id.nav_share_app) {
            String content = String.format("https://play.google.com/store/apps/details?id=%s", AppConfig.getAppPackageName());
            final Bundle shareBundle = AppUtils.buildShareBundle(-1, getString(R.string.app_name), content, "", "", "");
            // valueOf of the constant's own name returns SharePlatform.ANDROID itself.
            final SharePlatform platform = SharePlatform.valueOf(SharePlatform.ANDROID.name());
            new ShareSheet().share(MainActivity.this, shareBundle, platform);
        } else if (viewId == R.id.nav_feedback) {
            // The subject reads "<feedback label> — <app name> (com.alnetro.app)".
            String Subject = String.format("%s — %s (%s)", getString(R.string.nav_drawer_feedback), getString(R.string.app_name), "com.alnetro.app");
            // The email body is passed as null; the recipient comes from AppConfig, and
            // updateMenuVisibility hides this entry when that address is empty.
            AppUtils.sendEmail(MainActivity.this, Subject, null, AppConfig.getAppContactEmail());
        } else if (viewId == R.id.nav_privacy) {
            ShareFragmentHost.newInstance(true).show(getSupportFragmentManager(), "legalDocsFragment");
        } else if (viewId == R.id.nav_settings) {
            try {
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
            // replace removes whatever fragment is in content_frame and adds this one under its
            // "frag" tag, which is the tag the lookup above searches for next time.
            fragmentTransaction.replace(R.id.content_frame, fragment, "frag" + viewId);
            fragmentTransaction.commit();

            String title = getString(R.string.app_name);
            if (selectedItem != null) {
                // Home keeps the app name as its title, while the other four fragment entries use
                // their menu item's title; for example, choosing nav_video shows that item's
                // label.
                if (viewId == R.id.nav_bookmarks || viewId == R.id.nav_video || viewId == R.id.nav_mub || viewId == R.id.nav_muv) {
                    title = String.valueOf(selectedItem.getTitle());
                }
                selectedItem.setChecked(true);
            }
            if (actionBar != null) {
                // An empty title leaves the current title in place, but the subtitle is cleared on
                // every fragment switch.
                if (!TextUtils.isEmpty(title)) actionBar.setTitle(title);
                actionBar.setSubtitle("");
            }
            // Expands the app bar with animation so the toolbar is fully visible after the content
            // changes.
            expandAppBar();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        navigateTo(item.getItemId());
        return true;
    }

    public void expandAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, true);
        }
    }

    /**
     * The video entry follows the "enable_video_module" preference, defaulting to hidden, and the
     * feedback entry is hidden when no contact email is configured. onResume calls this, so
     * changes made in settings show on return.
     */
    public final void updateMenuVisibility() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.getMenu().findItem(R.id.nav_video).setVisible(PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("enable_video_module", false));
            navigationView.getMenu().findItem(R.id.nav_mub).setVisible(PreferenceStore.isMubModuleEnabled(MainActivity.this));
            navigationView.getMenu().findItem(R.id.nav_muv).setVisible(PreferenceStore.isMuvModuleEnabled(MainActivity.this));
            navigationView.getMenu().findItem(R.id.nav_feedback).setVisible(!TextUtils.isEmpty(AppConfig.getAppContactEmail()));
        }
    }

    /**
     * The master flag gates everything. MoPub wins over Facebook, and AdMob is used only when
     * neither flag is set, which mirrors the choice made in onCreate. An ad shows only if it is
     * ready or loaded, and any exception is ignored.
     */
    public void showInterstitial() {
        try {
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_main_activity")) {
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_mopub_interstitial_main_activity")) {
                    if (mopubInterstitial != null && mopubInterstitial.isReady()) {
                        mopubInterstitial.show();
                    }
                } else if (FirebaseRemoteConfig.getInstance().getBoolean("show_facebook_interstitial_main_activity")) {
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    }
                } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in order: an open drawer closes; a non-home screen navigates home; on
        // home, a second press while exitPending is set exits.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (!homeSelected) {
                navigateTo(R.id.nav_home);
            } else {
                // A second back press before the flag is reset leaves the app
                if (exitPending) {
                    super.onBackPressed();
                    return;
                }
                // The "is_popup_app_rater" key defaults to true and is set to false before the
                // check, so later back presses skip this block while the key stays false.
                if (PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_popup_app_rater", true)) {
                    PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("is_popup_app_rater", false).apply();
                    if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_disable_app_rater", false)) {
                        RatingDialogHolder ratingDialogHolder = new RatingDialogHolder(MainActivity.this);
                        if (!PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getBoolean("is_disable_app_rater", false)) {
                            // Each pass adds one to the stored launch count; a stored 6 becomes 7,
                            // which meets the launch threshold once three days have passed since
                            // the first-launch time.
                            long launchCount = PreferenceManager.getDefaultSharedPreferences(ratingDialogHolder.activity).getLong("app_rater_launch_count", 0L) + 1L;
                            PreferenceManager.getDefaultSharedPreferences(ratingDialogHolder.activity).edit().putLong("app_rater_launch_count", launchCount).apply();
                            long firstLaunchDate = PreferenceManager.getDefaultSharedPreferences(ratingDialogHolder.activity).getLong("app_rater_date_first_launch", 0L);
                            // Zero means no first-launch time was recorded, so the current time is
                            // stored and the three-day window starts now.
                            if (firstLaunchDate == 0L) {
                                firstLaunchDate = System.currentTimeMillis();
                                PreferenceManager.getDefaultSharedPreferences(ratingDialogHolder.activity).edit().putLong("app_rater_date_first_launch", firstLaunchDate).apply();
                            }
                            // Ask for a rating after 7 launches and at least 3 days since the first launch
                            if (launchCount >= 7L && System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(3L) + firstLaunchDate) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ratingDialogHolder.activity);
                                builder.setCancelable(false);
                                builder.setTitle(ratingDialogHolder.activity.getString(R.string.apprater_rate_this_app));
                                builder.setMessage(R.string.apprater_5_star_rating);
                                // Both button listeners receive the holder, whose dialog field is
                                // filled with the created dialog just below.
                                builder.setPositiveButton(R.string.apprater_rate, new RateNowListener(ratingDialogHolder));
                                RateLaterListener laterListener = new RateLaterListener(ratingDialogHolder);
                                builder.setNegativeButton(R.string.apprater_not_now, laterListener);
                                (ratingDialogHolder.dialog = builder.create()).show();
                            }
                        }
                    }
                }
                // Set whether or not the rating dialog appeared, so the next back press within the
                // delay exits.
                exitPending = true;
                // Posted on the main looper so the task runs on the UI thread after 3000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagTask(this), 3000);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses it.
        AppUtils.applyTheme(MainActivity.this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PreferenceStore.registerPreferenceListener(MainActivity.this, preferenceListener);
        appBarLayout = findViewById(R.id.appbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            actionBar = getSupportActionBar();
            toolbar.setOnClickListener(new MainClickListener(this));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        try {
            View headerView = navigationView.getHeaderView(0);
            if (headerView != null) {
                ImageView imageView = headerView.findViewById(R.id.headerBgImage);
                // An empty URL loads the bundled header drawable, a failed load falls back to the
                // same drawable, and a color placeholder shows meanwhile; any exception here skips
                // the header image.
                String headerImageUrl = FirebaseRemoteConfig.getInstance().getString("app_menu_header_image_url");
                Glide.with(this)
                     .load(TextUtils.isEmpty(headerImageUrl) ? R.drawable.header : headerImageUrl)
                     .placeholder(R.color.drawer_header_image_placeholder)
                     .error(R.drawable.header)
                     .into(imageView);
            }
        } catch (Exception ignored) {
        }
        // Reopens the stored drawer entry, defaulting to home. navigateTo stores that entry, then
        // the next line overwrites it with home, so the following launch opens home unless the
        // user picks another entry first.
        int selectedItem = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getInt("navigation_selected_item", R.id.nav_home);
        navigateTo(selectedItem);
        PreferenceStore.setNavigationItem(MainActivity.this, R.id.nav_home);
        try {
            // The top slot offers only Facebook or AdMob. A blank Facebook ID is replaced by a
            // fixed string, and a blank AdMob ID becomes the empty string.
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_banner_ads_main_activity_top")) {
                RelativeLayout bannerLayoutTop = findViewById(R.id.bannerLayoutTop);
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_facebook_banner_ad_main_activity_top")) {
                    String bannerId = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_main_activity_top");
                    if (TextUtils.isEmpty(bannerId.trim())) bannerId = "YOUR_FACEBOOK_TOP_BANNER_PLACEMENT_ID";
                    // Tablets get the 90-pixel-high Facebook banner and phones the 50-pixel one.
                    AdSize adSize = AppUtils.isTablet(MainActivity.this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                    facebookTopBanner = new com.facebook.ads.AdView(MainActivity.this, bannerId, adSize);
                    facebookTopBanner.loadAd();
                    bannerLayoutTop.addView(facebookTopBanner);
                } else {
                    // The AdMob view is not added to the container here; it is handed to
                    // AdHelper.loadAdMobBanner with the activity and the ID.
                    admobTopBanner = new com.google.android.gms.ads.AdView(this);
                    String bannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_main_activity_top");
                    if (TextUtils.isEmpty(bannerId.trim())) bannerId = "";
                    AdHelper.loadAdMobBanner(MainActivity.this, admobTopBanner, bannerId, true, false);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // The bottom slot checks MoPub first, then Facebook, then falls back to AdMob, each
            // behind the master flag. An exception in any step skips the rest of this block.
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_banner_main_activity")) {
                RelativeLayout bannerLayoutBottom = findViewById(R.id.bannerLayoutBottom);
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_mopub_banner_main_activity")) {
                    // Tablets get the 90-high MoPub size and phones the 50-high one.
                    MoPubView.MoPubAdSize mopubAdSize = AppUtils.isTablet(MainActivity.this) ? MoPubView.MoPubAdSize.HEIGHT_90 : MoPubView.MoPubAdSize.HEIGHT_50;
                    mopubBannerView = new MoPubView(MainActivity.this);
                    String bannerId = FirebaseRemoteConfig.getInstance().getString("mopub_banner_id_main_activity");
                    if (TextUtils.isEmpty(bannerId.trim())) bannerId = "";
                    mopubBannerView.setAdUnitId(bannerId);
                    mopubBannerView.setAdSize(mopubAdSize);
                    mopubBannerView.setKeywords(null);
                    mopubBannerView.setUserDataKeywords(null);
                    mopubBannerView.loadAd();
                    bannerLayoutBottom.addView(mopubBannerView);
                } else if (FirebaseRemoteConfig.getInstance().getBoolean("show_facebook_banner_main_activity")) {
                    String bannerId = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_main_activity");
                    if (TextUtils.isEmpty(bannerId.trim())) bannerId = "YOUR_FACEBOOK_BOTTOM_BANNER_PLACEMENT_ID";
                    AdSize adSize = AppUtils.isTablet(MainActivity.this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                    facebookBottomBanner = new com.facebook.ads.AdView(MainActivity.this, bannerId, adSize);
                    facebookBottomBanner.loadAd();
                    bannerLayoutBottom.addView(facebookBottomBanner);
                } else {
                    admobBottomBanner = new com.google.android.gms.ads.AdView(this);
                    String bannerId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_main_activity");
                    if (TextUtils.isEmpty(bannerId.trim())) bannerId = "";
                    AdHelper.loadAdMobBanner(MainActivity.this, admobBottomBanner, bannerId, true, true);
                }
            }
        } catch (Exception ignored) {
        }
        try {
            if (FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_main_activity")) {
                if (FirebaseRemoteConfig.getInstance().getBoolean("show_mopub_interstitial_main_activity")) {
                    // A MoPub interstitial is created once and reused, whereas the Facebook one is
                    // destroyed and rebuilt each time this runs, and AdMob always gets a new
                    // instance.
                    if (mopubInterstitial == null) {
                        String adUnitId = FirebaseRemoteConfig.getInstance().getString("mopub_interstitial_id_main_activity");
                        mopubInterstitial = new MoPubInterstitial(MainActivity.this, !TextUtils.isEmpty(adUnitId.trim()) ? adUnitId : "");
                    }
                    AdHelper.loadMoPubInterstitial(MainActivity.this, mopubInterstitial);
                } else if (FirebaseRemoteConfig.getInstance().getBoolean("show_facebook_interstitial_main_activity")) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                        facebookInterstitial = null;
                    }
                    String adUnitId = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id_main_activity");
                    facebookInterstitial = new InterstitialAd(MainActivity.this, !TextUtils.isEmpty(adUnitId.trim()) ? adUnitId : "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                    AdHelper.loadFacebookInterstitial(MainActivity.this, facebookInterstitial);
                } else {
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
                    String adUnitId = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id_main_activity");
                    AdHelper.loadAdMobInterstitial(MainActivity.this, admobInterstitial, !TextUtils.isEmpty(adUnitId.trim()) ? adUnitId : "");
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Destroys every banner that was created and empties both containers before the framework
        // teardown. AdMob references are destroyed but not set to null.
        if (admobTopBanner != null) {
            admobTopBanner.destroy();
        }
        if (facebookTopBanner != null) {
            facebookTopBanner.destroy();
            facebookTopBanner = null;
        }
        RelativeLayout bannerLayoutTop = findViewById(R.id.bannerLayoutTop);
        if (bannerLayoutTop != null) {
            bannerLayoutTop.removeAllViews();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.destroy();
        }
        if (facebookBottomBanner != null) {
            facebookBottomBanner.destroy();
            facebookBottomBanner = null;
        }
        if (mopubBannerView != null) {
            mopubBannerView.destroy();
            mopubBannerView = null;
        }
        RelativeLayout bannerLayoutBottom = findViewById(R.id.bannerLayoutBottom);
        if (bannerLayoutBottom != null) {
            bannerLayoutBottom.removeAllViews();
        }
        super.onDestroy();
        // Unregistered after super.onDestroy, which pairs with the registration in onCreate.
        PreferenceStore.unregisterPreferenceListener(MainActivity.this, preferenceListener);
    }

    @Override
    public void onPause() {
        // Only the AdMob banners are paused here and resumed in onResume; the MoPub and Facebook
        // views get no pause or resume calls.
        if (admobTopBanner != null) {
            admobTopBanner.pause();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each search, favorite and recently-watched item present in the current menu is tinted;
        // items absent from the menu are skipped.
        MenuItem entrySearchItem = menu.findItem(R.id.action_entry_search);
        if (entrySearchItem != null) AppUtils.tintMenuItem(MainActivity.this, entrySearchItem);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) AppUtils.tintMenuItem(MainActivity.this, searchItem);
        MenuItem searchViewItem = menu.findItem(R.id.action_search_view);
        if (searchViewItem != null) AppUtils.tintMenuItem(MainActivity.this, searchViewItem);
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        if (favoriteItem != null) AppUtils.tintMenuItem(MainActivity.this, favoriteItem);
        MenuItem recentWatchedItem = menu.findItem(R.id.action_recent_watched);
        if (recentWatchedItem != null) AppUtils.tintMenuItem(MainActivity.this, recentWatchedItem);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobTopBanner != null) {
            admobTopBanner.resume();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.resume();
        }
        // Recomputes drawer item visibility on every resume, so preference or config changes take
        // effect without recreating the activity.
        updateMenuVisibility();
    }
}
