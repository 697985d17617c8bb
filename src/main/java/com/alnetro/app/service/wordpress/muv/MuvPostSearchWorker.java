/*
 * Sends a keyword search to the WordPress REST service, narrowed by the first MUV module's
 * category id, and turns each hit into a SearchPost entity. doWork reads the query, sort order and
 * load-more flag, fetches one page synchronously, and passes non-empty results to
 * saveSearchResults. That method builds the entities and writes them through SearchPostDaoImpl
 * inside a single transaction. The output data lets callers tell outcomes apart:
 * "no_results_found" for an empty page, "is_has_failed" true for an unsuccessful response or any
 * exception, and "is_has_failed" false for success.
 */
package com.alnetro.app.service.wordpress.muv;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.api.wordpress.model.Post;
import com.alnetro.app.model.StreamData;

import app.config.AppConfig;
import app.common.core.api.wordpress.second.PostsClient;
import app.ads.ContentDao;
import app.post.cache.SearchPostDaoImpl;
import app.main.config.ads.entity.MuvModule;
import app.post.model.SearchPost;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a search and stores the results as SearchPost rows. Search paging uses its own stored
 * page number.
 */
public class MuvPostSearchWorker extends Worker {

    public MuvPostSearchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        try {
            ContentDao repo = ((MyApplication) context).getAppRepository();

            // The query and the sort order are null when their input keys are absent, and they are
            // passed to searchPosts unchanged.
            String searchQuery = getInputData().getString("search_query");
            String orderBy = getInputData().getString("order_by");
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            int pageNo = 1;
            if (isLoadMore) {
                // Search keeps its own count: a stored 2 gives page 3, and a missing value gives
                // page 2. A new search always starts at page 1 and does not reset the stored
                // value.
                pageNo = PreferenceManager.getDefaultSharedPreferences(context).getInt("current_muv_page_number_search", 1) + 1;
            }


            // The page size comes from the MUV setting, the same one MuvPostSyncWorker uses, not
            // the related-post setting.
            int perPage = AppConfig.getApiWpMuvPerPage();

            String postTags = "";

            List<MuvModule> muvModuleList = repo.getFirstMuvModule();
            // With no module row, the search runs with an empty tag filter.
            if (!muvModuleList.isEmpty()) {
                MuvModule muvModule = muvModuleList.get(0);

                if (!TextUtils.isEmpty(muvModule.catId)) {
                    postTags = muvModule.catId;
                }
            }

            retrofit2.Response<List<Post>> apiResponse = PostsClient.getService(context)
                    .searchPosts(perPage, pageNo, searchQuery, orderBy, postTags)
                    .execute();

            if (apiResponse.isSuccessful()) {
                List<Post> postList = apiResponse.body();

                if (postList == null || postList.isEmpty()) {
                    // ── Search results empty ──────────────────────────────
                    Data noResultsData = new Data.Builder()
                            .putBoolean("no_results_found", true)
                            .build();
                    // This output holds only "no_results_found". Because "is_has_failed" is
                    // absent, a caller that reads it with a default gets that default.
                    return new Result.Failure(noResultsData);
                }

                // Save Current Page Number for Search
                if (isLoadMore) {
                    // The page is recorded only on load-more and only after results came back, so
                    // an empty or failed page leaves the count where it was.
                    PreferenceStore.setMuvPageNumberSearch(context, pageNo);
                }

                // Insert Search Results On Room
                saveSearchResults(repo, postList);
            } else {
                // ── API call failed ──────────────────────────────────────
                Data failureData = createResult(true);
                return new Result.Failure(failureData);
            }
        } catch (Exception e) {
            // ── general exception ────────────────────────────────────────
            Data failureData = createResult(true);
            return new Result.Failure(failureData);
        }

