// Stand-in for MoPub's AdMob native-ad view ids (the SDK is discontinued; not served).
package com.mopub.nativeads;

public class GooglePlayServicesViewBinder {
    public final int layoutId;
    GooglePlayServicesViewBinder(int layoutId) { this.layoutId = layoutId; }

    public static class Builder {
        private final int layoutId;
        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder mediaLayoutId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }
        /**
         * Only the layout id is kept. The builder drops every view id it is given.
         */
        public GooglePlayServicesViewBinder build() { return new GooglePlayServicesViewBinder(layoutId); }
    }
}
