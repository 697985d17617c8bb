// Stand-in for androidx.core.content.ContextCompat under the project's short name: b() is getColor.
package d.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static int b(Context context, int resId) { return ContextCompat.getColor(context, resId); }
}
