/*
 * Fetches one page of posts related to a given post from the remote posts service and caches them
 * as CallbackPostItem rows. doWork reads its input flags and works out the page to request from
 * the stored related-page counter. It takes the category and exclusion filters from the first
 * video module in the local repository, then runs the request synchronously on the worker thread.
 * On a non-empty successful page it advances the counter (load-more only) and passes the posts to
 * cachePosts, which converts each one and inserts the batch. An error response, an empty page or
 * any exception ends in a failure result carrying is_has_failed=true.
 */
package com.alnetro.app.service.wordpress.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import app.config.AppConfig;
import com.alnetro.app.MyApplication;
import com.alnetro.app.api.wordpress.model.Post;
import app.ads.ContentDao;
import app.main.config.ads.entity.VideoModule;
import app.video.entity.CallbackPostItem;
import com.alnetro.app.html.EntryHtmlBuilder;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;
import app.common.core.api.wordpress.third.PostsClient;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Reads three input keys: is_load_more, post_id and is_post_tags.
 */
public class VideoPostRelatedWorker extends Worker {

    public VideoPostRelatedWorker(@NonNull Context context,
                                  @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();
        boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
        // The first load asks for page 1. For load-more, the stored last page is added to 1, so a
        // stored 3 requests page 4, and with nothing stored the default 1 gives page 2.
        int pageNumber = 1;
        List<Post> posts;
        Map<String, Object> resultMap = new HashMap<>();
        // Built once before the try so that every failure path below returns the same payload.
        resultMap.put("is_has_failed", true);
        Data failedData = new Data(resultMap);
        // Throws early if the data exceeds the size limit
        Data.toByteArrayInternal(failedData);

        try {

            // The cast assumes the application context is MyApplication; if it is not, the
            // ClassCastException is caught below and reported as a failure.
            MyApplication myApplication = ((MyApplication) context);
            ContentDao contentDao  = myApplication.getAppRepository();
            // Uses the related-specific page size, not the general one the search and sync workers
            // use.
            int perPage = AppConfig.getApiWpRelatedPerPage();

            if (isLoadMore) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                int page = prefs.getInt("current_video_page_number_related", 1);
                pageNumber = pageNumber + page;
            }
            // A missing post_id falls back to 0 and is sent as the string "0".
            String postId = String.valueOf(getInputData().getInt("post_id", 0));
            // Null when the caller passed no tags; a non-empty value also keeps the exclusion list
            // below from being sent.
            String isPostTags = getInputData().getString("is_post_tags");
            String format = "";
            String interests = "";
            List<VideoModule> videoModules = contentDao.getFirstVideoWordpressModule();

            // With no module row, format and interests stay empty strings.
            if (! videoModules.isEmpty()) {
                VideoModule videoModule = videoModules.get(0);
                format = !TextUtils.isEmpty(videoModule.catId) ? videoModule.catId : "";
                // The module's exclude list goes out as interests only when is_post_tags is empty,
                // so a tag-based request never carries it.
                interests = !TextUtils.isEmpty(videoModule.exclude) && TextUtils.isEmpty(isPostTags) ?
                        videoModule.exclude : "";
            }

            // execute() blocks, which fits doWork running off the main thread; I/O errors throw
            // and land in the catch.
            Response<List<Post>> postResponse =
                    PostsClient.getService(getApplicationContext()).getRelatedPosts
                            (   perPage,
                                pageNumber,
                                isPostTags,
                                postId,
                                format,
                                interests
                            ).execute();

            if (postResponse.isSuccessful()) {

                posts = postResponse.body();

                // An empty page fails, so the page counter is not advanced and nothing is cached.
                if (posts == null || posts.isEmpty()) {
                    return Result.failure(failedData);
                }

                // Only load-more writes the counter, and it is saved before caching, so a caching
                // exception still leaves the page marked as fetched.
                if (isLoadMore) {
                    PreferenceStore.setVideoPageNumberRelated(context, pageNumber);
                }

                cachePosts(contentDao, posts);

            } else {
                return Result.failure(failedData);
            }

            // Success carries no output data, so is_has_failed is only ever seen on failure.
            return Result.success();

        } catch (Exception e) {
            return Result.failure(failedData);
        }
    }

    /**
     * Converts each post into a CallbackPostItem and inserts the converted rows with one DAO call.
     * A post that throws during conversion, for example because title or content is null, is
     * skipped on its own rather than aborting the batch. The posts are converted in list order.
     */
    public final void cachePosts(ContentDao contentDao, List<Post> posts) {

        List<CallbackPostItem> insertPosts = new ArrayList<>();

        for (Post post : posts) {

            try {

                CallbackPostItem item = new CallbackPostItem();

                String postTitle = post.title.rendered;
                long postTime = HtmlUtils.toMillis(post.date, false);
                // The cleaned body and the embedded stream JSON are both taken from the same raw
                // rendered HTML.
                String plainBody = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);

                // The first choice of image is one found in the cleaned body.
                String postImage = EntryHtmlBuilder.extractThumbnail(plainBody);

                // Featured media is used only when its lowercased URL contains a common image
                // extension. For example, ".../cover.JPG" matches, while ".../clip.mp4" does not.
                // Because the check uses contains, a query string after the extension still
                // matches.
                if (TextUtils.isEmpty(postImage) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    String featuredUrl = post.featuredMediaUrl.toLowerCase();
                    if (featuredUrl.contains(".jpg") || featuredUrl.contains(".jpeg") ||
                            featuredUrl.contains(".png") || featuredUrl.contains(".gif")) {
                        postImage = post.featuredMediaUrl;
                    }
                }

                String videoDuration = "";
                String videoUrl = "";
                String posta = "";
                // Stored as an int flag: 1 when the stream data has an iframe source, otherwise 0.
                int isIframeNotEmpty = 0;

                if (!TextUtils.isEmpty(streamJson)) {
                    // A broken stream block still keeps the post
                    try {
                        StreamData streamData = new Gson().fromJson(streamJson, StreamData.class);
                        if (streamData != null) {
                            // The stream title fills in only when the rendered title is empty; a
                            // non-empty post title always wins.
                            if (TextUtils.isEmpty(postTitle)) {
                                if (!TextUtils.isEmpty(streamData.title)) {
                                    postTitle = streamData.title;
                                }
                            }
                            // If streamData.duration is empty, the duration is set to "".
                            videoDuration = !TextUtils.isEmpty(streamData.duration) ? streamData.duration : "";
                            XData xData = streamData.xData;
                            if (xData != null) {
                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posta = xData.posta;
                                }
                                // The stream thumbnail is the third choice, after the body image
                                // and the featured media.
                                if (TextUtils.isEmpty(postImage) && !TextUtils.isEmpty(xData.thumb)) {
                                    postImage = xData.thumb;
                                }
                                if (!TextUtils.isEmpty(xData.iframeSrc)) {
                                    isIframeNotEmpty = 1;
                                    videoUrl = xData.iframeSrc;
                                }
                                j.a.j.b safelist = j.a.j.b.d();
                                safelist.c("h1", "h2", "h3", "h4", "h5", "h6");
                                safelist.h("a");
                                // The stream description is appended to the body only when the
                                // g.a.l call on the body with this configured set returns empty
                                // text and a description exists.
                                if (TextUtils.isEmpty(g.a.l(plainBody, safelist)) &&
                                        !TextUtils.isEmpty(xData.description)) {
                                    plainBody = plainBody + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // When the stream gave no posta, it falls back to whichever image was chosen
                // above, so both fields may hold the same URL.
                if (TextUtils.isEmpty(posta) && !TextUtils.isEmpty(postImage)) {
                    posta = postImage;
                }

                List<Integer> tags = post.tags;
                String postTags = "";

                // Tag ids are joined without spaces, so [12, 7, 30] becomes "12,7,30"; null or
                // empty lists give "".
                if (tags != null && !tags.isEmpty()) {
                    postTags = TextUtils.join(",", tags);
                }

                item.postId = post.id;
                item.title = postTitle;
                item.date = post.date;
                item.dateMillis = postTime;
                item.content = plainBody;
                item.format = post.format;
                item.duration = videoDuration;
                item.posta = posta;
                item.thumb = postImage;
                // thumb and thumbFull receive the same URL.
                item.thumbFull = postImage;
                item.videoUrl = videoUrl;
                item.streamData = streamJson;
                item.isIFrame = isIframeNotEmpty;
                item.url = post.link;
                item.tags = postTags;
                // Records when the row was built, not when the post was published; dateMillis
                // carries the publish time.
                item.timestamp = System.currentTimeMillis();

                insertPosts.add(item);

            } catch (Exception ignored) {
            }
        }

        // Skips the DAO call entirely when no post converted successfully.
        if (!insertPosts.isEmpty()) {
            contentDao.insertVideoPostSavedList(insertPosts);
        }
    }
}
