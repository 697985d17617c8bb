// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy under the project's
// short name: c is CENTER_OUTSIDE, the strategy that goes with a centre crop.
package e.b.a.l.w.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class l {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
