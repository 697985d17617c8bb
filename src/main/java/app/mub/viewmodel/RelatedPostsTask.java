package app.mub.viewmodel;

import app.ads.model.mub.MubPost;
import app.ads.data.db.entity.MubPostFragmentModel;
import app.ads.data.db.entity.MubPostSavedList;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

// Seeds an empty related list from module posts, or from search results when there are none
public final class RelatedPostsTask implements Runnable {
    /**
     * Held so run() can reach the repository and its database DAOs.
     */
    public final RelatedPostsViewModel viewModel;

    public RelatedPostsTask(RelatedPostsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        RelatedPostsViewModel viewModel = this.viewModel;

        // Any failure, including a null list from a DAO, ends the task quietly with nothing
        // inserted.
        try {
            MubPostSavedList post;

            List<MubPost> mubPosts;

            List<MubPostFragmentModel> mubVideos;

            // Seeding only happens when the related table has no rows, so running the task again
            // after a successful seed does nothing.
            List<MubPostSavedList> data = viewModel.repository.database.getRelatedPostDao().getLatest();
            if (data.isEmpty()) {
                // One less than the per-page setting, e.g. 10 per page gives 9; both DAO queries
                // take this same value.
                int launchOffset = AppConfig.getApiWpRelatedPerPage() - 1;

                // Both lists are fetched before either is checked; search videos are used only
                // when there are no module posts.
                mubPosts = viewModel.repository.database.getMubPostDao().getVideoPosts(launchOffset);

                mubVideos = viewModel.repository.database.getSearchPostDao().getVideos(launchOffset);

                //convert to base mubPosts
                if (!mubPosts.isEmpty()) {
                    List<MubPostSavedList> fragmentToBase = new ArrayList<>();
                    for (int i = 0; i < mubPosts.size(); i++) {
                        // A failure while copying one item skips just that item and the rest are
                        // still copied.
                        try {
                            MubPost mubPost = mubPosts.get(i);
                            post = new MubPostSavedList();
                            post.moduleId = mubPost.mubModuleId;
                            post.postId = mubPost.postId;
                            post.feedId = mubPost.feedId;
                            post.timestamp = mubPost.timestamp;
                            post.date = mubPost.date;
                            post.title = mubPost.title;
                            post.url = mubPost.url;
                            post.thumb = mubPost.thumb;
                            post.excerpt = mubPost.excerpt;
                            post.author = mubPost.author;
                            post.categoryName = mubPost.categoryName;
                            post.categoryId = mubPost.mubModuleId;
                            // Any saved value other than 1 is stored as 0.
                            post.saved = mubPost.saved == 1 ? 1 : 0;
                            post.sortOrder = mubPost.sortOrder;
                            post.content = mubPost.content;
                            post.sourceUrl = mubPost.sourceUrl;
                            fragmentToBase.add(post);
                        } catch (Exception ignored) {
                        }
                    }
                    // No insert is made when every copy failed.
                    if (!fragmentToBase.isEmpty()) {
                        viewModel.repository.insertMubPostSavedList(fragmentToBase);
                    }
                } else if (!mubVideos.isEmpty()) {
                    //convert to base mubPosts
                    List<MubPostSavedList> searchFragmentToBase = new ArrayList<>();
                    // Same field-by-field copy as for module posts.
                    for (int i = 0; i < mubVideos.size(); i++) {
                        try {
                            MubPostFragmentModel model = mubVideos.get(i);
                            post = new MubPostSavedList();
                            post.moduleId = model.moduleId;
                            post.postId = model.postId;
                            post.feedId = model.feedId;
                            post.timestamp = model.timestamp;
                            post.date = model.date;
                            post.title = model.title;
                            post.url = model.url;
                            post.thumb = model.thumb;
                            post.excerpt = model.excerpt;
                            post.author = model.author;
                            post.categoryName = model.categoryName;
                            post.categoryId = model.categoryId;
                            post.saved = model.saved == 1 ? 1 : 0;
                            post.sortOrder = model.sortOrder;
                            post.content = model.content;
                            post.sourceUrl = model.sourceUrl;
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
