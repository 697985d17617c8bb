/*
 * Reacts to the outcome of a rewarded-ad load started by WatchAdClickListener, clearing
 * PremiumFragment's loading flag, hiding its progress bar and refreshing its watch button. On
 * success, if adPending is set and rewardedAd.a() is true, it calls rewardedAd.c with a
 * RewardedAdShowCallback.
 */
package app.ui.entry.detail;

import android.view.View;
import android.widget.Toast;

import com.alnetro.app.R;

public class RewardedAdLoadCallback extends e.e.b.d.a.b0.d_2 {

    public final PremiumFragment fragment;

    public RewardedAdLoadCallback(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedAdLoaded() {
        this.fragment.adLoading = false;
        this.fragment.adProgressBar.setVisibility(View.GONE);
        if (this.fragment.adPending) {
            if (this.fragment.rewardedAd != null && this.fragment.rewardedAd.a()) {
                this.fragment.rewardedAd.c(this.fragment.requireActivity(), new RewardedAdShowCallback(this.fragment));
            }
        }
        this.fragment.updateWatchButton();
    }

    @Override
    public void onRewardedAdFailedToLoad(e.e.b.d.a.m loadAdError) {
        this.fragment.adLoading = false;
        this.fragment.adProgressBar.setVisibility(View.GONE);
        this.fragment.updateWatchButton();
        // The toast is skipped once the fragment is no longer added, because requireActivity would
        // throw.
        if (this.fragment.isAdded()) {
            Toast.makeText(this.fragment.requireActivity(), this.fragment.getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
