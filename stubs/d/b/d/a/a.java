// Stand-in for androidx.appcompat.content.res.AppCompatResources under the project's short name:
// b() is getDrawable.
package d.b.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class a {
    public static Drawable b(Context context, int resId) { return AppCompatResources.getDrawable(context, resId); }
}
