// Stand-in for MoPub's AdMob native-ad renderer (the SDK is discontinued; not served).
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    public final GooglePlayServicesViewBinder binder;
    public GooglePlayServicesAdRenderer(GooglePlayServicesViewBinder binder) { this.binder = binder; }
}
