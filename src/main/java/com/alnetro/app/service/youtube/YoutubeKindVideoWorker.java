/*
 * Fetches one page of videos for a single channel or playlist module from the YouTube API and
 * stores them in the youtube_video table. doWork reads the module id, YouTube id, channel flag and
 * load-more flag from the input data. It lists video ids through a channel search or a
 * playlist-items request, then fetches their details in one batched videos request.
 * toVideoEntities turns those details into entities tagged with the module id, and saveVideos
 * inserts new ones and updates ones already stored. updateNextPageToken writes the per-module page
 * token after each listing, and the next load-more run reads it back.
 */
package com.alnetro.app.service.youtube;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alnetro.app.MyApplication;
import com.alnetro.app.api.youtube.model.playlistitems.PContentDetails;
import com.alnetro.app.api.youtube.model.playlistitems.Playlist;
import com.alnetro.app.api.youtube.model.playlistitems.PlaylistItem;
import com.alnetro.app.api.youtube.model.search.channel.Channel;
import com.alnetro.app.api.youtube.model.search.channel.ChannelItem;
import com.alnetro.app.api.youtube.model.search.channel.ChannelItemId;
import com.alnetro.app.api.youtube.model.videos.ContentDetails;
import com.alnetro.app.api.youtube.model.videos.High;
import com.alnetro.app.api.youtube.model.videos.Item;
import com.alnetro.app.api.youtube.model.videos.Maxres;
import com.alnetro.app.api.youtube.model.videos.Snippet;
import com.alnetro.app.api.youtube.model.videos.Standard;
import com.alnetro.app.api.youtube.model.videos.Statistics;
import com.alnetro.app.api.youtube.model.videos.Thumbnails;
import com.alnetro.app.api.youtube.model.videos.Video;

import d.y.m;

