/*
 * Runs a YouTube keyword search as a WorkManager job and stores one page of matching videos as
 * search entities. doWork sends the "search_query" input to the search endpoint, or to its page
 * variant when load-more is set and a token is stored. It records the returned next-page token in
 * a single PreferenceStore slot with no key, then fetches details for the listed video ids in one
 * batched videos request. toSearchEntities maps those details to YoutubeSearchEntity objects, and
 * they are handed to the repository in one insert call. Each return clears the searching flag.
 */
package com.alnetro.app.service.youtube;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alnetro.app.MyApplication;
import com.alnetro.app.api.youtube.model.search.SearchItem;
import com.alnetro.app.api.youtube.model.search.SearchItemId;
import com.alnetro.app.api.youtube.model.search.YoutubeSearch;
import com.alnetro.app.api.youtube.model.videos.ContentDetails;
import com.alnetro.app.api.youtube.model.videos.High;
import com.alnetro.app.api.youtube.model.videos.Item;
import com.alnetro.app.api.youtube.model.videos.Maxres;
import com.alnetro.app.api.youtube.model.videos.Snippet;
import com.alnetro.app.api.youtube.model.videos.Standard;
import com.alnetro.app.api.youtube.model.videos.Statistics;
import com.alnetro.app.api.youtube.model.videos.Thumbnails;
import com.alnetro.app.api.youtube.model.videos.Video;

