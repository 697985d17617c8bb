// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.AdSize under the
// project's short name; a() is the anchored adaptive size for a width, g the banner, m the large
// banner and k the medium rectangle.
package e.e.b.d.a;

import android.content.Context;

public class f_2 {
    public static final f_2 g = new f_2(320, 50);
    public static final f_2 m = new f_2(320, 100);
    public static final f_2 k = new f_2(300, 250);

    public final int width;
    public final int height;

    public f_2(int width, int height) { this.width = width; this.height = height; }

    public static f_2 a(Context context, int width) { return new f_2(width, width >= 728 ? 90 : 50); }
}
