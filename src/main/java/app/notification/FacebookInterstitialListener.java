/*
 * Maps Facebook interstitial callbacks onto the same PreferenceStore events as the other
 * interstitial listeners. Displayed is recorded as opened, dismissed as closed, error as failed,
 * and load as loaded. Each record carries the held activity and a new random UUID string. Clicks
 * and impression logging record nothing.
 */
package app.notification;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.UUID;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final Activity activity;

    public FacebookInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdOpened(activity, requestId);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdClosed(activity, requestId);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdFailed(activity, requestId);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdLoaded(activity, requestId);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
