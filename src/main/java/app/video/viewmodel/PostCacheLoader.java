/*
 * Fills the related-posts store from rows already saved locally, but only when videoPostRelatedDao
 * returns no related posts. It reads up to one less than the related page size from the video post
 * table, and falls back to the oldest search rows. It copies each row field by field into a
 * CallbackPostItem and hands the list to repository.insertVideoPostSavedList. Saved video posts
 * take priority, and search rows are used only when the first query returned nothing. An exception
 * during the reads ends the run quietly, and a failure on one row skips just that row.
 */
package app.video.viewmodel;

import app.config.AppConfig;
import app.video.model.AltListItem;
import app.video.entity.CallbackPostItem;
import app.video.entity.VideoPostItem;

import java.util.ArrayList;
import java.util.List;

public final class PostCacheLoader implements Runnable {
  public final RelatedVideoViewModel viewModel;

  public PostCacheLoader(RelatedVideoViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void run() {
    RelatedVideoViewModel viewModel = this.viewModel;
    List<VideoPostItem> videoPostList;
    List<AltListItem> videoList;
    try {
      // All three reads sit inside this try, so a failed query returns before any list is used or
      // anything is inserted.
      boolean videoPostRelated = viewModel.repository.database.videoPostRelatedDao()
          .getRelatedVideoPosts()
          .isEmpty();
      // Only fill the related list while it is still empty
      if (!videoPostRelated) return;
      // The limit is one less than the page size. A related page size of 10 gives a limit of 9,
      // and a page size of 0 gives -1, which is passed unchanged to both queries.
      int postLimit = ((AppConfig.getApiWpRelatedPerPage() - 1));
      videoPostList = viewModel.repository.database
          .videoPostDao().getVideoPosts(postLimit);
      videoList = viewModel.repository.database
          .videoPostSearchDao().getOldestVideos(postLimit);
    } catch (Exception ignored) {
      return;
    }
    try {
      // A non-empty first list always ends the run at the return below, so the search fallback is
      // never reached in that case.
      if ((!videoPostList.isEmpty())) {
        ArrayList<CallbackPostItem> postList = new ArrayList<>();
        int i = 0;
        // Each row is copied inside its own try, so one bad row is dropped without losing the
        // rest.
        while (i < videoPostList.size()) {
          try {
            VideoPostItem post = videoPostList.get(i);
            CallbackPostItem callbackPostItem = new CallbackPostItem();
            callbackPostItem.postId = post.postId;
            callbackPostItem.title = post.title;
            callbackPostItem.date = post.date;
            callbackPostItem.dateMillis = post.dateMillis;
            callbackPostItem.content = post.content;
            callbackPostItem.format = post.format;
            callbackPostItem.duration = post.duration;
            callbackPostItem.posta = post.posta;
            callbackPostItem.thumb = post.thumb;
            callbackPostItem.thumbFull = post.thumbFull;
            callbackPostItem.videoUrl = post.videoUrl;
            callbackPostItem.streamData = post.streamData;
            callbackPostItem.url = post.url;
            callbackPostItem.tags = post.tags;
            callbackPostItem.isIFrame = post.isIFrame;
            callbackPostItem.timestamp = post.timestamp;
            postList.add(callbackPostItem);
          } catch (Exception ignored) {
          }
          i++;
        }
        // The insert is skipped when every row failed to copy.
        if ((!postList.isEmpty()))
          viewModel.repository.insertVideoPostSavedList(postList);
        return;
      }
    } catch (Exception ignored) {
      return;
    }
    try {
      // This is reached only when the first list was empty. An empty fallback list means nothing
      // is saved.
      if (videoList.isEmpty()) return;
      ArrayList<CallbackPostItem> relatedList = new ArrayList<>();
      int j = 0;
      while (j < videoList.size()) {
        try {
          AltListItem list = videoList.get(j);
          CallbackPostItem callbackPostItem = new CallbackPostItem();
          callbackPostItem.postId = list.postId;
          callbackPostItem.title = list.title;
          callbackPostItem.date = list.date;
          callbackPostItem.dateMillis = list.dateMillis;
          callbackPostItem.content = list.content;
          callbackPostItem.format = list.format;
          callbackPostItem.duration = list.duration;
          callbackPostItem.posta = list.posta;
          callbackPostItem.thumb = list.thumb;
          callbackPostItem.thumbFull = list.thumbFull;
          callbackPostItem.videoUrl = list.videoUrl;
          callbackPostItem.streamData = list.streamData;
          callbackPostItem.url = list.url;
          callbackPostItem.tags = list.tags;
          callbackPostItem.isIFrame = list.isIFrame;
          callbackPostItem.timestamp = list.timestamp;
          relatedList.add(callbackPostItem);
        } catch (Exception ignored) {
        }
        j++;
      }
      if ((!relatedList.isEmpty()))
        viewModel.repository.insertVideoPostSavedList(relatedList);
    } catch (Exception ignored) {
    }
  }
}
