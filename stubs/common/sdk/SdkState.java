// Stand-in for the Facebook SDK's initialization state (the SDK is not served): the stand-in SDK is
// never initialized, so SDK features stay off.
package common.sdk;

public final class SdkState {
    public static boolean isReady() {
        return false;
    }
}
