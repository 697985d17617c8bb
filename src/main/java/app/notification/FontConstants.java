/*
 * Holds the enum constant name of ThemeMode.LIGHT, which is "LIGHT".
 */
package app.notification;

import app.share.platform.ThemeMode;

public class FontConstants {
    public static final String lightFontName = ThemeMode.LIGHT.name();
}
