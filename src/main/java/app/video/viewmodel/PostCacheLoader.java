package app.video.viewmodel;

import app.config.AppConfig;
import app.video.model.AltListItem;
import app.video.entity.CallbackPostItem;
import app.video.entity.VideoPostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies cached posts into the saved related list, and only while that list is empty. Rows from
 * the video post table take priority. The oldest search rows are used only when that table returns
 * nothing.
 */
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
    // Any exception while reading ends the run and leaves the related list as it is.
    try {
      boolean videoPostRelated = viewModel.repository.database.relatedVideoPostDao()
          .getRelatedVideoPosts()
          .isEmpty();
      // Only fill the related list while it is still empty
      if (!videoPostRelated) return;
      // This is one less than the related per-page setting. For example, a setting of 10 reads at
      // most 9 rows from each table.
      int postLimit = ((AppConfig.getApiWpRelatedPerPage() - 1));
      videoPostList = viewModel.repository.database
          .videoPostDao().getVideoPosts(postLimit);
      videoList = viewModel.repository.database
          .videoPostSearchDao().getOldestVideos(postLimit);
    } catch (Exception ignored) {
      return;
    }
    try {
      // Once the first query returns rows, the search rows are never used, even if every row fails
      // to copy.
      if ((!videoPostList.isEmpty())) {
        ArrayList<CallbackPostItem> postList = new ArrayList<>();
        int i = 0;
        while (i < videoPostList.size()) {
          // A row that throws while being copied is skipped, and the remaining rows are still
          // copied.
          try {
            VideoPostItem post = videoPostList.get(i);
            CallbackPostItem callbackPostItem = new CallbackPostItem();
            String postId = post.postId;
            long postTimestamp = post.timestamp;
            String postDate = post.date;
            String postCategoryName = post.category;
            String postDescription = post.content;
            boolean postIsPremium = post.getIsPremium();
            String postThumbnailUrl = post.thumbFull;
            String postVideoUrl = post.videoUrl;
            String postContent = post.content;
            callbackPostItem.setModuleId(post.videoModuleId);
            callbackPostItem.setPostId(postId);
            callbackPostItem.setTitle(post.title);
            callbackPostItem.setTimestamp(postTimestamp);
            callbackPostItem.setDate(postDate);
            callbackPostItem.setFeedId(post.feedId);
            callbackPostItem.setFeedTitle(post.feedTitle);
            callbackPostItem.setUrl(post.url);
            callbackPostItem.setThumbnailUrl(postThumbnailUrl);
            callbackPostItem.setVideoUrl(postVideoUrl);
            callbackPostItem.setCategory(postCategoryName);
            callbackPostItem.setDescription(postDescription);
            callbackPostItem.setPremium(postIsPremium);
            callbackPostItem.setFeedType(post.feedType);
            callbackPostItem.setContent(postContent);
            callbackPostItem.setSortOrder(post.sortOrder);
            postList.add(callbackPostItem);
          } catch (Exception ignored) {
          }
          i++;
        }
        // Nothing is inserted when every row failed to copy.
        if ((!postList.isEmpty()))
          viewModel.repository.insertVideoPostSavedList(postList);
        return;
      }
    } catch (Exception ignored) {
      return;
    }
    try {
      // With both queries empty, nothing is saved.
      if (videoList.isEmpty()) return;
      ArrayList<CallbackPostItem> relatedList = new ArrayList<>();
      int j = 0;
      while (j < videoList.size()) {
        // Same per-row rule as above: a failing row is dropped and the loop continues.
        try {
          AltListItem list = videoList.get(j);
          CallbackPostItem callbackPostItem = new CallbackPostItem();
          String postId = list.postId;
          long postTimestamp = list.timestamp;
          String postDate = list.date;
          String postCategoryName = list.category;
          String postDescription = list.content;
          boolean postIsPremium = list.getIsPremium();
          String postThumbnailUrl = list.thumbFull;
          String postVideoUrl = list.videoUrl;
          String postContent = list.content;
          callbackPostItem.setModuleId(list.moduleId);
          callbackPostItem.setPostId(postId);
          callbackPostItem.setTitle(list.title);
          callbackPostItem.setTimestamp(postTimestamp);
          callbackPostItem.setDate(postDate);
          callbackPostItem.setFeedId(list.feedId);
          callbackPostItem.setFeedTitle(list.feedTitle);
          callbackPostItem.setUrl(list.url);
          callbackPostItem.setThumbnailUrl(postThumbnailUrl);
          callbackPostItem.setVideoUrl(postVideoUrl);
          callbackPostItem.setCategory(postCategoryName);
          callbackPostItem.setDescription(postDescription);
          callbackPostItem.setPremium(postIsPremium);
          callbackPostItem.setFeedType(list.feedType);
          callbackPostItem.setContent(postContent);
          callbackPostItem.setSortOrder(list.sortOrder);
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
