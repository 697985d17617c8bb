// Stand-in for MoPub's native-ad renderer type (the SDK is discontinued; not served).
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
