// Stand-in for Firebase Dynamic Links' DynamicLink.Builder (the service is shut down; not served)
// under the project's short name: a is the client and b the link parameters, with the API key the
// real SDK fills in from the Firebase app.
package e.e.d.o;

import android.os.Bundle;

public class a {
    public final e.e.d.o.e.e_2 a;
    public final Bundle b = new Bundle();

    public a(e.e.d.o.e.e_2 client) {
        a = client;
        b.putString("apiKey", "local");
    }
}
