/*
 * Click handler that starts loading a new rewarded ad for PremiumFragment when no load is running
 * and the current ad is missing or rewardedAd.a() is false. RewardedAdLoadCallback takes over once
 * the load finishes.
 */
package app.ui.entry.detail;

import android.text.TextUtils;
import android.view.View;

public final class WatchAdClickListener implements View.OnClickListener {
    public final PremiumFragment fragment;

    public WatchAdClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PremiumFragment f = fragment;
        // Taps during a running load are ignored, so repeated clicks never start parallel loads.
        if (f.adLoading) return;
        if (f.rewardedAd == null || !f.rewardedAd.a()) {

            // rewarded ad unit id
            String admobId = e.e.d.y.g_2.c()
                    .e("admob_rewarded_id_wp_post_detail");
            // A missing ad unit id becomes an empty string rather than null.
            if (TextUtils.isEmpty(admobId)) admobId = "";

            f.rewardedAd = new e.e.b.d.a.b0.b(f.requireActivity(), admobId);
            f.adLoading = true;
            f.adProgressBar.setVisibility(View.VISIBLE);
            f.rewardedAd.b(new e.e.b.d.a.e_2.a().b(), new RewardedAdLoadCallback(f));
        }
        f.updateWatchButton();
    }
}
