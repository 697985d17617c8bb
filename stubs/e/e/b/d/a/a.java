// Stand-in for the Google Mobile Ads SDK (not served): com.google.android.gms.ads.AdError under the
// project's short name.
package e.e.b.d.a;

public class a {
    public static final int ERROR_CODE_NO_FILL = 3;
    private final int code;
    private final String message;
    public a(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
}
