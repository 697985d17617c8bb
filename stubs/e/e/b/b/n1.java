// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer under the project's short name: t0()
// is setPlayWhenReady.
package e.e.b.b;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class n1 extends SimpleExoPlayer {
    public n1(SimpleExoPlayer.Builder builder) { super(builder); }
    public void t0(boolean playWhenReady) { setPlayWhenReady(playWhenReady); }
}
