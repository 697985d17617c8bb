/*
 * Fetches a page of posts for one video module, filtered by included and excluded categories, and
 * stores them as VideoPostItem rows tagged with that module's id. doWork takes the page from a
 * per-module counter in PreferenceStore and runs the request synchronously. It advances the
 * counter on a non-empty load-more page and passes the posts to savePostsForModule, which converts
 * them and inserts the batch in one Room transaction. Unlike the related and search workers, an
 * empty page counts as success. The finally block clears the module's loading flag on every exit
 * path.
 */
package com.alnetro.app.service.wordpress.video;

import android.content.Context;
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
import app.video.dao.VideoPostDaoImpl;
import app.video.entity.VideoPostItem;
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
 * Reads the input keys module_id, cat_id, cat_id_exclude and is_load_more.
 */
public class VideoPostSyncWorker extends Worker {

    public VideoPostSyncWorker(@NonNull Context context,
                               @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();
        // If module_id is missing, -1 is used for the page counter, the loading flag and the row
        // tag alike.
        int moduleId = getInputData().getInt("module_id", -1);
        boolean isLoadMore;
        int pageNumber = 1;
        List<Post> posts;
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("is_has_failed", true);
        // Prepared before the try so that both failure returns share one payload.
        Data failedData = new Data(resultMap);
        // Throws early if the data exceeds the size limit
        Data.toByteArrayInternal(failedData);

        try {

            MyApplication myApplication = ((MyApplication) context);
            ContentDao contentDao  = myApplication.getAppRepository();
            // Both filters may be null when the caller omits them; they are passed to getPosts
            // unchanged.
            String catId = getInputData().getString("cat_id");
            String catIdExclude = getInputData().getString("cat_id_exclude");
            isLoadMore = getInputData().getBoolean("is_load_more", false);
            int perPage = AppConfig.getApiWpPerPage();

            if (isLoadMore) {
                // Each module keeps its own counter, so paging one module does not shift another;
                // a stored 2 for this module requests page 3.
                pageNumber = pageNumber + PreferenceStore.getVideoPageNumber(context, moduleId);
            }

            Response<List<Post>> postResponse =
                    PostsClient.getService(getApplicationContext())
                            .getPosts(perPage, pageNumber, catId, catIdExclude).execute();

            if (postResponse.isSuccessful()) {

                posts = postResponse.body();

                // An empty page counts as success, with no counter update and no insert; the
                // finally below still runs.
                if (posts == null || posts.isEmpty()) {
                    return Result.success();
                }

                if (isLoadMore) {
                    // Only load-more advances the module's counter, and it does so before the rows
                    // are saved.
                    PreferenceStore.setVideoPageNumber(context, moduleId, pageNumber);
                }

                // Rows are tagged with moduleId so each module's list can be read back separately.
                savePostsForModule(contentDao, posts, moduleId);

            } else {
                return Result.failure(failedData);
            }

            return Result.success();

        } catch (Exception e) {
            return Result.failure(failedData);
        } finally {
            // Runs after every return above, including the early success and the catch, so the
            // loading flag never stays set after this worker ends.
            PreferenceStore.setVideoPageLoading(context, moduleId, false);
        }
    }

    /**
     * Converts each post into a VideoPostItem owned by moduleId and inserts the batch in one
     * transaction. A post that throws during conversion is skipped alone. A broken stream block
     * inside a post only loses the stream fields.
     */
    public final void savePostsForModule(ContentDao contentDao, List<Post> posts, int moduleId) {

        List<VideoPostItem> insertPosts = new ArrayList<>();

        for (Post post : posts) {

            try {

                VideoPostItem item = new VideoPostItem();

                String postTitle = post.title.rendered;
                long postTime = HtmlUtils.toMillis(post.date, false);
                String plainBody = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                String videoDuration = "";
                String postImage = EntryHtmlBuilder.extractThumbnail(plainBody);

                // Featured-media URLs are accepted only if they contain a known image extension
                // after lowercasing.
                if (TextUtils.isEmpty(postImage) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    String featuredUrl = post.featuredMediaUrl.toLowerCase();
                    if (featuredUrl.contains(".jpg") || featuredUrl.contains(".jpeg") ||
                            featuredUrl.contains(".png") || featuredUrl.contains(".gif")) {
                        postImage = post.featuredMediaUrl;
                    }
                }

                String videoUrl = "";
                String posta = "";
                int isIframeNotEmpty = 0;

                // Stream data fills gaps: the title only when empty, the thumbnail only when no
                // image was found, and the duration, posta and iframe source when present.
                if (!TextUtils.isEmpty(streamJson)) {
                    // A broken stream block still keeps the post
                    try {
                        StreamData streamData = new Gson().fromJson(streamJson, StreamData.class);
                        if (streamData != null) {
                            if (TextUtils.isEmpty(postTitle)) {
                                if (!TextUtils.isEmpty(streamData.title)) {
                                    postTitle = streamData.title;
                                }
                            }
                            videoDuration = !TextUtils.isEmpty(streamData.duration) ? streamData.duration : "";
                            XData xData = streamData.xData;
                            if (xData != null) {
                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posta = xData.posta;
                                }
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
                                // The description is appended only when this call on the body
                                // returns empty text and xData.description is non-empty.
                                if (TextUtils.isEmpty(g.a.l(plainBody, safelist)) &&
                                        !TextUtils.isEmpty(xData.description)) {
                                    plainBody = plainBody + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // posta falls back to the chosen image when the stream gave none.
                if (TextUtils.isEmpty(posta) && !TextUtils.isEmpty(postImage)) {
                    posta = postImage;
                }

                List<Integer> tags = post.tags;
                String postTags = "";

                // For example, tags [3, 15] are stored as "3,15"; a null list stays "".
                if (tags != null && !tags.isEmpty()) {
                    postTags = TextUtils.join(",", tags);
                }

                item.postId = post.id;
                // Ties the row to the module whose counter and loading flag this worker updates.
                item.videoModuleId = moduleId;
                item.title = postTitle;
                item.date = post.date;
                item.dateMillis = postTime;
                item.content = plainBody;
                item.format = post.format;
                item.duration = videoDuration;
                item.posta = posta;
                item.thumb = postImage;
                item.thumbFull = postImage;
                item.videoUrl = videoUrl;
                item.streamData = streamJson;
                item.isIFrame = isIframeNotEmpty;
                item.url = post.link;
                item.tags = postTags;
                item.timestamp = System.currentTimeMillis();

                insertPosts.add(item);

            } catch (Exception ignored) {
            }
        }

        // Uses the generated DAO implementation's database and adapter directly. The whole list
        // commits together or, if the insert throws before setTransactionSuccessful, is rolled
        // back in endTransaction.
        if (!insertPosts.isEmpty()) {
            // Insert all items in one transaction
            VideoPostDaoImpl dao = (VideoPostDaoImpl) contentDao.database.videoPostDao();
            dao.__db.assertNotSuspendingTransaction();
            dao.__db.beginTransaction();
            try {
                dao.__insertionAdapterOfVideoPostItem.insert(insertPosts);
                dao.__db.setTransactionSuccessful();
            } finally {
                dao.__db.endTransaction();
            }
        }
    }
}
