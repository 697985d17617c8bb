// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.AdListener under
// the project's short name; every callback does nothing until overridden.
package e.e.b.d.a;

public abstract class c_2 {
    public void onAdClosed() {}
    public void onAdFailedToLoad(m error) {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}
