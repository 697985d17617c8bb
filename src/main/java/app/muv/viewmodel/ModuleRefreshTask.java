/*
 * Runnable that deletes the cached video module with the stored id through the sync view model's
 * repository; any exception from the delete is swallowed, so a failed delete is silent.
 */
package app.muv.viewmodel;

public final class ModuleRefreshTask implements Runnable {
    public final MuvSyncViewModel logger;
    public final int moduleId;

    public ModuleRefreshTask(MuvSyncViewModel muvSyncViewModel, int i) {
        this.logger = muvSyncViewModel;
        this.moduleId = i;
    }

    @Override
    public final void run() {
        MuvSyncViewModel viewModel = this.logger;
        int i = this.moduleId;
        try {
            viewModel.repository.deleteVideoModuleById(i);
        } catch (Exception ignored) {
        }
    }
}
