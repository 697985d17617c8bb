/*
 * Runs a search for posts by query and sort order against the remote posts service and stores the
 * results as AltListItem rows. doWork resolves the page from the stored search-page counter and
 * takes the category filter from the first video module. It then executes the request on the
 * worker thread. On a non-empty page it saves the new counter and then calls insertPosts, which
 * converts the posts and writes them inside a single Room transaction. Every outcome carries
 * is_has_failed except an empty result page, which fails with no_results_found=true instead. That
 * lets the caller tell "nothing found" from an error.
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
import app.video.dao.VideoPostSearchDaoImpl;
import app.main.config.ads.entity.VideoModule;
import app.video.model.AltListItem;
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
 * Reads the input keys search_query, order_by and is_load_more.
 */
public class VideoPostSearchWorker extends Worker {

    public VideoPostSearchWorker(@NonNull Context context,
                                 @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Builds the output payload. isFailed=false is attached to success as well, so observers can
     * read the key on every outcome except an empty page.
     */
    public final Data buildResultData(boolean isFailed) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_has_failed", isFailed);
        Data result = new Data(map);
        // Throws early if the data exceeds the size limit
        Data.toByteArrayInternal(result);
        return result;
    }

    @NonNull
    @Override
    public Result doWork() {

        Context context = getApplicationContext();

        try {

            MyApplication myApplication = ((MyApplication) context);
            ContentDao contentDao  = myApplication.getAppRepository();

            String searchQuery = getInputData().getString("search_query");
            String orderBy = getInputData().getString("order_by");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            // Same page rule as the other workers, using the search counter: a stored 2 asks for
            // page 3, and an absent value yields page 2 on load-more.
            int pageNumber = 1;

            if (isLoadMore) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                int page = prefs.getInt("current_video_page_number_search", 1);
                pageNumber = pageNumber + page;
            }

            // Search pages use the general per-page size.
            int perPage = AppConfig.getApiWpPerPage();
            String format = "";
            List<VideoModule> videoModules = contentDao.getFirstVideoWordpressModule();
            if (! videoModules.isEmpty()) {
                VideoModule videoModule = videoModules.get(0);
                // Only the module's catId is used; a search never sends the module's exclude list.
                format = videoModule.catId;
            }

            // Blocking call; network errors throw and are caught below.
            Response<List<Post>> response =
                    PostsClient.getService(getApplicationContext()).searchPosts
                            (   perPage,
                                pageNumber,
                                searchQuery,
                                orderBy,
                                format
                            ).execute();

            if (response.isSuccessful()) {
                List<Post> posts = response.body();
                // An empty page returns failure with only no_results_found set, so is_has_failed
                // is absent from this payload and the counter is left unchanged.
                if (posts == null || posts.isEmpty()) {
                    Map<String, Object> noMore = new HashMap<>();
                    noMore.put("no_results_found", true);
                    Data noMoreResult = new Data(noMore);
                    Data.toByteArrayInternal(noMoreResult);
                    return Result.failure(noMoreResult);
                }
                if (isLoadMore) {
                    // The counter is written before the insert, so a later load-more moves on even
                    // if storing these rows throws.
                    PreferenceStore.setVideoPageNumberSearch(context, pageNumber);
                }
                insertPosts(contentDao, posts);
            } else {
                return Result.failure(buildResultData(true));
            }

            // The success payload explicitly carries is_has_failed=false.
            return Result.success(buildResultData(false));

        } catch (Exception e) {
            // Catches cast, network, parsing and database exceptions alike.
            return Result.failure(buildResultData(true));
        }
    }

    /**
     * Converts each post with the same field rules as the other workers and batch-inserts the
     * converted rows. A post that throws during conversion is dropped on its own. The other posts
     * in the page are still kept.
     */
    public final void insertPosts(ContentDao contentDao, List<Post> posts) {

        List<AltListItem> insertPosts = new ArrayList<>();

        for (Post post : posts) {

            try {

                AltListItem item = new AltListItem();

                String postTitle = post.title.rendered;
                long postTime = HtmlUtils.toMillis(post.date, false);
                String plainBody = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                String videoDuration = "";
                String postImage = EntryHtmlBuilder.extractThumbnail(plainBody);

                // Featured media counts as an image only if its lowercased URL contains .jpg,
                // .jpeg, .png or .gif anywhere; for example "photo.PNG?w=300" matches.
                if (TextUtils.isEmpty(postImage) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    String featuredUrl = post.featuredMediaUrl.toLowerCase();
                    if (featuredUrl.contains(".jpg") || featuredUrl.contains(".jpeg") ||
                            featuredUrl.contains(".png") || featuredUrl.contains(".gif")) {
                        postImage = post.featuredMediaUrl;
                    }
                }

                String videoUrl = "";
                String posta = "";
                // Becomes 1 only when the stream data provides an iframe source, and that source
                // is then stored as videoUrl.
                int isIframeNotEmpty = 0;

                if (!TextUtils.isEmpty(streamJson)) {
                    // A broken stream block still keeps the post
                    try {
                        StreamData streamData = new Gson().fromJson(streamJson, StreamData.class);
                        if (streamData != null) {
                            // The stream title replaces the rendered title only when the rendered
                            // one is empty.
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
                                // The stream thumbnail is used only if neither the body nor the
                                // featured media gave an image.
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
                                // Appends the stream description only when this check on the body
                                // returns empty and the description is non-empty; otherwise the
                                // body stays as built.
                                if (TextUtils.isEmpty(g.a.l(plainBody, safelist)) &&
                                        !TextUtils.isEmpty(xData.description)) {
                                    plainBody = plainBody + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // posta falls back to the chosen image when the stream supplied none.
                if (TextUtils.isEmpty(posta) && !TextUtils.isEmpty(postImage)) {
                    posta = postImage;
                }

                List<Integer> tags = post.tags;
                String postTags = "";

                // For example, tags [4, 9] become "4,9".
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
                item.thumbFull = postImage;
                item.videoUrl = videoUrl;
                item.streamData = streamJson;
                item.isIFrame = isIframeNotEmpty;
                item.url = post.link;
                item.tags = postTags;
                // Set to the time the row is built, separate from the post's own dateMillis.
                item.timestamp = System.currentTimeMillis();

                insertPosts.add(item);

            } catch (Exception ignored) {
            }
        }

        // Does the batch insert directly through the generated DAO implementation's database
        // handle and insertion adapter rather than a DAO method.
        if (!insertPosts.isEmpty()) {
            // Insert all items in one transaction
            VideoPostSearchDaoImpl dao = (VideoPostSearchDaoImpl) contentDao.database.videoPostSearchDao();
            // Room's check that this blocking transaction is not opened from inside a coroutine
            // transaction on this thread.
            dao.__db.assertNotSuspendingTransaction();
            dao.__db.beginTransaction();
            try {
                dao.__insertionAdapterOfAltListItem.insert(insertPosts);
                // Without reaching this line, endTransaction rolls the whole batch back, so the
                // rows are stored all together or not at all.
                dao.__db.setTransactionSuccessful();
            } finally {
                // In finally so the transaction is always closed, even when the insert throws.
                dao.__db.endTransaction();
            }
        }
    }
}
