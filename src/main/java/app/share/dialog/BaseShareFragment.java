/*
 * Base for fragments that open content screens, with premium items routed to a PremiumFragment
 * dialog instead. openActivity and openIntentActivity both call shouldShowPremiumDialog, which
 * reads XData from the bundle's x_stream_data JSON through parseXData. When that check passes and
 * PreferenceStore reports no premium for the activity, the dialog is shown as a child fragment and
 * nothing is launched. The stored premium flag is reset to false in both onCreate and onDestroy.
 * onCreate also reads is_go_home from the host activity's intent.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;

import app.config.AppConfig;
import app.notification.PreferenceStore;
import app.ui.entry.detail.PremiumFragment;

/**
 * Base fragment that opens activities, showing the premium dialog for premium content.
 */
public abstract class BaseShareFragment extends Fragment {

    /**
     * True only when the host activity's intent carried is_go_home set to true at onCreate; false
     * otherwise.
     */
    public boolean isGoHome = false;

    /**
     * Unlike openIntentActivity, this finishes the given activity after starting the intent. It
     * uses the stay animation for both enter and exit.
     */
    public void openActivity(Activity activity, Intent intent, Bundle bundle) {
        if (shouldShowPremiumDialog(bundle) && !PreferenceStore.hasPremium(activity)) {
            final PremiumFragment premiumFragment = PremiumFragment.newInstance(bundle);
            premiumFragment.show(getChildFragmentManager(), premiumFragment.getTag());
        } else {
            activity.startActivity(intent);
            activity.overridePendingTransition(com.alnetro.app.R.anim.stay, com.alnetro.app.R.anim.stay);
            activity.finish();
        }
    }

    public void openIntentActivity(Intent intent, Class<?> clazz, Bundle bundle) {
        // Returns without action when getActivity() is null, since getActivity() supplies the context for both the
        // check and the launch.
        if (getActivity() == null) return;

        if (shouldShowPremiumDialog(bundle) && !PreferenceStore.hasPremium(getActivity())) {
            final PremiumFragment premiumFragment = PremiumFragment.newInstance(bundle);
            premiumFragment.show(getChildFragmentManager(), premiumFragment.getTag());
        } else {
            intent.setClass(getActivity(), clazz);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Return true when the content is premium and the subscribe or rewarded option applies
     *
     * @param bundle bundle data that containing XData
     * @return true when the premium dialog should be shown
     */
    public boolean shouldShowPremiumDialog(Bundle bundle) {

        // The boolean returned for the key is_enable_premium_dialog gates everything: when it is
        // false the bundle is not parsed and the result is false.
        if (e.e.d.y.g_2.c().b("is_enable_premium_dialog")) {

            final XData xData = parseXData(bundle);
            boolean isPremium = xData != null && xData.misc != null && xData.misc.premium;

            // For premium content the subscribe option takes precedence and ignores
            // hideRewardedButton. Example: subscribe off, rewarded on, hideRewardedButton true
            // gives false; with both buttons off the result is also false.
            if (isPremium) {
                if (AppConfig.isShowSubscribeButton()) {
                    return true;
                }
                if (AppConfig.isShowRewardedButton()) {
                    final XData rewardedXData = parseXData(bundle);
                    boolean hideRewardedButton = rewardedXData != null && rewardedXData.misc != null
                            && rewardedXData.misc.hideRewardedButton;
                    return !hideRewardedButton;
                }
            }

        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored premium flag when this fragment is destroyed, matching the reset at
        // the end of onCreate.
        PreferenceStore.setHasPremium(getActivity(), false);
    }


    /**
     * Returns the xData of the StreamData decoded from the x_stream_data string. Returns null when
     * the key is absent, the JSON is malformed, or either object is null, because any exception is
     * caught, including one from a null bundle.
     */
    public final XData parseXData(Bundle arguments) {

        try {
            Gson gson = new Gson();
            final StreamData streamData = gson.fromJson(arguments.getString("x_stream_data"), StreamData.class);
            if (streamData != null && streamData.xData != null) {
                return streamData.xData;
            }
        } catch (Exception e) {
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a host activity there is no intent to read, so isGoHome stays false and the
        // premium flag is left untouched.
        if (getActivity() == null) {
            return;
        }

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // is_go_home is read only when the intent has extras, and a missing extra defaults to
            // false.
            if (bundle != null) {
                // check IS_GO_HOME
                isGoHome = intent.getBooleanExtra("is_go_home", false);
            }
        }

        PreferenceStore.setHasPremium(getActivity(), false);
    }
}
