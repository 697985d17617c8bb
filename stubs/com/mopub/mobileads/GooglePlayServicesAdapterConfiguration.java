// Stand-in for MoPub's AdMob mediation adapter (the SDK is discontinued; not served).
package com.mopub.mobileads;

public class GooglePlayServicesAdapterConfiguration {
}
