// Stand-in for MoPub's native-ad request settings (the SDK is discontinued; not served).
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT, STAR_RATING, SPONSORED }

    public static class Builder {
        public Builder location(Location location) { return this; }
        public Builder keywords(String keywords) { return this; }
        public Builder desiredAssets(java.util.Set<NativeAdAsset> assets) { return this; }
        /**
         * The builder drops location, keywords and assets, so the built object carries nothing.
         */
        public RequestParameters build() { return new RequestParameters(); }
    }
}
