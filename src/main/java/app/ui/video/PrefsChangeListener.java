/*
 * Turns preference-change notifications into interstitial actions for the video activity. A loaded
 * event shows the interstitial of the network the config selects, but only if that instance
 * reports itself ready. A failed or opened event dismisses the loading dialog, and other keys are
 * ignored.
 */
package app.ui.video;

import android.content.SharedPreferences;

import app.config.AppConfig;

import java.util.Arrays;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final BaseVideoActivity activity;

    public PrefsChangeListener(BaseVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // contains returns false for a null key, so the switch, which would throw on null, never
        // receives one.
        if (Arrays.asList("on_interstitial_ad_loaded", "on_interstitial_ad_failed", "on_interstitial_ad_opened").contains(key)) {
            switch (key) {
                case "on_interstitial_ad_loaded":
                    try {
                        // Checks networks in the same order onCreate used to request one, so the
                        // instance shown is the one that was loaded.
                        if (AppConfig.isShowInterstitialWpPostDetail()) {
                            if (AppConfig.isShowMopubInterstitialWpPostDetail()) {
                                if (activity.mopubInterstitial != null && activity.mopubInterstitial.isReady()) {
                                    activity.mopubInterstitial.show();
                                }
                            } else if (AppConfig.isShowFacebookInterstitialWpPostDetail()) {
                                if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded()) {
                                    activity.facebookInterstitial.show();
                                }
                            } else {
                                if (activity.admobInterstitial != null && activity.admobInterstitial.a()) {
                                    activity.admobInterstitial.f();
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                    break;
                case "on_interstitial_ad_failed":
                case "on_interstitial_ad_opened":
                    // The loaded event leaves the dialog open; only a failure or an opened ad
                    // closes it.
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                    break;
            }
        }
    }


}
