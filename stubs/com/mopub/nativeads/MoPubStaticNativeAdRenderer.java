// Stand-in for MoPub's own native-ad renderer (the SDK is discontinued; not served).
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public final ViewBinder binder;
    public MoPubStaticNativeAdRenderer(ViewBinder binder) { this.binder = binder; }
}
