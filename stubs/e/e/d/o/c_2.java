// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (the service is shut down; not served)
// under the project's short name: a holds the link data.
package e.e.d.o;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class c_2 {
    public final DynamicLinkData a;
    public c_2(DynamicLinkData a) { this.a = a; }
}
