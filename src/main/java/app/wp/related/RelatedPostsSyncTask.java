/*
 * Seeds the related-post table when it is empty, copying stored video posts into MubPostEntry
 * rows. run() first asks for the latest related posts and returns at once if any exist. Otherwise
 * it fetches up to a limit of video posts and of oldest search videos; video posts win whenever
 * there are any, and the search list is used only when none exist. Each source is copied field by
 * field into one list and inserted in a single call, and any exception ends the run silently.
 */
package app.wp.related;

import app.config.AppConfig;
import app.ads.model.MubPostEntry;
import app.video.model.AltListItem;
import app.video.entity.VideoPostItem;

import java.util.ArrayList;
import java.util.List;

public final class RelatedPostsSyncTask implements Runnable {
    public final RelatedPostsViewModel viewModel;

    public RelatedPostsSyncTask(RelatedPostsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        try {
            //  check if more than zero item return, just exit and continue
            List<MubPostEntry> mubPostEntryList = viewModel.repository.database.wpPostRelatedDao().getLatestPost();
            // A non-empty table means seeding already happened, so nothing is fetched or written.
            if (!mubPostEntryList.isEmpty()) {
                return;
            }

            // nothing related yet: seed it from the video posts, or else from the search list
            int limit = AppConfig.getApiWpRelatedPerPage() - 1;
            // limit is one below the related per-page setting: with a setting of 10, each DAO is
            // asked for 9 rows.
            List<VideoPostItem> videoPostList = viewModel.repository.database.videoPostDao().getVideoPosts(limit);
            // The search list is fetched even when video posts are found, and is then left unused.
            List<AltListItem> altList = viewModel.repository.database.videoPostSearchDao().getOldestVideos(limit);
            if (!videoPostList.isEmpty()) {
                List<MubPostEntry> mubPostEntries = new ArrayList<>();
                for (int i = 0; i < videoPostList.size(); i++) {
                    // Each item has its own try, so a failure copying one post drops only that
                    // post.
                    try {
                        VideoPostItem videoPost = videoPostList.get(i);
                        MubPostEntry entry = new MubPostEntry();
                        entry.postId = videoPost.postId;
                        entry.title = videoPost.title;
                        entry.date = videoPost.date;
                        // dateMillis and timestamp are copied from the source as they are, and
                        // loadRelatedPages orders the table by timestamp, then date.
                        entry.dateMillis = videoPost.dateMillis;
                        entry.content = videoPost.content;
                        entry.format = videoPost.format;
                        entry.duration = videoPost.duration;
                        entry.posta = videoPost.posta;
                        entry.thumb = videoPost.thumb;
                        entry.thumbFull = videoPost.thumbFull;
                        entry.videoUrl = videoPost.videoUrl;
                        entry.streamData = videoPost.streamData;
                        entry.url = videoPost.url;
                        entry.tags = videoPost.tags;
                        entry.isIFrame = videoPost.isIFrame;
                        entry.timestamp = videoPost.timestamp;
                        mubPostEntries.add(entry);
                    } catch (Exception ignore) {
                    }
                }
                if (!mubPostEntries.isEmpty()) {
                    viewModel.repository.insertMubPostEntries(mubPostEntries);
                }
                // This return skips the search-list fallback even when every copy failed and
                // nothing was inserted.
                return;
            }

            // Reached only when there are no video posts; a null or empty search list leaves the
            // table empty.
            if (altList != null && !altList.isEmpty()) {
                List<MubPostEntry> mubPostEntries = new ArrayList<>();
                for (int i = 0; i < altList.size(); i++) {
                    // Same per-item handling as the video loop: a failing item is dropped and the
                    // rest are kept.
                    try {
                        AltListItem altItem = altList.get(i);
                        MubPostEntry entry = new MubPostEntry();
                        entry.postId = altItem.postId;
                        entry.title = altItem.title;
                        entry.date = altItem.date;
                        entry.dateMillis = altItem.dateMillis;
                        entry.content = altItem.content;
                        entry.format = altItem.format;
                        entry.duration = altItem.duration;
                        entry.posta = altItem.posta;
                        entry.thumb = altItem.thumb;
                        entry.thumbFull = altItem.thumbFull;
                        entry.videoUrl = altItem.videoUrl;
                        entry.streamData = altItem.streamData;
                        entry.url = altItem.url;
                        entry.tags = altItem.tags;
                        entry.isIFrame = altItem.isIFrame;
                        entry.timestamp = altItem.timestamp;
                        mubPostEntries.add(entry);
                    } catch (Exception ignore) {
                    }
                }
                // An empty list skips the insert call.
                if (!mubPostEntries.isEmpty()) {
                    viewModel.repository.insertMubPostEntries(mubPostEntries);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
