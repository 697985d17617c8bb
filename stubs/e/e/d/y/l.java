// Stand-in for Firebase Remote Config's settings (not served) under the project's short name; its
// builder b holds the minimum fetch interval in a.
package e.e.d.y;

public class l {
    public final long minimumFetchIntervalInSeconds;
    public l(b builder, Object unused) { minimumFetchIntervalInSeconds = builder.a; }

    public static class b {
        public long a;
    }
}
