/*
 * Deletes the single stored video whose id equals page. Any exception is swallowed, so a failed
 * delete never reaches the executor.
 */
package app.youtube.work;

public final class PageLoadRunnable implements Runnable {
    public final FeedViewModel viewModel;
    public final int page;

    public PageLoadRunnable(FeedViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            viewModel.repository.deleteYoutubeVideoById(page);
        } catch (Exception ignored) {
        }
    }
}
