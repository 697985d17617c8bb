// Stand-in for MoPub's native-ad placement settings (the SDK is discontinued; not served).
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
    }
}
