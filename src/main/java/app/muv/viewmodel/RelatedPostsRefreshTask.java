package app.muv.viewmodel;

import app.config.AppConfig;
import app.post.cache.MuvPostDao;
import app.post.cache.MuvPostDaoImpl;
import app.post.cache.RelatedPostDao;
import app.post.cache.RelatedPostDaoImpl;
import app.post.cache.SearchPostDao;
import app.post.cache.SearchPostDaoImpl;
import app.model.post.muv.MuvPost;
import app.post.model.MuvPostItemAlt;
import app.post.model.RelatedPost;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that fills the related-post cache for the view model held in logger, copying rows from
 * the video-post cache or the search cache.
 */
public final class RelatedPostsRefreshTask implements Runnable {
    public final RelatedPostsViewModel logger;

    public RelatedPostsRefreshTask(RelatedPostsViewModel relatedPostsViewModel) {
        this.logger = relatedPostsViewModel;
    }

    // Seeds an empty related-post cache from the video posts, or from the search results when there are none.
    @Override
    public final void run() {
        RelatedPostsViewModel viewModel = this.logger;
        // Any exception from a DAO or the insert is swallowed, so a failed run leaves the cache as
        // it was and just returns.
        try {
            RelatedPostDao relatedPostDao = viewModel.repository.database.getRelatedPostDao();
            // A non-empty cache is never touched, so running this again after anything is cached
            // has no effect.
            if (((RelatedPostDaoImpl) relatedPostDao).getRelatedPosts().isEmpty()) {
                // The limit is one below the configured per-page count, e.g. a per-page of 10
                // reads at most 9 rows from each source.
                int perPage = AppConfig.getApiWpRelatedPerPage() - 1;
                MuvPostDao muvPostDao = viewModel.repository.database.getMuvPostDao();
                List<MuvPost> videoPosts = ((MuvPostDaoImpl) muvPostDao).findVideoPosts(perPage);
                SearchPostDao searchPostDao = viewModel.repository.database.getSearchPostDao();
                // Search rows are loaded even when video posts exist, but they are used only when
                // there are no video posts.
                List<MuvPostItemAlt> loadVideoPosts = ((SearchPostDaoImpl) searchPostDao).loadVideoPosts(perPage);
                if (!videoPosts.isEmpty()) {
                    ArrayList<RelatedPost> relatedPosts = new ArrayList<>();
                    int size = videoPosts.size();
                    for (int i = 0; i < size; i++) {
                        // A row that throws while copying is dropped, and the remaining rows are
                        // still copied.
                        try {
                            MuvPost muvPost = videoPosts.get(i);
                            RelatedPost relatedPost = new RelatedPost();
                            String postId = muvPost.postId;
                            long timestamp = muvPost.timestamp;
                            String date = muvPost.date;
                            String slug = muvPost.slug;
                            String excerpt = muvPost.excerpt;
                            // Any read value other than 1 is stored as 0.
                            boolean read = muvPost.read == 1;
                            String thumbnail = muvPost.thumb;
                            String imageUrl = muvPost.thumbFull;
                            String videoUrl = muvPost.videoUrl;
                            String tags = muvPost.tags;
                            relatedPost.feedId = muvPost.feedId;
                            relatedPost.postId = postId;
                            relatedPost.title = muvPost.title;
                            relatedPost.timestamp = timestamp;
                            relatedPost.date = date;
                            relatedPost.url = muvPost.url;
                            relatedPost.author = muvPost.author;
                            relatedPost.thumb = thumbnail;
                            relatedPost.thumbFull = imageUrl;
                            relatedPost.videoUrl = videoUrl;
                            relatedPost.slug = slug;
                            relatedPost.excerpt = excerpt;
                            relatedPost.read = read ? 1 : 0;
                            relatedPost.categoryId = muvPost.categoryId;
                            relatedPost.tags = tags;
                            relatedPost.sortOrder = muvPost.sortOrder;
                            relatedPosts.add(relatedPost);
                        } catch (Exception ignored) {
                        }
                    }
                    // The insert is skipped when every row failed to copy.
                    if (!relatedPosts.isEmpty()) {
                        viewModel.repository.insertMuvPostRecents(relatedPosts);
                    }
                    // Returning here means search rows are never used once any video post exists,
                    // even if none of them copied.
                    return;
                }
                // With both sources empty nothing is inserted, so the cache stays empty and the
                // next run tries again.
                if (loadVideoPosts.isEmpty()) {
                    return;
                }
                ArrayList<RelatedPost> searchRelatedPosts = new ArrayList<>();
                int size2 = loadVideoPosts.size();
                // Field-for-field the same copy as the loop above; keep both loops in step when
                // RelatedPost changes.
                for (int i2 = 0; i2 < size2; i2++) {
                    try {
                        MuvPostItemAlt muvPostItemAlt = loadVideoPosts.get(i2);
                        RelatedPost relatedPost2 = new RelatedPost();
                        String postId2 = muvPostItemAlt.postId;
                        long timestamp2 = muvPostItemAlt.timestamp;
                        String date2 = muvPostItemAlt.date;
                        String slug2 = muvPostItemAlt.slug;
                        String excerpt2 = muvPostItemAlt.excerpt;
                        boolean read2 = muvPostItemAlt.read == 1;
                        String thumbnail2 = muvPostItemAlt.thumbnail;
                        String imageUrl2 = muvPostItemAlt.imageUrl;
                        String videoUrl2 = muvPostItemAlt.videoUrl;
                        String tags2 = muvPostItemAlt.tags;
                        relatedPost2.feedId = muvPostItemAlt.feedId;
                        relatedPost2.postId = postId2;
                        relatedPost2.title = muvPostItemAlt.title;
                        relatedPost2.timestamp = timestamp2;
                        relatedPost2.date = date2;
                        relatedPost2.url = muvPostItemAlt.link;
                        relatedPost2.author = muvPostItemAlt.author;
                        relatedPost2.thumb = thumbnail2;
                        relatedPost2.thumbFull = imageUrl2;
                        relatedPost2.videoUrl = videoUrl2;
                        relatedPost2.slug = slug2;
                        relatedPost2.excerpt = excerpt2;
                        relatedPost2.read = read2 ? 1 : 0;
                        relatedPost2.categoryId = muvPostItemAlt.categoryId;
                        relatedPost2.tags = tags2;
                        relatedPost2.sortOrder = muvPostItemAlt.sortOrder;
                        searchRelatedPosts.add(relatedPost2);
                    } catch (Exception ignored) {
                    }
                }
                if (!searchRelatedPosts.isEmpty()) {
                    viewModel.repository.insertMuvPostRecents(searchRelatedPosts);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
