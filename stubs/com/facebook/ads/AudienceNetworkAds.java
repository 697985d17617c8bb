// Stand-in for the Facebook Audience Network start-up (not served): initialisation succeeds at once.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        public boolean isSuccess() { return true; }
        public String getMessage() { return "initialized"; }
    }

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }

    public static class InitSettingsBuilder {
        private InitListener listener;
        public InitSettingsBuilder withInitListener(InitListener listener) { this.listener = listener; return this; }
        /**
         * This marks the SDK initialized and reports success to the listener synchronously, with
         * no real start-up work.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult());
        }
    }
}
