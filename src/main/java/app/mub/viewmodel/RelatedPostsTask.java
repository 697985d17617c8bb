/*
 * Writes only when getLatest on the related DAO returns an empty list; otherwise the run ends
 * without touching the database. Both source queries receive the related page size minus one, and
 * module posts take priority: search videos are copied only when the module query returns nothing.
 * Each source row is copied field by field into a new MubPostSavedList and the batch is inserted
 * through the repository in one call.
 */
package app.mub.viewmodel;

import app.ads.model.mub.MubPost;
import app.ads.data.db.entity.MubPostFragmentModel;
import app.ads.data.db.entity.MubPostSavedList;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

// Seeds an empty related list from module posts, or from search results when there are none
public final class RelatedPostsTask implements Runnable {
    public final RelatedPostsViewModel viewModel;

    public RelatedPostsTask(RelatedPostsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        RelatedPostsViewModel viewModel = this.viewModel;

        try {
            MubPostSavedList post;

            List<MubPost> mubPosts;

            List<MubPostFragmentModel> mubVideos;

            // Any non-empty result, even a single row, leaves the related table as it is.
            List<MubPostSavedList> data = viewModel.repository.database.mubPostRelatedDao().getLatest();
            if (data.isEmpty()) {
                // With 10 related posts per page, both queries get 9; a setting of 0 would pass
                // -1.
                int launchOffset = AppConfig.getApiWpRelatedPerPage() - 1;

                mubPosts = viewModel.repository.database.mubPostDao().getVideoPosts(launchOffset);

                // Search videos are fetched even when module posts are found, but they are then
                // left unused.
                mubVideos = viewModel.repository.database.mubPostSearchDao().getVideos(launchOffset);

                //convert to base mubPosts
                if (!mubPosts.isEmpty()) {
                    List<MubPostSavedList> fragmentToBase = new ArrayList<>();
                    // A failure while copying one row drops only that row; the loop moves on to
                    // the next index.
                    for (int i = 0; i < mubPosts.size(); i++) {
                        try {
                            MubPost mubPost = mubPosts.get(i);
                            post = new MubPostSavedList();
                            post.postId = mubPost.postId;
                            post.title = mubPost.title;
                            post.date = mubPost.date;
                            post.dateMillis = mubPost.dateMillis;
                            post.content = mubPost.content;
                            post.format = mubPost.format;
                            post.duration = mubPost.duration;
                            post.posta = mubPost.posta;
                            post.thumb = mubPost.thumb;
                            post.thumbFull = mubPost.thumbFull;
                            post.videoUrl = mubPost.videoUrl;
                            post.streamData = mubPost.streamData;
                            post.url = mubPost.url;
                            post.tags = mubPost.tags;
                            post.isIFrame = mubPost.isIFrame;
                            post.timestamp = mubPost.timestamp;
                            fragmentToBase.add(post);
                        } catch (Exception ignored) {
                        }
                    }
                    // The insert is skipped when every copy failed, so no empty batch reaches the
                    // repository.
                    if (!fragmentToBase.isEmpty()) {
                        viewModel.repository.insertMubPostSavedList(fragmentToBase);
                    }
                } else if (!mubVideos.isEmpty()) {
                    //convert to base mubPosts
                    List<MubPostSavedList> searchFragmentToBase = new ArrayList<>();
                    // Copies the same sixteen fields as the module loop, keeping rows from either
                    // source in the same shape.
                    for (int i = 0; i < mubVideos.size(); i++) {
                        try {
                            MubPostFragmentModel model = mubVideos.get(i);
                            post = new MubPostSavedList();
                            post.postId = model.postId;
                            post.title = model.title;
                            post.date = model.date;
                            post.dateMillis = model.dateMillis;
                            post.content = model.content;
                            post.format = model.format;
                            post.duration = model.duration;
                            post.posta = model.posta;
                            post.thumb = model.thumb;
                            post.thumbFull = model.thumbFull;
                            post.videoUrl = model.videoUrl;
                            post.streamData = model.streamData;
                            post.url = model.url;
                            post.tags = model.tags;
                            post.isIFrame = model.isIFrame;
                            post.timestamp = model.timestamp;
                            searchFragmentToBase.add(post);
                        } catch (Exception ignored) {
                        }
                    }
                    if (!searchFragmentToBase.isEmpty()) {
                        viewModel.repository.insertMubPostSavedList(searchFragmentToBase);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
