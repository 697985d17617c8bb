/*
 * Records interstitial ad events through PreferenceStore. There are four events: loaded, opened,
 * closed and failed to load. Each one calls the matching setter with the held activity and a fresh
 * random UUID string. The error passed to onAdFailedToLoad is not read, so every failure is
 * recorded the same way.
 */
package app.notification;

import android.app.Activity;

import java.util.UUID;

public final class AdMobActivityListener extends e.e.b.d.a.c_2 {
    public final Activity activity;

    public AdMobActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdClosed(activity, requestId);
    }

    @Override
    public void onAdFailedToLoad(e.e.b.d.a.m error) {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdFailed(activity, requestId);
    }

    @Override
    public void onAdLoaded() {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdLoaded(activity, requestId);
    }

    @Override
    public void onAdOpened() {
        String requestId = UUID.randomUUID().toString();
        PreferenceStore.setInterstitialAdOpened(activity, requestId);
    }

}
