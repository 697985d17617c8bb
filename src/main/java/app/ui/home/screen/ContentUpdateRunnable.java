/*
 * UI-thread step that starts a new BackgroundLoader with the sheet's own arguments when the sheet
 * held by the saver's contextRef is still attached to an activity.
 */
package app.ui.home.screen;

public final class ContentUpdateRunnable implements Runnable {
    public final VideoContextSheet.PostSaver fragmentRef;

    public ContentUpdateRunnable(VideoContextSheet.PostSaver fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void run() {
        VideoContextSheet.PostSaver saver = this.fragmentRef;
        try {
            VideoContextSheet sheet = saver.contextRef.get();
            // The sheet can be null or detached by the time this runs, and then nothing is loaded.
            if (sheet != null && sheet.isAdded() && sheet.getActivity() != null) {
                new VideoContextSheet.BackgroundLoader(sheet, sheet.args).startLoad();
            }
        } catch (Exception ignored) {}
    }
}
