/*
 * Share targets offered by the share sheet. Each constant is declared with an icon, a colour, a
 * label resource and a package name, and the constructor keeps only the package name.
 */
package app.share.platform;

import android.graphics.Color;

import com.alnetro.app.R;

public enum SharePlatform {

    FACEBOOK(R.drawable.ic_social_facebook, Color.parseColor("#3b5998"), R.string.social_facebook, "com.facebook.katana"),
    TWITTER(R.drawable.ic_social_twitter, Color.parseColor("#1da1f2"), R.string.social_twitter, "com.twitter.android"),
    WHATSAPP(R.drawable.ic_social_whatsapp, Color.parseColor("#25d366"), R.string.social_whatsapp, "com.whatsapp"),
    /**
     * Empty package names belong to platforms that ShareCompleteListener handles in branches of
     * their own instead of shareToApp.
     */
    MESSAGE(R.drawable.ic_social_messages, Color.parseColor("#0084ff"), R.string.social_message, ""),
    COPY(R.drawable.ic_social_link, Color.parseColor("#CC000000"), R.string.copy_link, ""),
    REPORT(R.drawable.ic_flag_outline_24dp, Color.parseColor("#CC000000"), R.string.report, ""),
    ANDROID(R.drawable.ic_social_share, Color.parseColor("#CC000000"), R.string.more, "");

    /**
     * Package used by ShareCompleteListener for the Facebook branch and for shareToApp on
     * platforms without a branch of their own.
     */
    public String packageName;

    SharePlatform(int iconRes, int color, int nameRes, String packageName) {
        this.packageName = packageName;
    }
}
