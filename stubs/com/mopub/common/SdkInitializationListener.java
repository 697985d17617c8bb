// Stand-in for the MoPub SDK's start-up callback (the SDK is discontinued; not served).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
