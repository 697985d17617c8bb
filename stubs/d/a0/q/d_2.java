// Stand-in for androidx.room.util.StringUtil under the project's short name.
package d.a0.q;

import androidx.room.util.StringUtil;

public class d_2 {
    public static void a(StringBuilder builder, int count) { StringUtil.appendPlaceholders(builder, count); }
}
