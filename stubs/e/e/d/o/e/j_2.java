// Stand-in for a Firebase Dynamic Links short-link request (the service is shut down; not served),
// under the project's short name: it carries the builder's parameters.
package e.e.d.o.e;

import android.os.Bundle;

public class j_2 {
    public final Bundle parameters;
    public j_2(Bundle parameters) { this.parameters = parameters; }
}
