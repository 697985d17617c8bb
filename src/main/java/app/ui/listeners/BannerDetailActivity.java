/*
 * Abstract base for detail screens that have a font-size menu and one bottom banner ad, and that
 * switch to a fullscreen banner while a temporary-hide preference is set. onCreate inflates the
 * subclass layout, registers prefListener (a TempBannerPrefListener), sets up the toolbar and
 * loads the bottom banner. That listener later calls destroyBottomBanners,
 * destroyFullscreenBanners and, through BannerLoadTask, loadBottomBanner again. The banner fields
 * are shared state written both here and by TempBannerPrefListener, and onDestroy releases all of
 * them before unregistering the listener.
 */
package app.ui.listeners;

import androidx.appcompat.app.ActionBar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.BaseActivity;

import app.ads.AdHelper;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import e.e.b.d.a.h_2;
import e.e.d.y.g_2;

public abstract class BannerDetailActivity extends BaseActivity {
    /**
     * Each loadBottomBanner call creates at most one of mopubBanner, facebookBanner and
     * bottomAdmobBanner. The two fullscreen fields are filled only by TempBannerPrefListener.
     */
    public MoPubView mopubBanner;
    public AdView facebookBanner;
    public AdView fullscreenFacebookBanner;
    public h_2 bottomAdmobBanner;
    public h_2 fullscreenAdmobBanner;
    public ActionBar actionBar;
    /**
     * Created once by the field initializer, so the same instance is registered in onCreate and
     * unregistered in onDestroy; a new instance would not match the registered one.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new TempBannerPrefListener(this);

    /**
     * Layout passed to setContentView. A value of zero or less skips all of onCreate's setup,
     * including listener registration and the banner.
     */
    public abstract int getLayoutResId();

