// Stand-in for com.bumptech.glide.RequestBuilder under the project's short name: n() is
// placeholder, i() error, w() a downsample with a transformation, and E() into.
package e.b.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.graphics.Bitmap;

public class g_2 {
    public RequestBuilder<Drawable> request;
    public g_2(RequestBuilder<Drawable> request) { this.request = request; }
    public g_2 n(int placeholder) { request = request.placeholder(placeholder); return this; }
    public g_2 i(int error) { request = request.error(error); return this; }
    public g_2 w(DownsampleStrategy strategy, Transformation<Bitmap> transformation) { request = request.downsample(strategy).transform(transformation); return this; }
    public void E(ImageView view) { request.into(view); }
}
