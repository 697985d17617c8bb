// Stand-in for the Google Mobile Ads SDK (not served): the interstitial under the project's short
// name. d() sets the unit, c() the listener; b() loads and always reports no fill, so a() (is
// loaded) stays false and f() shows nothing.
package e.e.b.d.a;

import android.content.Context;

public class l {
    public final e.e.b.d.h.a.tl2 a_4 = new e.e.b.d.h.a.tl2();
    public String adUnitId;
    public c_2 adListener;

    public l(Context context) {}

    public void d(String adUnitId) { this.adUnitId = adUnitId; }
    public void c(c_2 adListener) { this.adListener = adListener; }
    public boolean a() { return false; }
    public void b(e_2 request) { if (adListener != null) adListener.onAdFailedToLoad(new m(a.ERROR_CODE_NO_FILL, "No fill")); }
    public void f() {}
}