    /**
     * Picks one banner network using flags from g_2.c().b, checked in this order: the MoPub flag,
     * then the Facebook flag, otherwise the h_2 banner through AdHelper. Nothing loads when
     * show_banner_entry_detail is false. Any exception, for example a layout without
     * bannerLayoutBottom, is swallowed instead of reaching the caller.
     */
    public final void loadBottomBanner() {
        try {
            if (g_2.c().b("show_banner_entry_detail")) {
                String adUnit;
                final RelativeLayout bannerContainer;
                if (g_2.c().b("show_mopub_banner_entry_detail")) {
                    final MoPubView.MoPubAdSize adSize;
                    // Tablets get the 90-high size and other devices the 50-high size; the
                    // Facebook branch below applies the same rule.
                    if (AppUtils.isTablet(this)) {
                        adSize = MoPubView.MoPubAdSize.HEIGHT_90;
                    } else {
                        adSize = MoPubView.MoPubAdSize.HEIGHT_50;
                    }
                    this.mopubBanner = new MoPubView(this);
                    adUnit = g_2.c().e("mopub_banner_id_entry_detail");
                    // A blank or whitespace-only id such as "  " is replaced by the empty string
                    // before it is set on the view.
                    if (TextUtils.isEmpty(adUnit.trim())) {
                        adUnit = "";
                    }
                    this.mopubBanner.setAdUnitId(adUnit);
                    this.mopubBanner.setAdSize(adSize);
                    this.mopubBanner.setKeywords(null);
                    this.mopubBanner.setUserDataKeywords(null);
                    this.mopubBanner.loadAd();
                    bannerContainer = findViewById(R.id.bannerLayoutBottom);
                    bannerContainer.addView(this.mopubBanner);
                } else if (g_2.c().b("show_facebook_banner_entry_detail")) {
                    adUnit = g_2.c().e("facebook_banner_id_entry_detail");
                    if (TextUtils.isEmpty(adUnit.trim())) {
                        adUnit = "YOUR_FACEBOOK_PLACEMENT_ID";
                    }
                    final AdSize adSize;
                    if (AppUtils.isTablet(this)) {
                        adSize = AdSize.BANNER_HEIGHT_90;
                    } else {
                        adSize = AdSize.BANNER_HEIGHT_50;
                    }
                    this.facebookBanner = new AdView(this, adUnit, adSize);
                    this.facebookBanner.loadAd();
                    bannerContainer = findViewById(R.id.bannerLayoutBottom);
                    bannerContainer.addView(this.facebookBanner);
                } else {
                    // Unlike the other two branches, this one does not add the view to
                    // bannerLayoutBottom itself. The activity, the banner and the id are handed to
                    // AdHelper.loadAdMobBanner with both flags true.
                    this.bottomAdmobBanner = new h_2(this);
                    adUnit = g_2.c().e("admob_banner_id_entry_detail");
                    if (TextUtils.isEmpty(adUnit.trim())) {
                        adUnit = "";
                    }
                    AdHelper.loadAdMobBanner(this, this.bottomAdmobBanner, adUnit, true, true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * If setSupportActionBar throws, onCreate still continues. It then finds getSupportActionBar
     * null and skips the up-button setup.
     */
    public void setupToolbar(final Toolbar toolbar) {
        try {
            this.setSupportActionBar(toolbar);
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_font_size) {
            // The preference holds an index into pref_font_size_titles stored as a string, so "2"
            // checks the third title. parseInt throws NumberFormatException if the stored value is
            // not a decimal integer.
            final int currentSize = Integer.parseInt(PreferenceStore.getEntryDetailFontSize(this));
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pref_title_item_font_size);
            final String[] dialogListValues = this.getResources().getStringArray(R.array.pref_font_size_titles);
            // The listener gets the current index so that tapping the already-checked row only
            // cancels the dialog.
            final FontSizeClickListener onClickListener = new FontSizeClickListener(this, currentSize);
            // Single-choice list with the current size checked
            builder.setSingleChoiceItems(dialogListValues, currentSize, onClickListener);
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onDestroy and by TempBannerPrefListener when the hide flag turns on. The
     * Facebook and MoPub views are nulled after destroy so a repeat call skips them;
     * bottomAdmobBanner keeps its reference. Clearing bannerLayoutBottom removes whatever view the
     * chosen network added. Unlike the fullscreen variant, this method has no catch.
     */
    public void destroyBottomBanners() {
        if (this.bottomAdmobBanner != null) {
            this.bottomAdmobBanner.a();
        }
        if (this.facebookBanner != null) {
            this.facebookBanner.destroy();
            this.facebookBanner = null;
        }
        if (this.mopubBanner != null) {
            this.mopubBanner.destroy();
            this.mopubBanner = null;
        }
        final RelativeLayout bottomContainer = findViewById(R.id.bannerLayoutBottom);
        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
        }
    }

    /**
     * Same teardown for the fullscreen pair and bannerLayoutFullscreen, but any exception is
     * swallowed. Called from onDestroy and when the hide flag is cleared.
     */
    public final void destroyFullscreenBanners() {
        try {
            if (this.fullscreenAdmobBanner != null) {
                this.fullscreenAdmobBanner.a();
            }
            if (this.fullscreenFacebookBanner != null) {
                this.fullscreenFacebookBanner.destroy();
                this.fullscreenFacebookBanner = null;
            }
            final RelativeLayout fullscreenBannerContainer = findViewById(R.id.bannerLayoutFullscreen);
            if (fullscreenBannerContainer != null) {
                fullscreenBannerContainer.removeAllViews();
            }
        } catch (Exception ignored) {}
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getLayoutResId() > 0) {
            this.setContentView(this.getLayoutResId());
            // Registered only after setContentView, so the listener's findViewById lookups run
            // against this layout.
            PreferenceStore.registerPreferenceListener(this, this.prefListener);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                this.setupToolbar(toolbar);
            }
            this.actionBar = this.getSupportActionBar();
            if (this.actionBar != null) {
                this.actionBar.setDisplayHomeAsUpEnabled(true);
                this.actionBar.setHomeButtonEnabled(true);
            }
            // Runs last so that bannerLayoutBottom already exists in the inflated layout.
            this.loadBottomBanner();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_entry_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Releases every banner and empties both containers. The listener is then unregistered, so
        // later preference changes no longer reach this destroyed activity.
        this.destroyBottomBanners();
        this.destroyFullscreenBanners();
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, this.prefListener);
    }

    @Override
    public void onPause() {
        // Calls c() on each h_2 banner that exists, before super.onPause; onResume mirrors this
        // with d() after super.onResume.
        if (this.bottomAdmobBanner != null) {
            this.bottomAdmobBanner.c();
        }
        if (this.fullscreenAdmobBanner != null) {
            this.fullscreenAdmobBanner.c();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Each item is tinted only if the menu contains it, so a menu without one of them is left
        // unchanged.
        final MenuItem fontSizeInflater = menu.findItem(R.id.menu_font_size);
        if (fontSizeInflater != null) {
            AppUtils.tintMenuItem(this, fontSizeInflater);
        }

        final MenuItem shareMenu = menu.findItem(R.id.menu_share);
        if (shareMenu != null) {
            AppUtils.tintMenuItem(this, shareMenu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bottomAdmobBanner != null) {
            this.bottomAdmobBanner.d();
        }
        if (this.fullscreenAdmobBanner != null) {
            this.fullscreenAdmobBanner.d();
        }
    }
}
