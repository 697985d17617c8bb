/*
 * Fetches one page of posts related to a given post from the WordPress posts service and stores
 * them as saved-list rows. doWork reads the post id, the tag flag and the load-more flag from the
 * input data. It picks the page number (1, or the stored related page plus one), adds category
 * filters from the first MubModule row, and runs the request synchronously on the worker thread. A
 * non-empty response is mapped by savePosts and inserted in one batch. Any exception, unsuccessful
 * response or empty page ends as a Failure carrying is_has_failed = true.
 */
package com.alnetro.app.service.wordpress.mub;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.api.wordpress.model.Post;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;

import app.config.AppConfig;
import app.common.core.api.wordpress.first.PostsClient;
import app.ads.ContentDao;
import app.main.config.ads.entity.MubModule;
import app.ads.data.db.entity.MubPostSavedList;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker for fetching related posts.
 */
public class MubPostRelatedWorker extends Worker {

    public MubPostRelatedWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // All three failure exits share this one payload, so observers cannot tell an empty page
        // from a network or parsing error.
        Data resultFailure = new Data.Builder()
                .putBoolean("is_has_failed", true)
                .build();

        try {
            // The cast assumes the application object is MyApplication; a ClassCastException would
            // land in the catch below and become a Failure.
            final ContentDao contentDao = ((MyApplication) context).getAppRepository();
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            int perPage = AppConfig.getApiWpRelatedPerPage();
            int pageNumber = 1;

            if (isLoadMore) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                // Load-more asks for the page after the last one recorded. For example, a stored 2
                // requests page 3, and with nothing stored the default 1 gives page 2, since page
                // 1 is the initial load.
                pageNumber = sharedPref.getInt("current_mub_page_number_related", 1) + 1;
            }

            // A missing post_id falls back to 0 and is sent as the string "0".
            String postIdStr = String.valueOf(getInputData().getInt("post_id", 0));
            String isPostTags = getInputData().getString("is_post_tags");

            String catId = "";
            String catIdExclude = "";
            // Only the first module row is consulted; with no rows both category filters stay
            // empty strings.
            List<MubModule> module = contentDao.getFirstMubModule();
            if (!module.isEmpty()) {
                MubModule mubModule = module.get(0);
                if (!TextUtils.isEmpty(mubModule.catId)) {
                    catId = mubModule.catId;
                }
                // The exclusion is applied only when is_post_tags is null or empty, so a
                // tag-filtered request ignores the module's exclude value.
                if (!TextUtils.isEmpty(mubModule.exclude) && TextUtils.isEmpty(isPostTags)) {
                    catIdExclude = mubModule.exclude;
                }
            }

            Call<List<Post>> call = PostsClient.getService(context)
                    .getRelatedPosts(perPage, pageNumber, isPostTags, postIdStr, catId, catIdExclude);
            // execute() blocks, which doWork allows because it runs on a background thread; I/O
            // errors throw and reach the catch.
            Response<List<Post>> response = call.execute();

            if (response.isSuccessful()) {
                List<Post> posts = response.body();
                if (posts == null || posts.isEmpty()) {
                    return new Result.Failure(resultFailure);
                }

                // The page is recorded only after a non-empty page arrives, so an empty or failed
                // load-more leaves the stored page as it was.
                if (isLoadMore) {
                    PreferenceStore.setMubPageNumberRelated(context, pageNumber);
                }

                // The page number is already recorded at this point, so an exception thrown here
                // still becomes a Failure without undoing that update.
                savePosts(contentDao, posts);
                return new Result.Success();
            }

