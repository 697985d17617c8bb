/*
 * Callback the fullscreen chrome client calls when video fullscreen starts or ends. Entering
 * stores the system UI visibility, navigation bar colour and requested orientation in the
 * activity, then hides the system bars, keeps the screen on, allows sensor rotation and may add a
 * fullscreen banner. Leaving clears those window flags, restores the stored values and destroys
 * the fullscreen banner. Either way the state is passed to PreferenceStore.setTemporaryHideBanner.
 * The stored values are only valid after a true call, so a false call has to follow one.
 */
package app.ui.video;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alnetro.app.R;
import app.ads.AdHelper;
import app.config.AppConfig;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.web.FullscreenWebChromeClient;

public final class FullscreenListener implements FullscreenWebChromeClient.FullscreenCallback {

    public final BaseVideoActivity activity;

    public FullscreenListener(BaseVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void setFullscreen(boolean isFullscreen) {
        Window window = activity.getWindow();
        if (isFullscreen) {
            // Remember the window state so it can be restored when leaving fullscreen
            activity.savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
            activity.savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
            activity.savedRequestedOrientation = activity.getRequestedOrientation();

            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Flags are ORed in so other window flags stay set; the exit branch clears only these
            // two with AND NOT.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);

            // IMMERSIVE together with FULLSCREEN and HIDE_NAVIGATION hides both status and
            // navigation bars.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            activity.getWindow().setNavigationBarColor(Color.BLACK);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            // The banner appears if either the app config or the stream data asks for it; with no
            // stream data only the config decides.
            boolean showFullscreenBanner = activity.streamData != null && activity.streamData.xData != null && activity.streamData.xData.misc != null && activity.streamData.xData.misc.showFullscreenBanner;
            if (AppConfig.isShowBannerFullscreenWpVideo() || showFullscreenBanner) {
                // The layout must contain bannerLayoutFullscreen.
                RelativeLayout bannerLayout = activity.findViewById(R.id.bannerLayoutFullscreen);
                // The Facebook banner is always 50 pixels high here, unlike the bottom banner, and
                // replaces whatever the container held; otherwise AdHelper places the admob field
                // in the container.
                if (AppConfig.isShowFacebookBannerFullscreen()) {
                    com.facebook.ads.AdSize adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                    String adUnitId = AppConfig.getFacebookBannerIdFullscreen();
                    activity.facebookBannerFullscreen = new com.facebook.ads.AdView(activity, adUnitId, adSize);
                    activity.facebookBannerFullscreen.loadAd();
                    bannerLayout.removeAllViews();
                    bannerLayout.addView(activity.facebookBannerFullscreen);
                } else {
                    activity.admobBannerFullscreen = new e.e.b.d.a.h_2(activity);
                    String adUnitId = AppConfig.getAdmobBannerIdFullscreen();
                    AdHelper.loadAnchoredBanner(bannerLayout, activity.admobBannerFullscreen, adUnitId);
                }
            }
        } else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);

            activity.getWindow().getDecorView().setSystemUiVisibility(activity.savedSystemUiVisibility);
            activity.getWindow().setNavigationBarColor(activity.savedNavigationBarColor);
            activity.setRequestedOrientation(activity.savedRequestedOrientation);

            activity.destroyFullscreenBannerAds();
        }

        // Runs in both branches, so it always matches the current fullscreen state.
        PreferenceStore.setTemporaryHideBanner(activity, isFullscreen);
    }


}
