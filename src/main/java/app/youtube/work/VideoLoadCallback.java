package app.youtube.work;

import androidx.paging.PagedList;

import d.w.h_2;

import app.youtube.model.YoutubeVideoEntity;

/**
 * Forwards two callbacks for one video entry to FeedViewModel, both with isChannel false. a()
 * casts its argument to YoutubeVideoEntity, which throws for any other type, then requests the
 * next page. b() requests a refresh.
 */
public class VideoLoadCallback extends h_2.c_2 {
    public final FeedViewModel viewModel;
    public final int entryId;
    public final String uniqueId;

    public VideoLoadCallback(FeedViewModel viewModel, int entryId, String uniqueId) {
        this.viewModel = viewModel;
        this.entryId = entryId;
        this.uniqueId = uniqueId;
    }

    @Override
    public void a(Object itemAtEnd) {
        YoutubeVideoEntity itemPriority = (YoutubeVideoEntity) itemAtEnd;
        FeedViewModel.load_more_video(viewModel, entryId, uniqueId, false);
    }

    @Override
    public void b() {
        FeedViewModel.refresh_video(viewModel, entryId, uniqueId, false);
    }
}
