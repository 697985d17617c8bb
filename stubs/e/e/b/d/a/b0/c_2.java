// Stand-in for the Google Mobile Ads SDK (not served): the rewarded ad's show callback.
package e.e.b.d.a.b0;

public abstract class c_2 {
    public void onRewardedAdOpened() {}
    public void onRewardedAdClosed() {}
    public void onUserEarnedReward(a rewardItem) {}
    public void onRewardedAdFailedToShow(e.e.b.d.a.a adError) {}
}
