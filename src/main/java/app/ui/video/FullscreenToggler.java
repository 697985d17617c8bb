/*
 * Switches a VideoDetailActivity's window into and out of fullscreen when the web client calls
 * back. On entry it saves the system UI visibility, navigation bar colour and requested
 * orientation in the activity's extraInt0 to extraInt2, and on exit it restores them. Entry must
 * come first, because exit restores whatever those fields hold at that moment. Each call also
 * passes the new state to PreferenceStore.setTemporaryHideBanner.
 */
package app.ui.video;

import android.view.Window;
import android.view.WindowManager;

import app.notification.PreferenceStore;

import com.alnetro.app.ui.web.FullscreenWebChromeClient.FullscreenCallback;

public final class FullscreenToggler implements FullscreenCallback {
    public final VideoDetailActivity host;

    @Override
    public final void setFullscreen(boolean status) {
        VideoDetailActivity activity = host;
        Window window = activity.getWindow();
        int orientation;
        if (status) {
            // Remember the current UI state so it can be restored when leaving fullscreen.
            activity.extraInt0 = window.getDecorView().getSystemUiVisibility();
            activity.extraInt1 = activity.getWindow().getNavigationBarColor();
            activity.extraInt2 = activity.getRequestedOrientation();
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // 1024 and 128 are the window flags for fullscreen and keep-screen-on.
            params.flags |= 1024;
            params.flags |= 128;
            activity.getWindow().setAttributes(params);
            // 6 combines hide-navigation (2) and fullscreen (4), and 2048 adds immersive mode.
            activity.getWindow().getDecorView().setSystemUiVisibility(6 | 2048);
            // -16777216 is 0xFF000000, which is opaque black.
            activity.getWindow().setNavigationBarColor(-16777216);
            // 10 is the full-sensor orientation, so the video can rotate freely.
            orientation = 10;
        } else {
            WindowManager.LayoutParams params =
                    window.getAttributes();
            // -1025 is ~1024 and -129 is ~128, so these two lines clear only the flags set on
            // entry; for example, flags of 1152 become 128 and then 0.
            params.flags &= -1025;
            params.flags &= -129;
            activity.getWindow().setAttributes(params);
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.extraInt0);
            activity.getWindow().setNavigationBarColor(activity.extraInt1);
            orientation = activity.extraInt2;
        }

        activity.setRequestedOrientation(orientation);
        PreferenceStore.setTemporaryHideBanner(activity, status);
    }

    public FullscreenToggler(VideoDetailActivity host) {
        this.host = host;
    }
}
