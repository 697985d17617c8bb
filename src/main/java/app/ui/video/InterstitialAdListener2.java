/*
 * Drives a VideoDetailActivity's interstitial flow from three preference keys. A failed or opened
 * ad dismisses the activity's adDialog, and a loaded ad shows at most one interstitial. The one
 * shown depends on the boolean results of g_2.c().b for three keys, checked in a fixed order:
 * MoPub first, then Facebook, then the adMobInterstitial field as the fallback. Any exception
 * thrown while choosing is swallowed.
 */
package app.ui.video;

import android.content.SharedPreferences;

import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import androidx.appcompat.app.AppCompatDialog;

import e.e.b.d.a.l;
import e.e.d.y.g_2;

import java.util.Arrays;

public final class InterstitialAdListener2
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final VideoDetailActivity host;

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences,
                                          String key) {
        VideoDetailActivity activity = host;
        if (Arrays.asList(new String[]{"on_interstitial_ad_loaded",
                "on_interstitial_ad_failed", "on_interstitial_ad_opened"}).contains(key)) {
            switch (key) {
                case "on_interstitial_ad_failed":
                case "on_interstitial_ad_opened": {
                    // adDialog may be null, in which case there is nothing to dismiss.
                    AppCompatDialog dialog = activity.adDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                }
                case "on_interstitial_ad_loaded":
                    try {
                        // If this first key reports false, no interstitial is shown at all.
                        if (g_2.c().b("show_interstitial_wp_post_detail_yt")) {
                            // Once a network's key reports true, the branch breaks even when that
                            // ad is not ready. A MoPub key that is on with an unready ad therefore
                            // shows nothing and does not fall through to Facebook or
                            // adMobInterstitial.
                            if (g_2.c().b("show_mopub_interstitial_wp_post_detail_yt")) {
                                MoPubInterstitial mopubInterstitial = activity.mopubInterstitial;
                                if (mopubInterstitial != null && mopubInterstitial.isReady()) {
                                    activity.mopubInterstitial.show();
                                }
                                break;
                            }
                            if (g_2.c().b(
                                    "show_facebook_interstitial_wp_post_detail_yt")) {
                                InterstitialAd facebookInterstitial = activity.facebookInterstitial;
                                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                                    activity.facebookInterstitial.show();
                                }
                                break;
                            }
                            // Reached only when both network keys report false, and shown only
                            // when its a() call returns true.
                            l adMobInterstitial = activity.adMobInterstitial;
                            if (adMobInterstitial != null && adMobInterstitial.a()) {
                                activity.adMobInterstitial.f();
                            }
                        }
                        break;
                    } catch (Exception ignored) {
                        break;
                    }
                default:
                    break;
            }

        }
    }

    public InterstitialAdListener2(VideoDetailActivity host) {
        this.host = host;
    }
}
