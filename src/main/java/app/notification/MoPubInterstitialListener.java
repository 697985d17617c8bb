/*
 * Records MoPub interstitial events through PreferenceStore in the same way as the AdMob and
 * Facebook listeners. Loaded and failed map directly, shown is recorded as opened, and dismissed
 * as closed. Each call passes the held activity and a fresh random UUID string. The error code is
 * not read, and clicks record nothing.
 */
package app.notification;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.UUID;

public final class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    public final Activity activity;

    public MoPubInterstitialListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdLoaded(activity, requestId);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdFailed(activity, requestId);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdOpened(activity, requestId);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdClosed(activity, requestId);
    }

}
