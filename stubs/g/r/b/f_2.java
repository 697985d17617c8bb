// Stand-in for kotlin.jvm.internal.Intrinsics under the project's short name: e() is
// checkNotNullParameter.
package g.r.b;

import kotlin.jvm.internal.Intrinsics;

public class f_2 {
    public static void e(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }
}
