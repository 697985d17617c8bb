/*
 * Handles the lifecycle of a shown rewarded ad for PremiumFragment. Open and close events are
 * recorded in the default SharedPreferences. Closing dismisses the fragment's dialog, and an
 * earned reward grants premium through PreferenceStore.
 */
package app.ui.entry.detail;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnetro.app.R;

import java.util.UUID;

import app.notification.PreferenceStore;

public class RewardedAdShowCallback extends e.e.b.d.a.b0.c_2 {

    public final PremiumFragment fragment;

    public RewardedAdShowCallback(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRewardedAdOpened() {
        // A fresh random id is written each time, so the stored value always changes and every
        // event notifies registered preference-change listeners.
        String eventId = UUID.randomUUID().toString();
        PreferenceManager.getDefaultSharedPreferences(this.fragment.requireActivity())
                .edit()
                .putString("on_rewarded_ad_opened", eventId)
                .apply();
    }

    @Override
    public void onRewardedAdFailedToShow(e.e.b.d.a.a adError) {

    }

    @Override
    public void onRewardedAdClosed() {
        // Same scheme as onRewardedAdOpened, under its own key.
        String eventId = UUID.randomUUID().toString();
        PreferenceManager.getDefaultSharedPreferences(this.fragment.requireActivity())
                .edit()
                .putString("on_rewarded_ad_closed", eventId)
                .apply();
        Dialog dialog = this.fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onUserEarnedReward(e.e.b.d.a.b0.a rewardItem) {
        // Premium is persisted first, then a short toast confirms the unlock.
        PreferenceStore.setHasPremium(this.fragment.requireActivity(), true);
        Toast.makeText(this.fragment.requireActivity(), this.fragment.getString(R.string.dialog_premium_message_unlocked), Toast.LENGTH_SHORT).show();
    }
}
