/*
 * Runs a keyword search against the WordPress posts service and stores one page of results as
 * search rows. doWork reads the query, sort order, load-more flag and page size in a guarded setup
 * block. It then builds the request with the category id of the first MubModule row and executes
 * it synchronously. Non-empty results are mapped by savePosts and inserted inside one database
 * transaction, and the page number is recorded for load-more. Output reports is_has_failed on
 * success and on most failures, while an empty page reports no_results_found instead.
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
import app.data.dao.mub.SearchPostDaoImpl;
import app.main.config.ads.entity.MubModule;
import app.ads.data.db.entity.MubPostFragmentModel;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker for searching posts.
 */
public class MubPostSearchWorker extends Worker {

    public MubPostSearchWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Declared before the two try blocks so that setup errors get their own Failure exit and
        // the request block can still read the values.
        ContentDao contentDao;
        String searchQuery;
        String orderBy;
        boolean isLoadMore;
        int perPage;
        int pageNumber;

        try {
            contentDao = ((MyApplication) context).getAppRepository();
            searchQuery = getInputData().getString("search_query");
            // search_query and order_by are null when absent and are passed to the request
            // unchanged.
            orderBy = getInputData().getString("order_by");
            isLoadMore = getInputData().getBoolean("is_load_more", false);
            pageNumber = 1;

            if (isLoadMore) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
                // Load-more requests the page after the stored search page; a stored 1 (or none)
                // requests page 2.
                pageNumber = sharedPref.getInt("current_mub_page_number_search", 1) + 1;
            }

            perPage = AppConfig.getApiWpMubPerPage();
        } catch (Exception e) {
            return new Result.Failure(createResult(true));
        }

        try {
            String catId = "";
            // Only catId is taken from the module; no exclude list is sent with a search.
            List<MubModule> module = contentDao.getFirstMubModule();
            if (!module.isEmpty()) {
                MubModule mubModule = module.get(0);
                if (!TextUtils.isEmpty(mubModule.catId)) {
                    catId = mubModule.catId;
                }
            }
            
            Call<List<Post>> call = PostsClient.getService(context).searchPosts(perPage, pageNumber, searchQuery, orderBy, catId);
            Response<List<Post>> response = call.execute();

            if (response.isSuccessful()) {
                List<Post> posts = response.body();
                if (posts == null || posts.isEmpty()) {
                    // An empty page reports only no_results_found = true, without is_has_failed,
                    // so observers can tell "nothing matched" apart from an error.
                    Data data = new Data.Builder().putBoolean("no_results_found", true).build();
                    return new Result.Failure(data);
                }

                if (isLoadMore) {
                    // The page is recorded only when results arrive, so an empty load-more leaves
                    // the stored search page unchanged.
                    PreferenceStore.setMubPageNumberSearch(context, pageNumber);
                }

                // If the transactional insert throws, the page number has already been recorded,
                // and the catch below turns the error into a Failure.
                savePosts(contentDao, posts);
                // Success carries is_has_failed = false, so observers can read the same key on
                // both outcomes.
                return new Result.Success(createResult(false));
            }

            return new Result.Failure(createResult(true));
        } catch (Exception e) {
            return new Result.Failure(createResult(true));
        }
    }

    /**
     * Maps each Post to a MubPostFragmentModel and inserts the batch in one transaction. A post
     * whose mapping throws, e.g. on a null title or content object, is dropped and the rest are
     * kept.
     */
    public final void savePosts(ContentDao contentDao, List<Post> posts) {
        List<MubPostFragmentModel> savedListPostList = new ArrayList<>();

        for (Post post : posts) {
            try {
                MubPostFragmentModel mubPostFragmentModel = new MubPostFragmentModel();
                String title = post.title.rendered;
                long timestamp = HtmlUtils.toMillis(post.date, false);
                String content = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String streamTypeDataJson = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                String imageUrl = EntryHtmlBuilder.extractThumbnail(content);
                
                // The featured media URL is a fallback only when its lowercased form contains
                // ".jpg", ".jpeg", ".png" or ".gif" anywhere, e.g. "a/B.PNG?x=1" qualifies.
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

                // Without stream JSON the video fields stay empty and isIFrame stays 0.
                if (!TextUtils.isEmpty(streamTypeDataJson)) {
                    try {
                        Gson gson = new Gson();
                        StreamData streamData = gson.fromJson(streamTypeDataJson, StreamData.class);

                        // Stream values only fill gaps: the title is used only when the post title
                        // is empty, and xData.thumb only when no image was found. xData.posta
                        // takes precedence over the image fallback below.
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

                                // A non-empty iframeSrc is stored as the video URL and flags the
                                // row with isIFrame = 1.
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
                                    // The description is appended directly to the existing
                                    // content, with no separator.
                                    content = content + xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }

                // A JSON parse error is swallowed above, leaving whatever values were gathered.
                // The poster then falls back to the image URL when one exists.
                if (TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(imageUrl)) {
                    posterUrl = imageUrl;
                }

                String tags = "";
                List<Integer> postTagsList = post.tags;
                // Tag ids are stored comma-joined, e.g. [3, 9, 12] becomes "3,9,12".
                if (postTagsList != null && !postTagsList.isEmpty()) {
                    tags = TextUtils.join(",", postTagsList);
                }

                mubPostFragmentModel.postId = post.id;
                mubPostFragmentModel.title = title;
                mubPostFragmentModel.date = post.date;
                mubPostFragmentModel.timestamp = timestamp;
                mubPostFragmentModel.content = content;
                mubPostFragmentModel.format = post.format;
                mubPostFragmentModel.duration = videoId;
                mubPostFragmentModel.posta = posterUrl;
                mubPostFragmentModel.thumb = imageUrl;
                mubPostFragmentModel.thumbFull = imageUrl;
                mubPostFragmentModel.videoUrl = videoSrc;
                mubPostFragmentModel.streamData = streamTypeDataJson;
                mubPostFragmentModel.isIFrame = isIframeVideo ? 1 : 0;
                mubPostFragmentModel.url = post.link;
                mubPostFragmentModel.tags = tags;
                mubPostFragmentModel.timestamp = System.currentTimeMillis();

                savedListPostList.add(mubPostFragmentModel);
            } catch (Exception ignored) {}
        }

        if (!savedListPostList.isEmpty()) {
            // Insert all posts in a single transaction
            SearchPostDaoImpl searchPostDao = (SearchPostDaoImpl) contentDao.database.mubPostSearchDao();
            // Room's guard against use inside a suspending transaction comes first. The begin,
            // insert, mark-successful and end sequence means that if insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
            searchPostDao.database.assertNotSuspendingTransaction();
            searchPostDao.database.beginTransaction();
            try {
                // An exception here propagates out of savePosts to doWork's catch, which reports a
                // Failure.
                searchPostDao.__insertionAdapterOfMubPostSearch.insert(savedListPostList);
                searchPostDao.database.setTransactionSuccessful();
            } finally {
                searchPostDao.database.endTransaction();
            }
        }
    }

    /**
     * Builds output data holding the single key is_has_failed; doWork uses it for setup failures,
     * request failures and success alike.
     */
    public final Data createResult(boolean isHasFailed) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("is_has_failed", isHasFailed);
        Data data = new Data(resultMap);
        Data.toByteArrayInternal(data);
        return data;
    }
}
