/*
 * Runnable that deletes one saved post from the repository, using its stored page value as the id;
 * any exception from the delete is swallowed.
 */
package app.mub.viewmodel;

public final class PageLoadTask implements Runnable {
    public final ModulePostsViewModel viewModel;
    public final int page;

    public PageLoadTask(ModulePostsViewModel viewModel, int page) {
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final void run() {
        ModulePostsViewModel viewModel = this.viewModel;
        int page = this.page;

        try {
            viewModel.repository.deleteMubSavedPostById(page);
        } catch (Exception ignored) {
        }
    }
}
