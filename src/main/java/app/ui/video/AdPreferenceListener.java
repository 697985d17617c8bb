/*
 * Turns writes to six ad-event keys in SharedPreferences into changes on the
 * PostDetailBaseActivity it holds: the changed key names the event, and any other key is ignored.
 * Close and failure events set playWhenReady to true and, when a player exists, call its t0(true).
 * The rewarded-open event sets playWhenReady to false and calls t0(false). The interstitial-loaded
 * event shows whichever interstitial the AppConfig flags select. The failure and interstitial-open
 * events dismiss the activity's adDialog. The activity's fields are read when the event arrives,
 * so the ad objects and player must already be assigned by then.
 */
package app.ui.video;

import androidx.appcompat.app.AppCompatDialog;

import android.content.SharedPreferences;

import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import app.config.AppConfig;

import e.e.b.b.n1;

import java.util.Arrays;

public final class AdPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PostDetailBaseActivity activity;

    public AdPreferenceListener(PostDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        PostDetailBaseActivity activity = this.activity;
        // Filtering on this list first means a change to any unrelated preference key leaves the
        // activity untouched; the switch below handles the same six names.
        if (Arrays.asList(new String[]{"on_interstitial_ad_loaded", "on_interstitial_ad_failed",
                "on_interstitial_ad_opened", "on_interstitial_ad_closed", "on_rewarded_ad_opened",
                "on_rewarded_ad_closed"}).contains(key)) {
            n1 player;
            switch (key) {
                case "on_rewarded_ad_closed":
                case "on_interstitial_ad_closed":
                    // Both close events share one path: a break reaches the t0(true) call after
                    // the switch, while a missing player returns with only the flag set.
                    activity.playWhenReady = true;
                    player = activity.player;
                    if (player != null) {
                        break;
                    }
                    return;
                // A failed load dismisses the loading dialog, then takes the same resume path as a
                // close.
                case "on_interstitial_ad_failed": {
                    AppCompatDialog dialog = activity.adDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.playWhenReady = true;
                    player = activity.player;
                    if (player != null) {
                        break;
                    }
                    return;
                }
                case "on_rewarded_ad_opened": {
                    activity.playWhenReady = false;
                    n1 currentPlayer = activity.player;
                    if (currentPlayer != null) {
                        currentPlayer.t0(false);
                    }
                    return;
                }
                // Providers are tried in a fixed order, MoPub, then Facebook, then AdMob, and the
                // first enabled one decides: if its ad is not ready, nothing is shown and no other
                // provider is tried. Any exception thrown here is dropped.
                case "on_interstitial_ad_loaded":
                    try {
                        if (AppConfig.isShowInterstitialWpPostDetail()) {
                            if (AppConfig.isShowMopubInterstitialWpPostDetail()) {
                                MoPubInterstitial mopubInterstitial = activity.mopubInterstitial;
                                if (mopubInterstitial != null && mopubInterstitial.isReady()) {
                                    activity.mopubInterstitial.show();
                                }
                                return;
                            }
                            if (AppConfig.isShowFacebookInterstitialWpPostDetail()) {
                                InterstitialAd facebookInterstitial = activity.facebookInterstitial;
                                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                    activity.facebookInterstitial.show();
                                }
                                return;
                            }
                            e.e.b.d.a.l adMobInterstitial = activity.adMobInterstitial;
                            if (adMobInterstitial != null && adMobInterstitial.a()) {
                                activity.adMobInterstitial.f();
                                return;
                            }
                        }
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                case "on_interstitial_ad_opened": {
                    AppCompatDialog dialog = activity.adDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                default:
                    return;
            }
            player.t0(true);
        }
    }
}
