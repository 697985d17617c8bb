// Stand-in for Firebase Dynamic Links' ShortDynamicLink (the service is shut down; not served) under
// the project's short name: with no service, f() (the short link) is the long link it was given.
package e.e.d.o;

import android.net.Uri;

public class d_2 {
    public final Uri link;
    public d_2(Uri link) { this.link = link; }
    public Uri f() { return link; }
    public Uri d() { return null; }
}
