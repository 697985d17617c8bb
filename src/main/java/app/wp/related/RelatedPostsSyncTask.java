package app.wp.related;

import app.config.AppConfig;
import app.ads.model.MubPostEntry;
import app.video.model.AltListItem;
import app.video.entity.VideoPostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Seeds the related-post table once, from stored video posts or, failing that, from the oldest
 * search videos.
 */
public final class RelatedPostsSyncTask implements Runnable {
    public final RelatedPostsViewModel viewModel;

    public RelatedPostsSyncTask(RelatedPostsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        try {
            //  check if more than zero item return, just exit and continue
            List<MubPostEntry> mubPostEntryList = viewModel.repository.database.getWpPostRelatedDao().getLatestPost();
            // A null list throws here, and the outer catch ends the run without seeding anything.
            if (!mubPostEntryList.isEmpty()) {
                return;
            }

            // nothing related yet: seed it from the video posts, or else from the search list
            int limit = AppConfig.getApiWpRelatedPerPage() - 1;
            // The limit is one less than the per-page setting, so 10 per page passes 9 to each
            // query.
            List<VideoPostItem> videoPostList = viewModel.repository.database.getVideoPostDao().getVideoPosts(limit);
            // Both lists are read up front, though the search list is used only when no video post
            // exists.
            List<AltListItem> altList = viewModel.repository.database.getVideoPostSearchDao().getOldestVideos(limit);
            if (!videoPostList.isEmpty()) {
                List<MubPostEntry> mubPostEntries = new ArrayList<>();
                for (int i = 0; i < videoPostList.size(); i++) {
                    try {
                        VideoPostItem videoPost = videoPostList.get(i);
                        MubPostEntry entry = new MubPostEntry();
                        // properties
                        String id = videoPost.id;
                        long timestamp = videoPost.timestamp;
                        String feedName = videoPost.feedName;
                        String author = videoPost.author;
                        String url = videoPost.url;
                        String category = videoPost.category;
                        String summary = videoPost.summary;
                        // Any flag other than 1 is stored as 0.
                        int flag = videoPost.flag == 1 ? 1 : 0;
                        String duration = videoPost.duration;

                        // assign properties to data entry
                        entry.postId = id;
                        entry.feedId = videoPost.feedId;
                        entry.timestamp = timestamp;
                        entry.feedName = feedName;
                        entry.feedUrl = videoPost.feedUrl;
                        entry.thumb = videoPost.thumb;
                        entry.title = videoPost.title;
                        entry.author = author;
                        entry.url = url;
                        entry.category = category;
                        entry.summary = summary;
                        entry.flag = flag;
                        entry.tags = videoPost.tags;
                        entry.duration = duration;
                        entry.format = videoPost.format;
                        entry.extra = videoPost.extra;
                        // collect parsed data
                        mubPostEntries.add(entry);
                    } catch (Exception ignore) {
                    }
                }
                if (!mubPostEntries.isEmpty()) {
                    viewModel.repository.insertMubPostEntries(mubPostEntries);
                }
                // This return holds even if every row failed and nothing was inserted, so the
                // search list is then never tried.
                return;
            }

            // Unlike the video list, this one is checked for null before use.
            if (altList != null && !altList.isEmpty()) {
                List<MubPostEntry> mubPostEntries = new ArrayList<>();
                for (int i = 0; i < altList.size(); i++) {
                    try {
                        AltListItem altItem = altList.get(i);
                        MubPostEntry entry = new MubPostEntry();
                        // properties
                        String id = altItem.postId;
                        long timestamp = altItem.timestamp;
                        String feedName = altItem.feedName;
                        String author = altItem.author;
                        String url = altItem.url;
                        String category = altItem.category;
                        String summary = altItem.summary;
                        int flag = altItem.flag == 1 ? 1 : 0;
                        String duration = altItem.duration;

                        // assign properties to data entry
                        entry.postId = id;
                        entry.feedId = altItem.feedId;
                        entry.timestamp = timestamp;
                        entry.feedName = feedName;
                        entry.feedUrl = altItem.feedUrl;
                        entry.thumb = altItem.thumb;
                        entry.title = altItem.title;
                        entry.author = author;
                        entry.url = url;
                        entry.category = category;
                        entry.summary = summary;
                        entry.flag = flag;
                        entry.tags = altItem.tags;
                        entry.duration = duration;
                        entry.format = altItem.format;
                        entry.extra = altItem.extra;
                        // collect parsed data
                        mubPostEntries.add(entry);
                    } catch (Exception ignore) {
                    }
                }
                if (!mubPostEntries.isEmpty()) {
                    viewModel.repository.insertMubPostEntries(mubPostEntries);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
