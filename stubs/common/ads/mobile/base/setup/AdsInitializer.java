// Stand-in for the Google Mobile Ads start-up (MobileAds.initialize; not served): initialisation
// completes at once, and no ad ever fills.
package common.ads.mobile.base.setup;

import android.content.Context;

public class AdsInitializer {
    public static boolean initialized;

    public static void initialize(Context context, Object listener) { initialized = true; }
}
