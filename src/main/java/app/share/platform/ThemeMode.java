package app.share.platform;

import com.alnetro.app.R;

/**
 * The app's colour themes. The pref "theme_app" stores a constant's name; colorRes is the colour
 * shown for it in the theme dialog and used to tint notifications.
 */
public enum ThemeMode {
    LIGHT(R.color.theme_light),
    DARK(R.color.theme_dark);

    public final int colorRes;

    ThemeMode(int colorRes) {
        this.colorRes = colorRes;
    }
}