import app.config.AppConfig;
import app.ads.ContentDao;
import app.youtube.db.YoutubeVideoDaoImpl;
import app.youtube.model.YoutubeVideoEntity;
import app.youtube.YoutubeClient;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class YoutubeKindVideoWorker extends Worker {

    public YoutubeKindVideoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        Context context = getApplicationContext();
        // A missing "id" gives module 0, and that value then keys the page token, the searching
        // flag and the kindId of every stored row.
        int moduleId = getInputData().getInt("id", 0);
        try {
            ContentDao contentDao = ((MyApplication) context).getAppRepository();
            String apiAndroidDeveloperKey = AppConfig.getApiAndroidDeveloperKey();

            // An empty configured region falls back to "US" for both listing requests.
            String regionCode = AppConfig.getAppRegionCode();
            if (android.text.TextUtils.isEmpty(regionCode)) {
                regionCode = "US";
            }

            String id = getInputData().getString("unique_id");
            boolean channel = getInputData().getBoolean("is_channel", true);
            boolean loadNext = getInputData().getBoolean("is_load_more", false);

            // Read before any request so that a load-more run continues from the page recorded by
            // the previous run for this module.
            String pageToken = PreferenceStore.getYoutubeNextPageTokenAt(context, moduleId);

            ArrayList<String> stringArrayList = null;
            // Asks for at most 20 ids per page, which also bounds the size of the later
            // comma-joined videos request.
            int maxResult = 20;

            if (channel) {

                Response<Channel> channels;
                // The page variant is used only when load-more was asked for and a token is
                // stored. Otherwise the first page is requested, which is also what happens after
                // the last page has cleared the token.
                if (loadNext && !TextUtils.isEmpty(pageToken)) {
                    channels = YoutubeClient.getService(context)
                            .searchChannelVideosPage(
                                    id, apiAndroidDeveloperKey, regionCode, pageToken, maxResult
                            ).execute();
                } else {
                    channels = YoutubeClient.getService(context)
                            .searchChannelVideos(
                                    id, apiAndroidDeveloperKey, regionCode, maxResult
                            ).execute();
                }

                // On an unsuccessful response the flag is cleared and the job fails before the
                // token is touched, so the stored token stays as it was.
                if (channels.isSuccessful()) {
                    Channel channelResult = channels.body();
                    if (channelResult != null) {

                        // The token is recorded before the items are read, so even a page with no
                        // usable ids moves the paging forward.
                        updateNextPageToken(context, moduleId, channelResult.nextPageToken);

                        stringArrayList = new ArrayList<>();
                        List<ChannelItem> items = channelResult.items;
                        if (items != null && !items.isEmpty()) {
                            for (ChannelItem channelItem : items) {

                                // Items whose id or videoId is missing or empty are dropped and
                                // add nothing to the batch.
                                ChannelItemId channelItemId = channelItem.id;
                                if (channelItemId != null) {
                                    String videoId = channelItemId.videoId;
                                    if (!android.text.TextUtils.isEmpty(videoId)) {
                                        stringArrayList.add(videoId);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    PreferenceStore.setYoutubeSearchingAt(context, moduleId, false);
                    return Result.failure();
                }
            } else {

                Response<Playlist> playlists;
                if (loadNext && !TextUtils.isEmpty(pageToken)) {
                    playlists = YoutubeClient.getService(context)
                            .playlistVideosPage(
                                    id, apiAndroidDeveloperKey, regionCode, pageToken, maxResult
                            ).execute();
                } else {
                    playlists = YoutubeClient.getService(context)
                            .playlistVideos(
                                    id, apiAndroidDeveloperKey, regionCode, maxResult
                            ).execute();
                }

                if (playlists.isSuccessful()) {
                    Playlist playlistResult = playlists.body();
                    if (playlistResult != null) {

                        updateNextPageToken(context, moduleId, playlistResult.nextPageToken);

                        stringArrayList = new ArrayList<>();
                        List<PlaylistItem> items = playlistResult.items;
                        if (items != null && !items.isEmpty()) {
                            for (PlaylistItem playlistItem : items) {
                                // Playlist items carry the video id in contentDetails rather than
                                // in id, so the lookup differs from the channel branch.
                                PContentDetails contentDetails = playlistItem.contentDetails;
                                if (contentDetails != null) {
                                    String videoId = contentDetails.videoId;
                                    if (!android.text.TextUtils.isEmpty(videoId)) {
                                        stringArrayList.add(videoId);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    PreferenceStore.setYoutubeSearchingAt(context, moduleId, false);
                    return Result.failure();
                }
            }

            // A null list means the listing body was null, and an empty list means no usable ids.
            // In both cases the details request is skipped and the job still ends in success.
            if (stringArrayList != null && !stringArrayList.isEmpty()) {

                String idCsv = android.text.TextUtils.join(",", stringArrayList);
                Response<Video> videos = YoutubeClient.getService(context)
                        .getVideo(idCsv, apiAndroidDeveloperKey).execute();
                if (videos.isSuccessful()) {

                    Video video = videos.body();

                    if (null != video) {
                        List<YoutubeVideoEntity> videoEntities = toVideoEntities(moduleId, video);
                        if (!videoEntities.isEmpty()) {
                            saveVideos(contentDao, videoEntities);
                        }
                    }

                } else {
                    PreferenceStore.setYoutubeSearchingAt(context, moduleId, false);
                    return Result.failure();
                }

            }

            // Each return in doWork is preceded by clearing the module's searching flag, so the
            // module is not left marked as busy.
            PreferenceStore.setYoutubeSearchingAt(context, moduleId, false);

            return Result.success();
        } catch (Exception ignored) {
        }

        // Reached only after an exception; the flag is cleared here as well before the job reports
        // failure.
        PreferenceStore.setYoutubeSearchingAt(context, moduleId, false);

        return Result.failure();
    }

    /**
     * Splits the entities into new rows and rows already stored for the same kindId and videoId.
     * It then writes the inserts and the updates as two separate batches.
     */
    public final void saveVideos(ContentDao contentDao, List<YoutubeVideoEntity> videoEntities) {
        if (!videoEntities.isEmpty()) {

            ArrayList<YoutubeVideoEntity> inserts = new ArrayList<>();
            ArrayList<YoutubeVideoEntity> updates = new ArrayList<>();

            for (YoutubeVideoEntity videoEntity : videoEntities) {

                boolean exist = false;
                try {
                    // A count query that throws is treated as no existing row, so that entity goes
                    // to the insert batch.
                    int count = contentDao
                            .countYoutubeVideoByKindAndId(videoEntity.kindId, videoEntity.videoId);
                    exist = count > 0;
                } catch (Exception ignored) {
                }

                if (!exist) {
                    inserts.add(videoEntity);
                } else {

                    int kindId = videoEntity.kindId;
                    String videoId = videoEntity.videoId;

                    // Load the stored row for this kind and video
                    YoutubeVideoDaoImpl youtubeVideoDao = (YoutubeVideoDaoImpl) contentDao.database.youtubeVideoDao();
                    // The stored row is read with a raw Room query so that its primary key and
                    // duration can be carried into the update.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM youtube_video WHERE kind_id = ? AND videoId = ? LIMIT 1", 2);
                    query.bindLong(1, kindId);
                    if (videoId == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, videoId);
                    }
                    youtubeVideoDao.__db.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(youtubeVideoDao.__db, query, false, null);
                    YoutubeVideoEntity current;
                    try {
                        int idIndex = m.n(cursor, "id");
                        int kindIdIndex = m.n(cursor, "kind_id");
                        int videoIdIndex = m.n(cursor, "videoId");
                        int titleIndex = m.n(cursor, "title");
                        int channelIndex = m.n(cursor, "channel");
                        int dateIndex = m.n(cursor, "date");
                        int dateMillisIndex = m.n(cursor, "dateMillis");
                        int durationIndex = m.n(cursor, "duration");
                        int viewsIndex = m.n(cursor, "views");
                        int thumbUrlIndex = m.n(cursor, "thumbUrl");
                        // Only the first row is used; when the cursor is empty, current stays
                        // null.
                        if (cursor.moveToFirst()) {
                            current = new YoutubeVideoEntity();
                            current.id = cursor.getInt(idIndex);
                            current.kindId = cursor.getInt(kindIdIndex);
                            current.videoId = cursor.getString(videoIdIndex);
                            current.title = cursor.getString(titleIndex);
                            current.channel = cursor.getString(channelIndex);
                            current.date = cursor.getString(dateIndex);
                            current.dateMillis = cursor.getLong(dateMillisIndex);
                            current.duration = cursor.getString(durationIndex);
                            current.views = cursor.getString(viewsIndex);
                            current.thumbUrl = cursor.getString(thumbUrlIndex);
                        } else {
                            current = null;
                        }
                    } finally {
                        // Closing the cursor and releasing the pooled query in finally returns
                        // both even if reading a column throws.
                        cursor.close();
                        query.release();
                    }

                    YoutubeVideoEntity vid = new YoutubeVideoEntity();

                    // The keys come from the stored row so the update hits that row. Duration is
                    // also kept from the stored value, while title, channel, dates, views and
                    // thumbnail take the freshly fetched values.
                    vid.id = current.id;
                    vid.kindId = current.kindId;
                    vid.videoId = current.videoId;

                    vid.title = videoEntity.title;
                    vid.channel = videoEntity.channel;
                    vid.date = videoEntity.date;
                    vid.dateMillis = videoEntity.dateMillis;
                    vid.duration = current.duration;
                    vid.views = videoEntity.views;
                    vid.thumbUrl = videoEntity.thumbUrl;

                    updates.add(vid);
                }
            }

            // Inserts and updates each run in their own transaction. A failure in one batch rolls
            // back only that batch, because endTransaction runs without setTransactionSuccessful.
            if (!inserts.isEmpty()) {
                YoutubeVideoDaoImpl youtubeVideoDao = (YoutubeVideoDaoImpl) contentDao.database.youtubeVideoDao();
                youtubeVideoDao.__db.assertNotSuspendingTransaction();
                youtubeVideoDao.__db.beginTransaction();
                try {
                    youtubeVideoDao.__insertionAdapterOfYoutubeVideoEntity.insert(inserts);
                    youtubeVideoDao.__db.setTransactionSuccessful();
                } finally {
                    youtubeVideoDao.__db.endTransaction();
                }
            }

            if (!updates.isEmpty()) {
                YoutubeVideoDaoImpl youtubeVideoDao = (YoutubeVideoDaoImpl) contentDao.database.youtubeVideoDao();
                youtubeVideoDao.__db.assertNotSuspendingTransaction();
                youtubeVideoDao.__db.beginTransaction();
                try {
                    youtubeVideoDao.__updateAdapterOfYoutubeVideoEntity.handleMultiple(updates);
                    youtubeVideoDao.__db.setTransactionSuccessful();
                } finally {
                    youtubeVideoDao.__db.endTransaction();
                }
            }
        }
    }

    /**
     * Builds one entity per returned item and skips any item that throws. The result can therefore
     * be shorter than video.items, or empty.
     */
    public final List<YoutubeVideoEntity> toVideoEntities(int moduleId, Video video) {

        ArrayList<YoutubeVideoEntity> videoEntities = new ArrayList<>();

        String numberFormatPattern = "#,###,###";
        // One formatter is shared by every item, and its pattern groups digits in threes.
        DecimalFormat decimalFormat = new DecimalFormat(numberFormatPattern);

        List<Item> items = video.items;
        if (null != items && !items.isEmpty()) {
            for (Item item : items) {
                // An item with no snippet throws on the title read and is skipped here, and the
                // remaining items are still converted.
                try {

                    YoutubeVideoEntity videoEntity = new YoutubeVideoEntity();

                    String videoId = item.id;

                    Snippet snippet = item.snippet;
                    String title = snippet.title;
                    String published = snippet.publishedAt;
                    long publishedAt = HtmlUtils.toMillis(published, true);
                    // The channel title is used only when channelId is non-empty; otherwise
                    // channel is stored as "".
                    String channelItem = TextUtils.isEmpty(snippet.channelId) ? "" : snippet.channelTitle;

                    ContentDetails contentDetails = item.contentDetails;
                    String duration = "";
                    if (null != contentDetails) {
                        String value = contentDetails.duration;
                        if (!TextUtils.isEmpty(value)) {
                            duration = HtmlUtils.formatDuration(value);
                            // A leading zero in the first colon-separated part is dropped. If the
                            // formatted text is "04:05", its first part "04" starts with 0, so the
                            // stored duration becomes "4:05".
                            String[] parts = TextUtils.split(duration, "\\:");
                            if (parts[0].startsWith("0")) {
                                duration = duration.substring(1);
                            }
                        }
                    }

                    Statistics statistics = item.statistics;
                    String views = "";
                    if (statistics != null) {
                        // When formatCount throws, views keeps the raw viewCount text. Without
                        // statistics, views stays "".
                        views = statistics.viewCount;
                        if (!TextUtils.isEmpty(views)) {
                            try {
                                views = AppUtils.formatCount(decimalFormat, views);
                            } catch (Exception ignored) {
                            }
                        }
                    }

                    // The largest available thumbnail wins, in the order maxres, then standard,
                    // then high. With none of them present the URL is "".
                    String thumbnail = "";
                    Thumbnails thumbnails = snippet.thumbnails;
                    if (null != thumbnails) {
                        Maxres maxres = thumbnails.maxres;
                        if (maxres != null) {
                            thumbnail = maxres.url;
                        } else {
                            Standard standard = thumbnails.standard;
                            if (standard != null) {
                                thumbnail = standard.url;
                            } else {
                                High high = thumbnails.high;
                                if (high != null) {
                                    thumbnail = high.url;
                                }
                            }
                        }
                    }

                    // kindId ties each row to the module id from the input data, and saveVideos
                    // uses the same value to find existing rows.
                    videoEntity.kindId = moduleId;
                    videoEntity.videoId = videoId;
                    videoEntity.title = title;
                    videoEntity.channel = channelItem;
                    videoEntity.date = published;
                    videoEntity.dateMillis = publishedAt;
                    videoEntity.duration = duration;
                    videoEntity.views = views;
                    videoEntity.thumbUrl = thumbnail;

                    videoEntities.add(videoEntity);

                } catch (Exception ignored) {
                }
            }
        }

        return videoEntities;
    }

    /**
     * A non-empty token is written only when it differs, ignoring case, from the stored one;
     * stored "abc" and received "ABC" leave the slot unchanged. A null or empty token stores "",
     * which makes the next load-more request the first page.
     */
    public final void updateNextPageToken(Context context, int moduleId, String nextPageToken) {
        String currentStoredToken = PreferenceStore.getYoutubeNextPageTokenAt(context, moduleId);

        if (!android.text.TextUtils.isEmpty(nextPageToken)) {
            if (!currentStoredToken.equalsIgnoreCase(nextPageToken)) {
                PreferenceStore.setYoutubeNextPageTokenAt(context, moduleId, nextPageToken);
            }
        } else {
            PreferenceStore.setYoutubeNextPageTokenAt(context, moduleId, "");
        }
    }
}
