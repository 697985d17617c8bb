/*
 * Deletes every stored YouTube video record and swallows any exception. It is run by
 * FeedViewModel.loadInitialData.
 */
package app.youtube.work;

public final class RefreshRunnable implements Runnable {
    public final FeedViewModel viewModel;

    public RefreshRunnable(FeedViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        try {
            viewModel.repository.deleteAllYoutubeVideos();
        } catch (Exception ignored) {
        }
    }
}
