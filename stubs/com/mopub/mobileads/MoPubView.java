// Stand-in for the MoPub banner view (the SDK is discontinued; not served): an empty view whose
// loadAd() always reports no fill.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public enum MoPubAdSize { HEIGHT_50, HEIGHT_90, HEIGHT_250, HEIGHT_280, MATCH_VIEW }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener listener;
    public String adUnitId;
    public MoPubAdSize adSize;

    public MoPubView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(MoPubAdSize adSize) { this.adSize = adSize; }
    public void setKeywords(String keywords) {}
    public void setUserDataKeywords(String keywords) {}
    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }
    /**
     * This reports NO_FILL to the listener at once instead of requesting a banner from MoPub. The
     * keywords and size never reach any request.
     */
    public void loadAd() { if (listener != null) listener.onBannerFailed(this, MoPubErrorCode.NO_FILL); }
    public void destroy() { listener = null; }
}
