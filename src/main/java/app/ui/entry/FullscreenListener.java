/*
 * Switches the host activity into and out of fullscreen for the detail fragment. Entering saves
 * the current system UI visibility, navigation bar color and requested orientation into the
 * fragment. It then sets the fullscreen and keep-screen-on window flags, hides the system bars in
 * immersive mode, makes the navigation bar black, lets the sensor choose the orientation and
 * destroys the ads. Leaving clears those flags, restores the three saved values and loads the
 * banner ad again, and in both cases the temporary banner-hide preference is set to the new state.
 */
package app.ui.entry;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.notification.PreferenceStore;
import com.alnetro.app.ui.web.FullscreenWebChromeClient;

public final class FullscreenListener implements FullscreenWebChromeClient.FullscreenCallback {

    public final EntryDetailFragment host;

    public FullscreenListener(EntryDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void setFullscreen(boolean z) {
        final EntryDetailFragment fragment = this.host;
        Activity activity = fragment.getActivity();
        Window window = activity.getWindow();
        if (z) {
            // These three saved values are what the else branch restores, so an enter call has to
            // come before the matching exit call.
            fragment.savedSystemUiVisibility = window.getDecorView().getSystemUiVisibility();
            fragment.savedNavigationBarColor = activity.getWindow().getNavigationBarColor();
            fragment.savedOrientation = activity.getRequestedOrientation();

            android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE);
            activity.getWindow().setNavigationBarColor(Color.BLACK);
            // FULL_SENSOR lets the device sensor choose among all four orientations, including the
            // reversed ones.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            fragment.destroyAds();

        } else {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // AND NOT clears only the two flags that were added, leaving other window flags as
            // they were.
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(layoutParams);
            activity.getWindow().getDecorView().setSystemUiVisibility(fragment.savedSystemUiVisibility);
            activity.getWindow().setNavigationBarColor(fragment.savedNavigationBarColor);
            activity.setRequestedOrientation(fragment.savedOrientation);

            fragment.loadBannerAd();
        }
        PreferenceStore.setTemporaryHideBanner(activity, z);
    }
}
