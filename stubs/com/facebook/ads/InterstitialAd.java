// Stand-in for the Facebook Audience Network interstitial (not served): a load always reports no
// fill and nothing is ever loaded to show.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}

    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() { return new InterstitialAdLoadConfigBuilder(); }
    /**
     * Every load reports AdError.NO_FILL at once, and isAdLoaded and show always return false,
     * unlike the real interstitial. The cache flags passed to the builder are ignored.
     */
    public void loadAd(InterstitialLoadAdConfig config) { if (config.listener != null) config.listener.onError(this, AdError.NO_FILL); }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;
        InterstitialLoadAdConfig(InterstitialAdListener listener) { this.listener = listener; }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) { this.listener = listener; return this; }
        public InterstitialAdLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> flags) { return this; }
        public InterstitialLoadAdConfig build() { return new InterstitialLoadAdConfig(listener); }
    }
}
