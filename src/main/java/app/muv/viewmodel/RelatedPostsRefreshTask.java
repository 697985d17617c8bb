/*
 * Reads through the DAOs of the view model's repository database and writes through
 * insertMuvPostRecents. A table that already has rows is left as it is. Every exception is
 * swallowed, both per copied post and for the whole run, so a failure never reaches the executor.
 */
package app.muv.viewmodel;

import app.config.AppConfig;
import app.post.cache.MuvPostDao;
import app.post.cache.MuvPostDaoImpl;
import app.post.cache.RelatedPostDao;
import app.post.cache.RelatedPostDaoImpl;
import app.post.cache.SearchPostDao;
import app.post.cache.SearchPostDaoImpl;
import app.model.post.muv.MuvPost;
import app.post.model.SearchPost;
import app.post.model.RelatedPost;

import java.util.ArrayList;
import java.util.List;

public final class RelatedPostsRefreshTask implements Runnable {
    public final RelatedPostsViewModel logger;

    public RelatedPostsRefreshTask(RelatedPostsViewModel relatedPostsViewModel) {
        this.logger = relatedPostsViewModel;
    }

    // Seeds an empty related-post cache from the video posts, or from the search results when there are none.
    @Override
    public final void run() {
        RelatedPostsViewModel viewModel = this.logger;
        try {
            // The casts to the Impl classes require the database to return those concrete DAO
            // types; anything else throws ClassCastException, which the outer catch swallows.
            RelatedPostDao relatedPostDao = viewModel.repository.database.muvPostRelatedDao();
            if (((RelatedPostDaoImpl) relatedPostDao).getRelatedPosts().isEmpty()) {
                // The limit is one below the configured related page size; for example a setting
                // of 10 fetches at most 9 posts from each table.
                int perPage = AppConfig.getApiWpRelatedPerPage() - 1;
                MuvPostDao muvPostDao = viewModel.repository.database.muvPostDao();
                List<MuvPost> videoPosts = ((MuvPostDaoImpl) muvPostDao).findVideoPosts(perPage);
                SearchPostDao searchPostDao = viewModel.repository.database.muvPostSearchDao();
                // Both lists are fetched up front, although the search list is used only when the
                // video list is empty.
                List<SearchPost> loadVideoPosts = ((SearchPostDaoImpl) searchPostDao).loadVideoPosts(perPage);
                if (!videoPosts.isEmpty()) {
                    ArrayList<RelatedPost> relatedPosts = new ArrayList<>();
                    int size = videoPosts.size();
                    for (int i = 0; i < size; i++) {
                        // A failure while copying one post drops only that post; the rest of the
                        // batch is still built and inserted.
                        try {
                            MuvPost muvPost = videoPosts.get(i);
                            RelatedPost relatedPost = new RelatedPost();
                            // Every field is copied one to one, including postId, which
                            // loadRelatedPosts later compares against to leave out the current
                            // post.
                            relatedPost.postId = muvPost.postId;
                            relatedPost.title = muvPost.title;
                            relatedPost.date = muvPost.date;
                            relatedPost.dateMillis = muvPost.dateMillis;
                            relatedPost.content = muvPost.content;
                            relatedPost.format = muvPost.format;
                            relatedPost.duration = muvPost.duration;
                            relatedPost.posta = muvPost.posta;
                            relatedPost.thumb = muvPost.thumb;
                            relatedPost.thumbFull = muvPost.thumbFull;
                            relatedPost.videoUrl = muvPost.videoUrl;
                            relatedPost.streamData = muvPost.streamData;
                            relatedPost.url = muvPost.url;
                            relatedPost.tags = muvPost.tags;
                            relatedPost.isIFrame = muvPost.isIFrame;
                            relatedPost.timestamp = muvPost.timestamp;
                            relatedPosts.add(relatedPost);
                        } catch (Exception ignored) {
                        }
                    }
                    // The insert is made only when at least one copy succeeded.
                    if (!relatedPosts.isEmpty()) {
                        viewModel.repository.insertMuvPostRecents(relatedPosts);
                    }
                    // Returning here means search posts are never added when any video post
                    // exists, even if fewer than the limit were found.
                    return;
                }
                // With both sources empty the related table stays empty.
                if (loadVideoPosts.isEmpty()) {
                    return;
                }
                ArrayList<RelatedPost> searchRelatedPosts = new ArrayList<>();
                int size2 = loadVideoPosts.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    try {
                        SearchPost muvPostItemAlt = loadVideoPosts.get(i2);
                        // Same field-by-field copy as above, from SearchPost instead of MuvPost.
                        RelatedPost relatedPost2 = new RelatedPost();
                        relatedPost2.postId = muvPostItemAlt.postId;
                        relatedPost2.title = muvPostItemAlt.title;
                        relatedPost2.date = muvPostItemAlt.date;
                        relatedPost2.dateMillis = muvPostItemAlt.dateMillis;
                        relatedPost2.content = muvPostItemAlt.content;
                        relatedPost2.format = muvPostItemAlt.format;
                        relatedPost2.duration = muvPostItemAlt.duration;
                        relatedPost2.posta = muvPostItemAlt.posta;
                        relatedPost2.thumb = muvPostItemAlt.thumb;
                        relatedPost2.thumbFull = muvPostItemAlt.thumbFull;
                        relatedPost2.videoUrl = muvPostItemAlt.videoUrl;
                        relatedPost2.streamData = muvPostItemAlt.streamData;
                        relatedPost2.url = muvPostItemAlt.url;
                        relatedPost2.tags = muvPostItemAlt.tags;
                        relatedPost2.isIFrame = muvPostItemAlt.isIFrame;
                        relatedPost2.timestamp = muvPostItemAlt.timestamp;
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
