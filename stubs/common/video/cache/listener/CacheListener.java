// Stand-in for the video-cache library (not served): its cache-progress listener.
package common.video.cache.listener;

import android.content.Context;

public class CacheListener {
    public final Context context;
    public CacheListener(Context context) { this.context = context; }
}
