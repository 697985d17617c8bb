/*
 * Runnable that passes the stored id to repository.deleteCategoryById on the view model. It
 * swallows any exception, so a failed delete ends the run quietly.
 */
package app.video.viewmodel;

public final class PostRemover implements Runnable {
  public final VideoSyncViewModel viewModel;
  public final int postId;

  public PostRemover(VideoSyncViewModel viewModel, int postId) {
    this.viewModel = viewModel;
    this.postId = postId;
  }

  @Override
  public final void run() {
    VideoSyncViewModel viewModel = this.viewModel;
    int postId = this.postId;

    try {
      viewModel.repository.deleteCategoryById(postId);
    } catch (Exception ignored) {
    }
  }
}
