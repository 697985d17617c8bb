// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.AdView under the
// project's short name.
package e.e.b.d.a;

import android.content.Context;

public class h_2 extends j_2 {
    public h_2(Context context) { super(context); }
}
