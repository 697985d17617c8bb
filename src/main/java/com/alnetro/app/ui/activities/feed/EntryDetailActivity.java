/*
 * Shows a single entry. On first creation it reads the launch bundle, places an
 * EntryDetailFragment tagged frag_entry_detail, loads the entry's thumbnail into the backdrop and,
 * unless launched to go home, prepares interstitialAd. The arguments bundle and the isGoHome flag
 * are the shared state: onCreate fills them from the intent or from saved state,
 * onSaveInstanceState writes them back, the share buttons read arguments, and onBackPressed
 * branches on isGoHome. A preference listener is registered in onCreate and removed in onDestroy.
 * Back presses and activity results reach the fragment by looking it up by its tag.
 */
package com.alnetro.app.ui.activities.feed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import com.alnetro.app.R;
import com.bumptech.glide.Glide;
import app.ads.AdHelper;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.listeners.BannerDetailActivity;
import app.ui.feed.detail.DetailFinishListener;
import app.share.dialog.ShareSheet;
import app.ui.entry.EntryDetailFragment;
import app.share.platform.SharePlatform;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import e.e.b.d.a.l;
import e.e.d.y.g_2;

public class EntryDetailActivity extends BannerDetailActivity {

    public l interstitialAd;
    public Bundle arguments;
    public boolean interstitialShown = false;
    public boolean isGoHome;

    /**
     * The same instance is registered in onCreate and unregistered in onDestroy, so it is kept as
     * a final field.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefListener2 = new DetailFinishListener(this);

    @Override
    public void onBackPressed() {
        // Offer an interstitial...
        if (isGoHome) {
            // With isGoHome set, back skips the interstitial and fullscreen checks entirely and
            // defers to goHome.
            goHome(EntryDetailActivity.this);
        } else {
            if (interstitialAd != null && interstitialAd.a()) {
                // This branch consumes the press without finishing the activity; interstitialShown
                // records that f() was called.
                interstitialShown = true;
                interstitialAd.f();
            } else {
                // Check if we're in fullscreen browser
                EntryDetailFragment detailFragment = (EntryDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
                if (detailFragment != null) {
                    // If chromeClient reports that it left fullscreen, the press is spent on that
                    // and the activity stays open. A null chromeClient counts as not fullscreen.
                    if (detailFragment.chromeClient != null ? detailFragment.chromeClient.exitFullscreen() : false) {
                        return;
                    }
                }
                // The normal back handling in super runs first, then AppUtils.closeActivity.
                super.onBackPressed();
                AppUtils.closeActivity(EntryDetailActivity.this);
            }
        }
    }

    public void onClickButton(View view) {
        // Without arguments there is no entry data to share, so clicks are ignored.
        if (arguments == null) {
            return;
        }
        // "url" is passed twice, and post_id falls back to -1.
        Bundle bundle = AppUtils.buildShareBundle(arguments.getInt("post_id", -1), arguments.getString("title"), arguments.getString("url"),
                arguments.getString("thumb_url"), arguments.getString("url"), getString(R.string.scheme_my_app));
        // Each of the three direct buttons shares the bundle through ShareSheet to its own
        // platform. social_more opens the ShareSheet dialog instead, and any other view id does
        // nothing.
        if (view.getId() == R.id.share_whatsapp) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            new ShareSheet().share(EntryDetailActivity.this, bundle, platform);
        } else if (view.getId() == R.id.share_facebook) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            new ShareSheet().share(EntryDetailActivity.this, bundle, platform);
        } else if (view.getId() == R.id.share_twitter) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            new ShareSheet().share(EntryDetailActivity.this, bundle, platform);
        } else if (view.getId() == R.id.social_more) {
            ShareSheet shareDialog = ShareSheet.newInstance(bundle);
            shareDialog.show(getSupportFragmentManager(), shareDialog.getTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.applyTheme(this, true);
        super.onCreate(savedInstanceState);

        PreferenceStore.registerPreferenceListener(this, prefListener2);

        // On recreation the values come from onSaveInstanceState and no transaction is made,
        // because FragmentManager restores the existing frag_entry_detail fragment.
        if (savedInstanceState != null) {
            arguments = savedInstanceState.getBundle("key_bundle");
            isGoHome = savedInstanceState.getBoolean("is_go_home", false);
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                // The entry data travels in a nested bundle under i_bundle. If it is absent,
                // arguments stays null and no fragment is added.
                arguments = intent.getBundleExtra("i_bundle");
                isGoHome = intent.getBooleanExtra("is_go_home", false);
            }

            if (arguments != null) {
                // getInt returns 0 when entry_id is missing, so the fragment would then receive
                // entry id 0.
                int entryId = arguments.getInt("entry_id");
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in_fragment, R.anim.fade_out_fragment);
                Fragment fragment = new EntryDetailFragment();
                Bundle args = new Bundle();
                args.putInt("entry_id", entryId);
                fragment.setArguments(args);
                // The tag frag_entry_detail must match the lookups in onBackPressed and
                // onActivityResult.
                transaction.replace(R.id.detail_fragment, fragment, "frag_entry_detail");
                transaction.commit();
            }
        }

        ImageView toolbarImage = findViewById(R.id.backdrop);

        if (toolbarImage != null) {
            if (arguments != null) {
                try {
                    String image = arguments.getString("thumb_url");
                    // A null or empty thumb_url is replaced by a fixed URL, so Glide always
                    // receives a non-empty string.
                    Glide.with(this).load(TextUtils.isEmpty(image) ? "https://dummy.website/dfake.jpg" : image).into(toolbarImage);
                } catch (Exception ignored) {
                    // If loading throws, the backdrop is hidden instead.
                    toolbarImage.setVisibility(View.GONE);
                }
            }
        }

        if (g_2.c().b("show_interstitial_entry_detail")) {
            // No interstitial is prepared for go-home launches, which matches onBackPressed never
            // consulting interstitialAd in that case.
            if (!isGoHome) {
                interstitialAd = new l(this);
                String interstitialId = AppConfig.getAdmobInterstitialIdEntryDetail();

                AdHelper.loadAdMobInterstitial(this, interstitialAd, interstitialId);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_entry_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 1000, 1500 and 102, the detail fragment reloads its content, but only
        // while it is still attached.
        if (requestCode == 1000 || requestCode == 1500 || requestCode == 102) {
            EntryDetailFragment fragment = (EntryDetailFragment) getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
            if (fragment != null && fragment.isAdded()) {
                fragment.reloadContent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefListener2);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written here so that the savedInstanceState branch of onCreate can
        // restore them.
        outState.putBundle("key_bundle", arguments);
        outState.putBoolean("is_go_home", isGoHome);
    }

}
