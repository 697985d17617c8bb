// Stand-in for the MoPub SDK's consent states (the SDK is discontinued; not served).
package com.mopub.common.privacy;

public enum ConsentStatus {
    EXPLICIT_YES, EXPLICIT_NO, UNKNOWN, POTENTIAL_WHITELIST, DNT
}
