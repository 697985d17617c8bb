// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.AdRequest under the
// project's short name, built by a().b().
package e.e.b.d.a;

public class e_2 {
    public static class a {
        public e_2 b() { return new e_2(); }
    }
}
