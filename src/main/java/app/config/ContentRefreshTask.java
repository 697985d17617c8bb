/*
 * Resets paging state and clears cached content so content modules load again from the start. It
 * first clears the global flags and the page token. Then, for each video, mub and muv module the
 * repository returns, it resets that module's page number to 1 (or its page token to empty) and
 * sets its loading flag to false. Last, it deletes cached entries, categories, video items, posts
 * and modules. Everything sits in one try block, so the first exception silently skips every step
 * after it.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.ads.ContentDao;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.notification.PreferenceStore;

import java.util.List;

public final class ContentRefreshTask implements Runnable {

    public final Context context;
    public final ContentDao repository;

    public ContentRefreshTask(Context context, ContentDao repository) {
        this.context = context;
        this.repository = repository;
    }

    @Override
    public final void run() {
        Context context = this.context;
        ContentDao repository = this.repository;

        try {
            SharedPreferences prefs0 = PreferenceManager.getDefaultSharedPreferences(context);
            // The kinds flag is written directly under this key, and then cleared again through
            // PreferenceStore two lines below.
            prefs0.edit().putBoolean("is_youtube_kinds_updated", false).apply();
            PreferenceStore.setYoutubeNextPageToken(context, "");
            PreferenceStore.setYoutubeKindsUpdated(context, false);

            List<VideoModule> videoModulesWp = repository.getVideoModulesBySubModule("video_wordpress");
            // The isEmpty checks only guard the loops; an empty list would run them zero times in
            // any case.
            if (!videoModulesWp.isEmpty()) {
                for (VideoModule videoModule : videoModulesWp) {
                    int videoModuleId = videoModule.id;
                    PreferenceStore.setVideoPageNumber(context, videoModuleId, 1);
                    PreferenceStore.setVideoPageLoading(context, videoModuleId, false);
                }
            }

            List<VideoModule> videoModuleItemsYt = repository.getVideoModulesBySubModule("video_youtube");
            if (!videoModuleItemsYt.isEmpty()) {
                for (VideoModule videoModuleItem : videoModuleItemsYt) {
                    int videoModuleItemId = videoModuleItem.id;
                    // YouTube modules page by token rather than by number, so their reset stores
                    // an empty token instead of page 1.
                    PreferenceStore.setYoutubeNextPageTokenAt(context, videoModuleItemId, "");
                    PreferenceStore.setYoutubeSearchingAt(context, videoModuleItemId, false);
                }
            }

            List<MubModule> mubModules = repository.getMubModules();
            if (!mubModules.isEmpty()) {
                for (MubModule mubModule : mubModules) {
                    int mubModuleId = mubModule.id;
                    PreferenceStore.setMubPageNumber(context, mubModuleId, 1);
                    PreferenceStore.setMubPageLoading(context, mubModuleId, false);
                }
            }

            List<MuvModule> muvModules = repository.getMuvModules();
            if (!muvModules.isEmpty()) {
                for (MuvModule muvModule : muvModules) {
                    int muvModuleId = muvModule.id;
                    PreferenceStore.setMuvPageNumber(context, muvModuleId, 1);
                    PreferenceStore.setMuvPageLoading(context, muvModuleId, false);
                }
            }

            // Finds the feed stored for this fixed URL and deletes its entries. If findFeedByUrl
            // returns null, the .id access throws, and the catch then skips every delete below.
            repository.deleteEntriesByFeedId(repository.findFeedByUrl("https://deeplink.co2.fake").id);
            repository.deleteAllEntrySearch();
            repository.deleteAllCategories();
            repository.deleteAllVideoItems();
            repository.deleteAllYoutubeVideoRecords();
            repository.deleteAllYoutubeVideos();
            repository.deleteAllVideoModuleRecords();
            repository.deleteAllVideoPostRecords();
            repository.deleteAllVideoSaved();
            repository.deleteAllMubPosts();
            repository.deleteAllMubPostRecords();
            repository.deleteAllMuvPostRecords();
            repository.deleteAllVideoModules();
        } catch (Exception ignored) {}
    }
}
