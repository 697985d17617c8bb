// Stand-in for the MoPub SDK's error codes (the SDK is discontinued; not served).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, NETWORK_INVALID_STATE, UNSPECIFIED
}
