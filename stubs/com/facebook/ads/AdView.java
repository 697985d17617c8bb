// Stand-in for the Facebook Audience Network banner (not served): an empty view whose load always
// reports no fill.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }
    public void loadAd() { loadAd(new AdViewLoadConfig(null)); }
    /**
     * Every load reports AdError.NO_FILL to the listener at once and shows nothing, whereas the
     * Audience Network SDK requests a banner over the network.
     */
    public void loadAd(AdViewLoadConfig config) { if (config.listener != null) config.listener.onError(this, AdError.NO_FILL); }

    public static class AdViewLoadConfig {
        final AdListener listener;
        AdViewLoadConfig(AdListener listener) { this.listener = listener; }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public AdViewLoadConfig build() { return new AdViewLoadConfig(listener); }
    }
}
