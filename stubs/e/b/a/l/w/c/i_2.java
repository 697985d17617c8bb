// Stand-in for com.bumptech.glide.load.resource.bitmap.CenterCrop under the project's short name.
package e.b.a.l.w.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class i_2 extends CenterCrop {
}
