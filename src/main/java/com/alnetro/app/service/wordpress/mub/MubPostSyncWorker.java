/*
 * Loads one page of posts for a module from the WordPress posts service and stores them as MubPost
 * rows tagged with that module's id. doWork takes the module id, the category filters and the
 * load-more flag from the input data. It derives the page number from the per-module value kept by
 * PreferenceStore and runs the request synchronously. savePosts maps the posts and inserts them in
 * one transaction. Each return of doWork first clears the module's page-loading flag, and a
 * successful response with no posts still ends as Success.
 */
package com.alnetro.app.service.wordpress.mub;

import android.content.Context;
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
import app.data.dao.mub.MubPostSavedDao;
import app.ads.model.mub.MubPost;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker for syncing the posts of a module.
 */
public class MubPostSyncWorker extends Worker {

    public MubPostSyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Read before the try so the catch can still clear this module's loading flag. A missing
        // id becomes -1 and is used as-is for the page lookup and the flag.
        int moduleId = getInputData().getInt("module_id", -1);
        Data resultFailure = new Data.Builder()
                .putBoolean("is_has_failed", true)
                .build();

        try {
            final ContentDao contentDao = ((MyApplication) context).getAppRepository();
            // Both filters come from the caller rather than the module table, and are null when
            // absent.
            String catId = getInputData().getString("cat_id");
            String catIdExclude = getInputData().getString("cat_id_exclude");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            int perPage = AppConfig.getApiWpMubPerPage();
            int pageNumber = 1;

            if (isLoadMore) {
                // Paging is kept per module, e.g. module 5 with stored page 2 requests page 3.
                pageNumber = PreferenceStore.getMubPageNumber(context, moduleId) + 1;
            }

            Call<List<Post>> call = PostsClient.getService(context).getPosts(perPage, pageNumber, catId, catIdExclude);
            Response<List<Post>> response = call.execute();
            
            if (response.isSuccessful()) {
                List<Post> posts = response.body();
                // A null or empty body skips both the page update and the insert, yet still
                // reaches the Success return below.
                if (posts != null && !posts.isEmpty()) {
                    if (isLoadMore) {
                        PreferenceStore.setMubPageNumber(context, moduleId, pageNumber);
                    }
                    savePosts(contentDao, posts, moduleId);
                }
            } else {
                // The loading flag is cleared on this path, in the catch and before Success, so
                // every return leaves the module unmarked.
                PreferenceStore.setMubPageLoading(context, moduleId, false);
                return new Result.Failure(resultFailure);
            }
        } catch (Exception e) {
            // Covers I/O errors, the application cast and exceptions from savePosts, including a
            // rolled-back insert.
            PreferenceStore.setMubPageLoading(context, moduleId, false);
            return new Result.Failure(resultFailure);
        }

        PreferenceStore.setMubPageLoading(context, moduleId, false);
        return new Result.Success();
    }

    /**
     * Maps each Post to a MubPost for the given module and inserts the batch in one transaction. A
     * post whose mapping throws, e.g. on a null title or content object, is skipped.
     */
    public final void savePosts(ContentDao contentDao, List<Post> posts, int moduleId) {
        List<MubPost> postList = new ArrayList<>();

        for (Post post : posts) {
            try {
                MubPost mubPosts = new MubPost();
                String title = post.title.rendered;
                long timestamp = HtmlUtils.toMillis(post.date, false);
                String content = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamTypeDataJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                String imageUrl = EntryHtmlBuilder.extractThumbnail(content);
                
                // Featured media is used only when no thumbnail was found in the content and its
                // lowercased URL contains a known image extension, e.g. ".jpeg" in "x/pic.JPEG".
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

                // Posts without stream JSON keep empty video fields and isIFrame = 0.
                if (!TextUtils.isEmpty(streamTypeDataJson)) {
                    try {
                        Gson gson = new Gson();
                        StreamData streamData = gson.fromJson(streamTypeDataJson, StreamData.class);

                        // Stream values fill gaps: title only if the post title is empty, thumb
                        // only if no image yet. posta overrides the image-based poster fallback.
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
                                    content = content + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }

                // A JSON parse error is ignored above, so the poster may still fall back to the
                // image URL.
                if (TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(imageUrl)) {
                    posterUrl = imageUrl;
                }

                String postTags = "";
                List<Integer> postTagsList = post.tags;
                if (postTagsList != null && !postTagsList.isEmpty()) {
                    postTags = TextUtils.join(",", postTagsList);
                }

                mubPosts.postId = post.id;
                // Ties each row to the requesting module, the same id used for the page counter
                // and loading flag.
                mubPosts.mubModuleId = moduleId;
                mubPosts.title = title;
                mubPosts.date = post.date;
                mubPosts.timestamp = timestamp;
                mubPosts.content = content;
                mubPosts.format = post.format;
                mubPosts.duration = videoId;
                mubPosts.posta = posterUrl;
                mubPosts.thumb = imageUrl;
                mubPosts.thumbFull = imageUrl;
                mubPosts.videoUrl = videoSrc;
                mubPosts.streamData = streamTypeDataJson;
                mubPosts.isIFrame = isIframeVideo ? 1 : 0;
                mubPosts.url = post.link;
                mubPosts.tags = postTags;
                mubPosts.timestamp = System.currentTimeMillis();

                postList.add(mubPosts);
            } catch (Exception ignored) {}
        }

        if (!postList.isEmpty()) {
            // Insert all posts in a single transaction
            MubPostSavedDao mubPostSavedDao = (MubPostSavedDao) contentDao.database.mubPostDao();
            // If insert throws, setTransactionSuccessful is skipped and the endTransaction in
            // finally rolls back the whole batch. The exception then reaches doWork's catch.
            mubPostSavedDao.db.assertNotSuspendingTransaction();
            mubPostSavedDao.db.beginTransaction();
            try {
                mubPostSavedDao.insertionAdapter.insert(postList);
                mubPostSavedDao.db.setTransactionSuccessful();
            } finally {
                mubPostSavedDao.db.endTransaction();
            }
        }
    }
}
