// Stand-in for the Google Mobile Ads SDK (not served): the interstitial under its real name, with the
// real method names; it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends e.e.b.d.a.l {
    public InterstitialAd(Context context) { super(context); }
    public boolean isLoaded() { return a(); }
    public void show() { f(); }
}
