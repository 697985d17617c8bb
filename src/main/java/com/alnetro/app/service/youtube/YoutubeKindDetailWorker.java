/*
 * Refreshes the stored titles and kind flags of YouTube modules from the YouTube API as a
 * WorkManager job. doWork reads the modules of sub-module "video_youtube" from the app repository
 * and sends their catId values in at most two batched requests, one for channel rows and one for
 * playlist rows. It passes each response to updateKinds. updateKinds matches each returned item to
 * its stored row by id, keeps that row's keys and url, replaces title and isChannel, and writes
 * all changes in one Room transaction per response.
 */
package com.alnetro.app.service.youtube;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alnetro.app.MyApplication;
import com.alnetro.app.api.youtube.model.kind.KindItem;
import com.alnetro.app.api.youtube.model.kind.KindSnippet;
import com.alnetro.app.api.youtube.model.kind.YoutubeKind;

import app.config.AppConfig;
import app.ads.ContentDao;
import app.main.config.ads.dao.VideoModuleDaoImpl;
import app.main.config.ads.entity.VideoModule;
import app.youtube.YoutubeClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * doWork runs on WorkManager's background thread, so the blocking execute() calls below do not run
 * on the main thread.
 */
public class YoutubeKindDetailWorker extends Worker {

    public YoutubeKindDetailWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        try {

            Context context = getApplicationContext();
            ContentDao contentDao = ((MyApplication) context).getAppRepository();
            String apiAndroidDeveloperKey = AppConfig.getApiAndroidDeveloperKey();
            String idCsvVideos;
            String idCsvPlaylists;
            ArrayList<String> videoIds = new ArrayList<>();
            ArrayList<String> playlistIds = new ArrayList<>();

            List<VideoModule> videoModules = contentDao.getVideoModulesBySubModule("video_youtube");

            // An empty module list sends no request and falls through to the failure result below,
            // not to success.
            if (!videoModules.isEmpty()) {

                for (VideoModule module : videoModules) {
                    // isChannel equal to 1 puts the row's catId in the channel batch; any other
                    // value sends it to the playlist batch.
                    boolean video = module.isChannel == 1;
                    if (video) {
                        videoIds.add(module.catId);
                    } else {
                        playlistIds.add(module.catId);
                    }
                }

                if (!videoIds.isEmpty()) {
                    // The ids are joined into one comma-separated parameter, so ids a and b become
                    // "a,b" and a single request covers both.
                    idCsvVideos = android.text.TextUtils.join(",", videoIds);
                    Response<YoutubeKind> videos = YoutubeClient.getService(context)
                            .getChannelInfo(idCsvVideos, apiAndroidDeveloperKey).execute();
                    updateKinds(context, contentDao, videos);
                }

                if (!playlistIds.isEmpty()) {
                    idCsvPlaylists = android.text.TextUtils.join(",", playlistIds);
                    Response<YoutubeKind> playlists = YoutubeClient.getService(context)
                            .getPlaylistInfo(idCsvPlaylists, apiAndroidDeveloperKey).execute();
                    updateKinds(context, contentDao, playlists);
                }

                // Success is returned even when a response was unsuccessful, because updateKinds
                // ignores such responses without throwing.
                return Result.success();
            }

        } catch (Exception ignored) {}

        // Reached when there are no modules or when anything above throws, including the cast of
        // the application context.
        return Result.failure();
    }

    /**
     * Does nothing unless the response is successful and has a body with at least one item. Each
     * item is mapped inside its own try, so an item that throws is dropped without losing the rest
     * of the batch.
     */
    public final void updateKinds(Context context, ContentDao contentDao, Response<YoutubeKind> response) {

        if (response.isSuccessful() && response.body() != null) {
            List<KindItem> items = response.body().items;
            if (items != null && !items.isEmpty()) {

                ArrayList<VideoModule> modules = new ArrayList<>();
                for (KindItem item : items) {
                    try {

                        KindSnippet kindSnippet = item.snippet;
                        String title = kindSnippet != null ? kindSnippet.title : "";

                        // A missing snippet or an empty title falls back to the platform's
                        // untitled string with its angle brackets removed, or to the literal
                        // "untitled" if reading that resource throws.
                        if (android.text.TextUtils.isEmpty(title)) {
                            try {
                                title = context.getString(android.R.string.untitled);
                                title = title.replaceAll("<", "").replaceAll(">", "");
                            } catch (Exception ignored) {
                                title = "untitled";
                            }
                        }

                        // The type defaults to 1 when kind is empty. For example,
                        // "youtube#playlist" becomes "playlist" and gives 0, while
                        // "youtube#channel" becomes "channel" and gives 1.
                        int type = 1;
                        if (!android.text.TextUtils.isEmpty(item.kind)) {
                            String simpleKind = item.kind.replace("youtube#", "");
                            if (simpleKind.equalsIgnoreCase("playlist")) {
                                type = 0;
                            } else {
                                type = 1;
                            }
                        }

                        String videoId = item.id;

                        // The stored row is found by the item's id. Its id, subModuleId, catId and
                        // url are copied over so the update targets that same row, and only title
                        // and isChannel change.
                        VideoModule current = contentDao.getYoutubeVideoByUniqueId(videoId);

                        VideoModule module = new VideoModule();

                        module.id = current.id;
                        module.subModuleId = current.subModuleId;
                        module.catId = current.catId;
                        module.title = title;
                        module.url = current.url;
                        module.isChannel = type;

                        modules.add(module);

                    } catch (Exception ignored) {
                    }
                }

                if (!modules.isEmpty()) {
                    // All rows of this response are written in one transaction. endTransaction in
                    // finally rolls the batch back if setTransactionSuccessful was not reached.
                    VideoModuleDaoImpl videoModuleDao = (VideoModuleDaoImpl) contentDao.database.videoModuleDao();
                    videoModuleDao.database.assertNotSuspendingTransaction();
                    videoModuleDao.database.beginTransaction();
                    try {
                        videoModuleDao.updateAdapter.handleMultiple(modules);
                        videoModuleDao.database.setTransactionSuccessful();
                    } finally {
                        videoModuleDao.database.endTransaction();
                    }
                }
            }
        }

    }
}
