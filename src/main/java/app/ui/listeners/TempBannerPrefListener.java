/*
 * Switches BannerDetailActivity between its bottom banner and a fullscreen banner whenever the
 * is_temporary_hide_banner preference changes; all other keys are ignored. When the flag turns on,
 * this may create a fullscreen banner in bannerLayoutFullscreen, stored in the activity's
 * fullscreen fields, and then always destroys the bottom banners. When the flag turns off, it
 * destroys the fullscreen banners and posts a BannerLoadTask to reload the bottom one.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.alnetro.app.R;

import app.config.AppConfig;
import app.ads.AdHelper;
import app.notification.PreferenceStore;

import e.e.b.d.a.h_2;
import e.e.d.y.g_2;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class TempBannerPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BannerDetailActivity activity;

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        final BannerDetailActivity activity = this.activity;
        if (Arrays.asList("is_temporary_hide_banner").contains(key)) {
            if ("is_temporary_hide_banner".equals(key)) {
                // While the bottom banner is hidden, a fullscreen banner is shown instead
                if (PreferenceStore.isTemporaryHideBannerSet(activity)) {
                    // The catch ensures that a failure while creating the fullscreen banner, such
                    // as a layout without bannerLayoutFullscreen, still lets the bottom banners be
                    // removed below.
                    try {
                        if (g_2.c().b("show_banner_fullscreen_feed_video")) {
                            final RelativeLayout fullscreenContainer = (RelativeLayout) activity.findViewById(R.id.bannerLayoutFullscreen);
                            // The Facebook banner always uses the 50-high size here, and the
                            // container is emptied before the view is added so only one banner
                            // remains in it.
                            if (AppConfig.isShowFacebookBannerFullscreen()) {
                                final String fullscreenFacebookBannerId = AppConfig.getFacebookBannerIdFullscreen();
                                activity.fullscreenFacebookBanner = new AdView(activity, fullscreenFacebookBannerId, AdSize.BANNER_HEIGHT_50);
                                activity.fullscreenFacebookBanner.loadAd();
                                fullscreenContainer.removeAllViews();
                                fullscreenContainer.addView(activity.fullscreenFacebookBanner);
                            } else {
                                activity.fullscreenAdmobBanner = new h_2(activity);
                                final String fullscreenAdmobBannerId = AppConfig.getAdmobBannerIdFullscreen();
                                AdHelper.loadAnchoredBanner(fullscreenContainer, activity.fullscreenAdmobBanner, fullscreenAdmobBannerId);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    activity.destroyBottomBanners();
                } else {
                    activity.destroyFullscreenBanners();
                    // The one-second delay runs on the main looper. When BannerLoadTask runs, it
                    // checks again that the flag is still off and that the activity is not
                    // finishing.
                    new Handler(Looper.getMainLooper()).postDelayed(new BannerLoadTask(activity), TimeUnit.MILLISECONDS.toMillis(1000));
                }
            }
        }
    }

    public TempBannerPrefListener(final BannerDetailActivity activity) {
        this.activity = activity;
    }
}
