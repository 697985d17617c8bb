// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.LoadAdError under
// the project's short name.
package e.e.b.d.a;

public class m extends a {
    public m(int code, String message) { super(code, message); }
}
