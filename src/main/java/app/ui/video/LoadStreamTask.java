/*
 * Runnable that holds a StreamLoader and an r0 stream; run reads the activity from the loader and
 * calls its playStream with that stream and true.
 */
package app.ui.video;

import e.e.b.b.r0;

public final class LoadStreamTask implements Runnable {
    public final PostDetailBaseActivity.StreamLoader loader;
    public final r0 stream;

    public LoadStreamTask(PostDetailBaseActivity.StreamLoader loader, r0 stream) {
        this.loader = loader;
        this.stream = stream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDetailBaseActivity.StreamLoader loader = this.loader;
        r0 stream = this.stream;
        PostDetailBaseActivity activity = loader.activity;
        activity.playStream(stream, true);
    }
}
