// Stand-in for MoPub's Facebook native-ad renderer (the SDK is discontinued; not served).
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    public final FacebookViewBinder binder;
    public FacebookAdRenderer(FacebookViewBinder binder) { this.binder = binder; }

    public static class FacebookViewBinder {
        public final int layoutId;
        FacebookViewBinder(int layoutId) { this.layoutId = layoutId; }

        public static class Builder {
            private final int layoutId;
            public Builder(int layoutId) { this.layoutId = layoutId; }
            public Builder titleId(int id) { return this; }
            public Builder textId(int id) { return this; }
            public Builder mediaViewId(int id) { return this; }
            public Builder adIconViewId(int id) { return this; }
            public Builder adChoicesRelativeLayoutId(int id) { return this; }
            public Builder advertiserNameId(int id) { return this; }
            public Builder callToActionId(int id) { return this; }
            /**
             * Only the layout id survives. Each view id given to this builder is dropped, unlike
             * MoPub's binder, which keeps them for rendering.
             */
            public FacebookViewBinder build() { return new FacebookViewBinder(layoutId); }
        }
    }
}
