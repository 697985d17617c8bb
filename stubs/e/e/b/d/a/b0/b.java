// Stand-in for the Google Mobile Ads SDK (not served): the rewarded ad. A load always fails with no
// fill, so a() (is loaded) stays false and no reward is ever earned.
package e.e.b.d.a.b0;

import android.app.Activity;
import android.content.Context;

public class b {
    public final String adUnitId;

    public b(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public boolean a() { return false; }

    public void b(e.e.b.d.a.e_2 request, d_2 loadCallback) {
        loadCallback.onRewardedAdFailedToLoad(new e.e.b.d.a.m(e.e.b.d.a.a.ERROR_CODE_NO_FILL, "No fill"));
    }

    public void c(Activity activity, c_2 showCallback) {
        showCallback.onRewardedAdFailedToShow(new e.e.b.d.a.a(e.e.b.d.a.a.ERROR_CODE_NO_FILL, "Not loaded"));
    }
}
