// Stand-in for com.google.android.exoplayer2.MediaItem under the project's short name: it holds
// the real item in item, c() is fromUri, and b.h is the playback tag (the stream's quality).
package e.e.b.b;

import com.google.android.exoplayer2.MediaItem;

public class r0 {
    public final MediaItem item;
    public final e_2 b;

    public r0(MediaItem item) {
        this.item = item;
        b = item.playbackProperties == null ? null : new e_2(item.playbackProperties.tag);
    }

    public static r0 c(String uri) { return new r0(MediaItem.fromUri(uri)); }

    /** MediaItem.PlaybackProperties; h is its tag. */
    public static class e_2 {
        public final Object h;
        public e_2(Object h) { this.h = h; }
    }
}
