/*
 * Runnable that holds an AltStreamLoader and an r0 stream; when run, it passes the stream to the
 * loader's activity through playStream, with true as the second argument.
 */
package app.ui.video;

import e.e.b.b.r0;

public final class LoadStreamAltTask implements Runnable {
    public final PostDetailBaseActivity.AltStreamLoader loader;
    public final r0 stream;

    public LoadStreamAltTask(PostDetailBaseActivity.AltStreamLoader loader, r0 stream) {
        this.loader = loader;
        this.stream = stream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDetailBaseActivity.AltStreamLoader loader = this.loader;
        r0 stream = this.stream;
        PostDetailBaseActivity activity = loader.activity;
        activity.playStream(stream, true);
    }
}
