// Stand-in for the Google Mobile Ads SDK (not served): the rewarded ad's load callback.
package e.e.b.d.a.b0;

public abstract class d_2 {
    public void onRewardedAdLoaded() {}
    public void onRewardedAdFailedToLoad(e.e.b.d.a.m loadAdError) {}
}