            return new Result.Failure(resultFailure);
        } catch (Exception e) {
            return new Result.Failure(resultFailure);
        }
    }

    /**
     * Maps each Post to a MubPostSavedList row and inserts the batch. A post whose mapping throws,
     * for example one with a null title or content object, is skipped rather than failing the
     * page.
     */
    public final void savePosts(ContentDao contentDao, List<Post> posts) {
        List<MubPostSavedList> postList = new ArrayList<>();

        for (Post post : posts) {
            try {
                MubPostSavedList mubPostsSavedList = new MubPostSavedList();
                String title = post.title.rendered;
                long timestamp = HtmlUtils.toMillis(post.date, false);
                String content = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamTypeDataJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                String imageUrl = EntryHtmlBuilder.extractThumbnail(content);
                
                if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    String mediaLower = post.featuredMediaUrl.toLowerCase();
                    if (mediaLower.contains(".jpg") || mediaLower.contains(".jpeg") || 
                        mediaLower.contains(".png") || mediaLower.contains(".gif")) {
                        imageUrl = post.featuredMediaUrl;
                    }
                }

                String videoSrc = "";
                String videoId = "";
                String posterUrl = "";
                boolean isIframeVideo = false;

                // Stream JSON is optional; without it the video fields keep their empty defaults
                // and isIFrame stays 0.
                if (!TextUtils.isEmpty(streamTypeDataJson)) {
                    try {
                        Gson gson = new Gson();
                        StreamData streamData = gson.fromJson(streamTypeDataJson, StreamData.class);

                        // The stream data only fills gaps: its title replaces an empty post title,
                        // and xData.thumb is used only if no image was found yet. xData.posta
                        // takes precedence over the image-based poster fallback below.
                        if (streamData != null) {
                            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(streamData.title)) {
                                title = streamData.title;
                            }
                            videoId = !TextUtils.isEmpty(streamData.duration) ? streamData.duration : "";

                            XData xData = streamData.xData;
                            if (xData != null) {
                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posterUrl = xData.posta;
                                }
                                if (TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(xData.thumb)) {
                                    imageUrl = xData.thumb;
                                }

                                if (!TextUtils.isEmpty(xData.iframeSrc)) {
                                    videoSrc = xData.iframeSrc;
                                    isIframeVideo = true;
                                }

                                j.a.j.b whitelist = j.a.j.b.d();
                                whitelist.c("h1", "h2", "h3", "h4", "h5", "h6");
                                whitelist.h("a");
                                String beVal = g.a.l(content, whitelist);
                                // Append the description when the cleaned content is empty
                                if (TextUtils.isEmpty(beVal) && !TextUtils.isEmpty(xData.description)) {
                                    // The description is concatenated straight after the existing
                                    // content, with no separator.
                                    content = content + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }

                // If the stream JSON fails to parse, the catch above swallows the error and the
                // post is still saved with the values gathered so far.
                if (TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(imageUrl)) {
                    posterUrl = imageUrl;
                }

                String tags = "";
                List<Integer> postTagsList = post.tags;
                if (postTagsList != null && !postTagsList.isEmpty()) {
                    // Tag ids become one comma-separated string, e.g. [4, 17] gives "4,17"; a null
                    // or empty list stores "".
                    tags = TextUtils.join(",", postTagsList);
                }

                mubPostsSavedList.postId = post.id;
                mubPostsSavedList.title = title;
                mubPostsSavedList.date = post.date;
                mubPostsSavedList.timestamp = timestamp;
                mubPostsSavedList.content = content;
                mubPostsSavedList.format = post.format;
                mubPostsSavedList.duration = videoId;
                mubPostsSavedList.posta = posterUrl;
                mubPostsSavedList.thumb = imageUrl;
                mubPostsSavedList.thumbFull = imageUrl;
                mubPostsSavedList.videoUrl = videoSrc;
                mubPostsSavedList.streamData = streamTypeDataJson;
                mubPostsSavedList.isIFrame = isIframeVideo ? 1 : 0;
                mubPostsSavedList.url = post.link;
                mubPostsSavedList.tags = tags;
                mubPostsSavedList.timestamp = System.currentTimeMillis();

                postList.add(mubPostsSavedList);
            } catch (Exception ignored) {}
        }

        // Nothing is written when every post failed mapping; otherwise all rows go to the DAO in
        // one call.
        if (!postList.isEmpty()) {
            contentDao.insertMubPostSavedList(postList);
        }
    }
}
