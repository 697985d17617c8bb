// Stand-in for the MoPub interstitial (the SDK is discontinued; not served): load() always reports
// no fill and nothing is ever ready to show.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public final String adUnitId;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) { this.adUnitId = adUnitId; }

    public void setKeywords(String keywords) {}
    public void setUserDataKeywords(String keywords) {}
    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }
    /**
     * This reports NO_FILL to the listener at once instead of requesting an ad, so isReady never
     * turns true. The keywords are ignored.
     */
    public void load() { if (listener != null) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL); }
    public boolean isReady() { return false; }
    public boolean show() { return false; }
    public void destroy() { listener = null; }
}