import app.config.AppConfig;
import app.ads.ContentDao;
import app.youtube.model.YoutubeSearchEntity;
import app.youtube.YoutubeClient;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class YoutubeSearchWorker extends Worker {

    public YoutubeSearchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        try {

            Context context = getApplicationContext();
            ContentDao contentDao = ((MyApplication) context).getAppRepository();
            String apiAndroidDeveloperKey = AppConfig.getApiAndroidDeveloperKey();

            // An empty configured region falls back to "US" for the search request.
            String regionCode = AppConfig.getAppRegionCode();
            if (android.text.TextUtils.isEmpty(regionCode)) {
                regionCode = "US";
            }

            String searchQuery = getInputData().getString("search_query");
            boolean loadMore = getInputData().getBoolean("is_load_more", false);

            // The token slot takes no key, so load-more continues from whatever search last stored
            // a token.
            String pageToken = PreferenceStore.getYoutubeNextPageToken(context);

            ArrayList<String> stringArrayList = null;
            // Asks for at most 20 results per page, which also bounds the comma-joined ids sent to
            // the videos request.
            int maxResult = 20;

            Response<YoutubeSearch> youtubeSearchResponse;
            // The page variant is used only when load-more was asked for and a token is stored;
            // otherwise the first page is requested.
            if (loadMore && !TextUtils.isEmpty(pageToken)) {
                youtubeSearchResponse = YoutubeClient.getService(context)
                        .searchVideosPage(
                                searchQuery, apiAndroidDeveloperKey, regionCode, pageToken, maxResult
                        ).execute();
            } else {
                youtubeSearchResponse = YoutubeClient.getService(context)
                        .searchVideos(searchQuery, apiAndroidDeveloperKey, regionCode, maxResult).execute();
            }

            if (youtubeSearchResponse.isSuccessful()) {

                YoutubeSearch youtubeSearch = youtubeSearchResponse.body();

                if (youtubeSearch != null) {

                    String nextPageToken = youtubeSearch.nextPageToken;

                    String currentStoredToken = PreferenceStore.getYoutubeNextPageToken(context);

                    // A new token is written only when it differs from the stored one, ignoring
                    // case. A missing token clears the slot, so the next load-more falls back to
                    // the first page.
                    if (!android.text.TextUtils.isEmpty(nextPageToken)) {
                        if (!currentStoredToken.equalsIgnoreCase(nextPageToken)) {
                            PreferenceStore.setYoutubeNextPageToken(context, nextPageToken);
                        }
                    } else {
                        PreferenceStore.setYoutubeNextPageToken(context, "");
                    }

                    stringArrayList = new ArrayList<>();

                    List<SearchItem> items = youtubeSearch.items;
                    if (items != null && !items.isEmpty()) {
                        for (SearchItem searchItem : items) {

                            // Results with no id or an empty videoId are dropped and add nothing
                            // to the batch.
                            SearchItemId searchItemId = searchItem.id;

                            if (searchItemId != null) {
                                String videoId = searchItemId.videoId;
                                if (!android.text.TextUtils.isEmpty(videoId)) {
                                    stringArrayList.add(videoId);
                                }
                            }
                        }
                    }
                }

                // A null list, from a null body, or an empty list skips the details request, and
                // the job still succeeds.
                if (stringArrayList != null && !stringArrayList.isEmpty()) {

                    String idCsv = android.text.TextUtils.join(",", stringArrayList);
                    Response<Video> videos = YoutubeClient.getService(context)
                            .getVideo(idCsv, apiAndroidDeveloperKey).execute();
                    if (videos.isSuccessful()) {

                        Video video = videos.body();

                        if (null != video) {
                            List<YoutubeSearchEntity> searchEntities = toSearchEntities(video);
                            if (!searchEntities.isEmpty()) {
                                // The entities are passed to the repository in a single call, with
                                // no check in this class for rows already stored.
                                contentDao.insertYoutubeSearchEntities(searchEntities);
                            }
                        }

                    } else {
                        PreferenceStore.setYoutubeSearching(getApplicationContext(), false);
                        return Result.failure();
                    }
                }
            } else {
                // A failed search response clears the flag and fails the job before the token or
                // any entity changes.
                PreferenceStore.setYoutubeSearching(getApplicationContext(), false);
                return Result.failure();
            }

            PreferenceStore.setYoutubeSearching(getApplicationContext(), false);

            return Result.success();
        } catch (Exception ignored) {
        }

        // Reached only after an exception; the searching flag is still cleared before failure is
        // reported.
        PreferenceStore.setYoutubeSearching(getApplicationContext(), false);

        return Result.failure();
    }

    /**
     * Builds one entity per returned video item and skips any item that throws. The result can be
     * shorter than video.items, or empty.
     */
    public final List<YoutubeSearchEntity> toSearchEntities(Video video) {

        ArrayList<YoutubeSearchEntity> youtubeEntities = new ArrayList<>();

        String numberFormatPattern = "#,###,###";
        // One formatter is shared by every item, and its pattern groups digits in threes.
        DecimalFormat decimalFormat = new DecimalFormat(numberFormatPattern);

        List<Item> items = video.items;
        if (null != items && !items.isEmpty()) {
            for (Item item : items) {
                // An item with no snippet throws on the title read and is skipped here, and the
                // remaining items are still converted.
                try {

                    YoutubeSearchEntity youtubeSearchEntity = new YoutubeSearchEntity();

                    String videoId = item.id;

                    Snippet snippet = item.snippet;
                    String title = snippet.title;
                    String published = snippet.publishedAt;
                    long publishedAt = HtmlUtils.toMillis(published, true);
                    // The channel title is used only when channelId is non-empty; otherwise
                    // channel is "".
                    String channelItem = TextUtils.isEmpty(snippet.channelId) ? "" : snippet.channelTitle;

                    ContentDetails contentDetails = item.contentDetails;
                    String duration = "";
                    if (null != contentDetails) {
                        String value = contentDetails.duration;
                        if (!TextUtils.isEmpty(value)) {
                            duration = HtmlUtils.formatDuration(value);
                            // A leading zero in the first colon-separated part is dropped.
                            // Formatted text "04:05" has first part "04", so the stored duration
                            // becomes "4:05".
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

                    String thumbnail = "";
                    // The thumbnail is chosen in the order maxres, then standard, then high, and
                    // stays "" when none of them is present.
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

                    youtubeSearchEntity.videoId = videoId;
                    youtubeSearchEntity.title = title;
                    youtubeSearchEntity.channel = channelItem;
                    youtubeSearchEntity.date = published;
                    youtubeSearchEntity.dateMillis = publishedAt;
                    youtubeSearchEntity.duration = duration;
                    youtubeSearchEntity.views = views;
                    youtubeSearchEntity.thumbUrl = thumbnail;

                    youtubeEntities.add(youtubeSearchEntity);

                } catch (Exception ignored) {
                }
            }
        }

        return youtubeEntities;
    }
}
