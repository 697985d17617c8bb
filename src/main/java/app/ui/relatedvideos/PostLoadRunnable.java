/*
 * Runs on the UI thread after a successful save. If the sheet is still present, added and
 * attached, it builds a new AsyncLoader from the sheet's current args and calls load. Exceptions
 * are swallowed.
 */
package app.ui.relatedvideos;

import java.util.Objects;

public final class PostLoadRunnable implements Runnable {
    public final VideoContextSheet.PostSaver holder;

    public PostLoadRunnable(VideoContextSheet.PostSaver postSaver) {
        this.holder = postSaver;
    }

    @Override
    public final void run() {
        VideoContextSheet.PostSaver postSaver = this.holder;

        Objects.requireNonNull(postSaver);

        try {
            VideoContextSheet it = postSaver.fragmentRef.get();

            if (it != null && it.isAdded() && it.getActivity() != null) {
                new VideoContextSheet.AsyncLoader(it, it.args).load();
            }
        } catch (Exception ignore) {
            // nothing
        }
    }
}
