// Stand-in for the Google Mobile Ads SDK (not served): the banner view under the project's short
// name. Loading with b() always reports no fill; a() destroys, c() pauses and d() resumes.
package e.e.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

public class j_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public c_2 adListener;

    public j_2(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdSize(f_2 adSize) { this.adSize = adSize; }
    public void setAdListener(c_2 adListener) { this.adListener = adListener; }
    public void b(e_2 request) { if (adListener != null) adListener.onAdFailedToLoad(new m(a.ERROR_CODE_NO_FILL, "No fill")); }
    public void a() { adListener = null; }
    public void c() {}
    public void d() {}
}
