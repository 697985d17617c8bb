/*
 * Bottom sheet offering premium access, either by watching a rewarded ad or by subscribing. The
 * stream bundle comes from the arguments on first creation and from saved state afterwards, where
 * onSaveInstanceState stores it under "key_bundle". Global AppConfig flags decide which buttons
 * appear, and a stream's JSON can also hide the watch-ad button. updateWatchButton switches the
 * button caption according to adLoading and records the outcome in adPending.
 */
package app.ui.entry.detail;

import androidx.fragment.app.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;

import app.config.AppConfig;
import app.notification.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PremiumFragment extends BottomSheetDialogFragment {

    public e.e.b.d.a.b0.b rewardedAd;
    /**
     * Read by updateWatchButton to choose between the loading caption and the watch-ad caption.
     */
    public boolean adLoading;
    /**
     * Set true when updateWatchButton runs while an ad is still loading, and false otherwise.
     */
    public boolean adPending = false;
    public ProgressBar adProgressBar;
    public Bundle streamBundle;
    public TextView watchVideoText;
    public PremiumFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments, so a recreated sheet keeps the bundle it
        // saved; with neither, streamBundle stays null.
        if (savedInstanceState != null) {
            streamBundle = savedInstanceState.getBundle("key_bundle");
        } else if (getArguments() != null) {
            streamBundle = getArguments();
        }
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(0, (AppUtils.isDarkTheme(getActivity()) ? R.style.BottomSheetDialogTheme_Dark : R.style.BottomSheetDialogTheme_Light));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_layout, container, false);
        adProgressBar = view.findViewById(R.id.adLoading);
        LinearLayout watchAdButton = view.findViewById(R.id.btnWatchVideoAd);
        boolean showWatchAd = AppConfig.isShowRewardedButton();
        // The per-stream setting can only hide a button that the global flag allows, never show
        // one that the flag disables.
        if (showWatchAd) {
            Bundle args = streamBundle;
            XData xData = null;
            try {
                Gson gson = new Gson();
                // A missing key makes Gson return null, and a null bundle or malformed JSON lands
                // in the catch; either way xData stays null and the button stays visible.
                StreamData streamData = gson.fromJson(args.getString("x_stream_data"), StreamData.class);
                if (streamData != null) {
                    xData = streamData.xData;
                }
            } catch (Exception ignore) {
            }
            boolean hideRewarded = xData != null && xData.misc != null && xData.misc.hideRewardedButton;
            showWatchAd = !hideRewarded;
        }
        watchAdButton.setVisibility(showWatchAd ? View.VISIBLE : View.GONE);
        watchAdButton.setOnClickListener(new WatchAdClickListener(this));
        FrameLayout subscribeButton = view.findViewById(R.id.btnSubscribe);
        subscribeButton.setVisibility(!AppConfig.isShowSubscribeButton() ? View.GONE : View.VISIBLE);
        watchVideoText = view.findViewById(R.id.watchVideoTV);
        return view;
    }

    public static PremiumFragment newInstance(Bundle args) {
        PremiumFragment fragment = new PremiumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both flags are always updated, but the caption changes only once onCreateView has set
     * watchVideoText.
     */
    public final void updateWatchButton() {
        if (adLoading) {
            adPending = true;
            if (watchVideoText != null) watchVideoText.setText(R.string.dialog_message_ad_loading);
        } else {
            adPending = false;
            if (watchVideoText != null)
                watchVideoText.setText(R.string.dialog_premium_button_watch_ad);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("key_bundle", streamBundle);
    }

}
