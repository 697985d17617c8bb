// Stand-in for the MoPub SDK's start-up settings (the SDK is discontinued; not served).
package com.mopub.common;

import java.util.Map;

public class SdkConfiguration {
    public final String adUnitId;
    SdkConfiguration(String adUnitId) { this.adUnitId = adUnitId; }

    public static class Builder {
        private final String adUnitId;
        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public Builder withMediatedNetworkConfiguration(String adapterClass, Map<String, String> configuration) { return this; }
        public SdkConfiguration build() { return new SdkConfiguration(adUnitId); }
    }
}