        // ── success ───────────────────────────────────────────────────────
        Data successData = createResult(false);
        return new Result.Success(successData);
    }

    /**
     * Wraps a single "is_has_failed" flag in WorkManager Data. It is true on the
     * unsuccessful-response and exception paths and false on success.
     */
    public final Data createResult(boolean isFailed) {
        Map<String, Boolean> params = new HashMap<>();
        params.put("is_has_failed", isFailed);
        Data data = new Data(params);
        Data.toByteArrayInternal(data);
        return data;
    }

    /**
     * Parse and save search results into the local database.
     */
    public final void saveSearchResults(ContentDao repo, List<Post> postList) {
        // Each post is converted in its own try, so a post that throws, for example because its
        // title or content object is null, is left out while the others are kept.
        List<SearchPost> searchPostList = new ArrayList<>();

        for (Post post : postList) {
            try {
                SearchPost searchPost = new SearchPost();

                // ── Basic Post Data ──────────────────────────────────
                String title = post.title.rendered;
                long dateMillis = HtmlUtils.toMillis(post.date, false);
                String postContent = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String rawStream = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                // The thumbnail is chosen from the built content first, then from an image-like
                // featured media URL, then from the stream's thumb.
                String thumbnailUrl = EntryHtmlBuilder.extractThumbnail(postContent);

                // ── Fallback to featuredMediaUrl if thumbnailUrl is empty ──
                if (TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    String u = post.featuredMediaUrl.toLowerCase();
                    // The test is case-insensitive and matches anywhere in the URL, so
                    // "photo.PNG?size=large" qualifies but a video link does not.
                    if (u.contains(".jpg") || u.contains(".jpeg") || u.contains(".png") || u.contains(".gif")) {
                        thumbnailUrl = post.featuredMediaUrl;
                    }
                }

                // ── Parse rawStream JSON (StreamData) ────────────────
                String videoDuration = "";
                String posterUrl = "";
                String iframeSrc = "";
                boolean hasIframe = false;

                // With no stream JSON, duration, poster and iframe source stay empty and isIFrame
                // ends up 0.
                if (!TextUtils.isEmpty(rawStream)) {
                    try {
                        // A malformed stream, or a throw partway through reading it, is swallowed
                        // here. Fields already assigned keep their values and the post is still
                        // saved.
                        StreamData streamData = new Gson().fromJson(rawStream, StreamData.class);

                        if (streamData != null) {
                            // Override title if empty
                            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(streamData.title)) {
                                title = streamData.title;
                            }

                            if (!TextUtils.isEmpty(streamData.duration)) {
                                videoDuration = streamData.duration;
                            }

                            if (streamData.xData != null) {
                                if (!TextUtils.isEmpty(streamData.xData.posta)) {
                                    posterUrl = streamData.xData.posta;
                                }

                                // fallback thumbnail
                                if (TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(streamData.xData.thumb)) {
                                    thumbnailUrl = streamData.xData.thumb;
                                }

                                if (!TextUtils.isEmpty(streamData.xData.iframeSrc)) {
                                    hasIframe = true;
                                    iframeSrc = streamData.xData.iframeSrc;
                                }

                                // fallback konten
                                j.a.j.b safelist = j.a.j.b.d();
                                safelist.c("h1", "h2", "h3", "h4", "h5", "h6");
                                safelist.h("a");

                                // The description is appended only when g.a.l, given the built
                                // content and the safelist, returns an empty string and the stream
                                // carries a description.
                                if (TextUtils.isEmpty(g.a.l(postContent, safelist)) && !TextUtils.isEmpty(streamData.xData.description)) {
                                    postContent = postContent + streamData.xData.description;
                                }
                            }
                        }

                    } catch (Exception ignored) {}
                }

                // fallback poster
                if (TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(thumbnailUrl)) {
                    // The poster defaults to the chosen thumbnail when the stream gave none.
                    posterUrl = thumbnailUrl;
                }

                // ── Tags ─────────────────────────────────────────────
                String tagsString = "";

                List<Integer> postTagList = post.tags;
                if (postTagList != null && !postTagList.isEmpty()) {
                    // For example, tag ids [3, 9] are stored as "3,9". A null or empty list is
                    // stored as "".
                    tagsString = TextUtils.join(",", postTagList);
                }

                // ── Entity VALUES ────────────────────────────────────
                searchPost.postId = post.id;
                searchPost.title = title;
                searchPost.date = post.date;
                searchPost.dateMillis = dateMillis;
                searchPost.content = postContent;
                searchPost.format = post.format;
                searchPost.duration = videoDuration;
                searchPost.posta = posterUrl;
                searchPost.thumbFull = thumbnailUrl;
                searchPost.thumb = thumbnailUrl;
                searchPost.videoUrl = iframeSrc;
                searchPost.streamData = rawStream;
                searchPost.isIFrame = hasIframe ? 1 : 0;
                searchPost.url = post.link;
                searchPost.tags = tagsString;
                searchPost.timestamp = System.currentTimeMillis();

                searchPostList.add(searchPost);

            } catch (Exception ignored) {}
        }

        // The batch is all-or-nothing. If insert throws, endTransaction runs in finally without
        // the success mark, so none of the rows are committed. The exception then leaves this
        // method and reaches doWork's catch, which reports a failure.
        if (!searchPostList.isEmpty()) {
            // Insert all search results in a single transaction
            SearchPostDaoImpl searchPostDao = (SearchPostDaoImpl) repo.database.muvPostSearchDao();
            searchPostDao.database.assertNotSuspendingTransaction();
            searchPostDao.database.beginTransaction();
            try {
                searchPostDao.insertionAdapterOfSearchPost.insert(searchPostList);
                searchPostDao.database.setTransactionSuccessful();
            } finally {
                searchPostDao.database.endTransaction();
            }
        }
    }
}
