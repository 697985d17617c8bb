/*
 * Loads one page of posts for a single MUV module from the WordPress REST service, filtered by the
 * category ids passed in, and stores them as MuvPost rows stamped with that module id. doWork
 * works out the page from a per-module page number, fetches synchronously, and passes non-empty
 * pages to saveSyncedPosts. That method builds the entities and inserts them through
 * MuvPostDaoImpl in one transaction. Every exit path clears the module's page-loading flag in
 * PreferenceStore, so the flag ends false whether the run stores posts, finds none or fails.
 */
package com.alnetro.app.service.wordpress.muv;

import android.content.Context;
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
import app.post.cache.MuvPostDaoImpl;
import app.model.post.muv.MuvPost;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MuvPostSyncWorker extends Worker {

    public MuvPostSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        // When "module_id" is absent, -1 is used. That value is still passed to PreferenceStore
        // and stamped on every stored row.
        int moduleId = getInputData().getInt("module_id", -1);

        HashMap<String, Object> wrokerData = new HashMap<>();
        // This is the only key in the failure output. putAll copies the map's entries into the
        // builder.
        wrokerData.put("is_has_failed", true);

        //Default Error Output Data
        Data failureData = new Data.Builder().putAll(wrokerData).build();

        try {
            ContentDao repo = ((MyApplication) context).getAppRepository();

            // Get Category ID
            String catId = getInputData().getString("cat_id");
            // Either id is null when its key is absent, and it is passed to getPosts as is.
            String catIdExclude = getInputData().getString("cat_id_exclude");
            // Get is Load More
            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            int pageNo = 1;
            if (isLoadMore) {
                // Get Page Number
                pageNo = PreferenceStore.getMuvPageNumber(context, moduleId) + 1;
            }

            int perPage = AppConfig.getApiWpMuvPerPage();

            retrofit2.Response<List<Post>> apiResponse = PostsClient.getService(context)
                    .getPosts(perPage, pageNo, catId, catIdExclude)
                    .execute();

            if (apiResponse.isSuccessful()) {

                List<Post> postList = apiResponse.body();

                // Unlike the related and search workers, an empty page here is a Success with
                // empty output. Running out of posts is not reported as an error, and the stored
                // page number stays the same.
                if (postList == null || postList.isEmpty()) {
                    Data successData = new Data.Builder().build();
                    PreferenceStore.setMuvPageLoading(context, moduleId, false);
                    return new Result.Success(successData);
                }

                // Only a load-more that returned posts advances this module's page number.
                if (isLoadMore) {
                    // Save Current Page Number
                    PreferenceStore.setMuvPageNumber(context, moduleId, pageNo);
                }

                // Insert Data On Room Database
                saveSyncedPosts(repo, postList, moduleId);
            } else {
                PreferenceStore.setMuvPageLoading(context, moduleId, false);
                return new Result.Failure(failureData);
            }
        } catch (Exception e) {
            // The exception path clears the loading flag too, so a failed run does not leave it
            // set.
            PreferenceStore.setMuvPageLoading(context, moduleId, false);
            return new Result.Failure(failureData);
        }

        Data successData = new Data.Builder().build();
        // On success, the flag is cleared only after saveSyncedPosts has returned.
        PreferenceStore.setMuvPageLoading(context, moduleId, false);
        return new Result.Success(successData);
    }

    /**
     * Converts each Post in its own try, so a post that throws while its fields are read is
     * skipped and the others are still inserted.
     */
    public final void saveSyncedPosts(ContentDao repo, List<Post> postList, int moduleId) {
        List<MuvPost> muvPostList = new ArrayList<>();

        for (Post post : postList) {

            try {
                MuvPost muvPost = new MuvPost();

                String title = post.title.rendered;
                long dateMillis = HtmlUtils.toMillis(post.date, false);
                String postContent = EntryHtmlBuilder.buildEntryContent(post.content.rendered);

                // ✅ Extract rawStream JSON dari content HTML
                String rawStream = EntryHtmlBuilder.extractStreamJson(post.content.rendered);

                // The thumbnail comes from the built content first, then from an image-like
                // featured media URL, then from the stream's thumb.
                String thumbnailUrl = EntryHtmlBuilder.extractThumbnail(postContent);

                // ✅ Kalau thumbnailUrl masih kosong, fallback ke featuredMediaUrl dari API
                if (TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    // The lower-cased URL only has to contain an image extension somewhere, so
                    // "banner.GIF" qualifies.
                    String u = post.featuredMediaUrl.toLowerCase();
                    // Pastikan hanya fallback kalau link memang gambar, bukan video
                    if (u.contains(".jpg") || u.contains(".jpeg") || u.contains(".png") || u.contains(".gif")) {
                        thumbnailUrl = post.featuredMediaUrl;
                    }
                }

                // Parse rawStream JSON
                String videoDuration = "";
                String posterUrl = "";
                String iframeSrc = "";
                boolean hasIframe = false;

                if (!TextUtils.isEmpty(rawStream)) {
                    try {
                        // Parsing errors are swallowed. Fields set before the failure keep their
                        // values and the post is saved anyway.
                        StreamData streamData = new Gson().fromJson(rawStream, StreamData.class);
                        if (streamData != null) {
                            // Ambil title dari stream kalau post title kosong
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
                                if (TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(streamData.xData.thumb)) {
                                    thumbnailUrl = streamData.xData.thumb;
                                }
                                if (!TextUtils.isEmpty(streamData.xData.iframeSrc)) {
                                    hasIframe = true;
                                    iframeSrc = streamData.xData.iframeSrc;
                                }
                                // Kalau postContent kosong, pakai description dari stream sebagai konten
                                j.a.j.b safelist = j.a.j.b.d();
                                safelist.c("h1", "h2", "h3", "h4", "h5", "h6");
                                safelist.h("a");
                                // The stream description is added only when g.a.l returns empty
                                // for the built content with this safelist.
                                if (TextUtils.isEmpty(g.a.l(postContent, safelist)) && !TextUtils.isEmpty(streamData.xData.description)) {
                                    postContent = postContent + streamData.xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Fallback: gunakan thumbnail sebagai poster kalau poster masih kosong
                if (TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(thumbnailUrl)) {
                    posterUrl = thumbnailUrl;
                }

                String tagsString = "";
                List<Integer> postTagList = post.tags;
                if (postTagList != null && !postTagList.isEmpty()) {
                    // Tag ids [4, 15] are stored as "4,15". Missing or empty tags give "".
                    tagsString = TextUtils.join(",", postTagList);
                }

                muvPost.postId = post.id;
                // Links the row to the module it was fetched for; this is -1 when no module id was
                // supplied.
                muvPost.muvModuleId = moduleId;
                muvPost.title = title;
                muvPost.date = post.date;
                muvPost.dateMillis = dateMillis;
                muvPost.content = postContent;
                muvPost.format = post.format;
                muvPost.duration = videoDuration;
                muvPost.posta = posterUrl;
                muvPost.thumb = thumbnailUrl;
                muvPost.thumbFull = thumbnailUrl;
                muvPost.videoUrl = iframeSrc;
                muvPost.streamData = rawStream;
                muvPost.isIFrame = hasIframe ? 1 : 0;
                muvPost.url = post.link;
                muvPost.tags = tagsString;
                muvPost.timestamp = System.currentTimeMillis();
                muvPostList.add(muvPost);

            } catch (Exception ignored) {
            }
        }

        if (!muvPostList.isEmpty()) {
            // Insert all synced posts in a single transaction
            MuvPostDaoImpl muvPostDao = (MuvPostDaoImpl) repo.database.muvPostDao();
            muvPostDao.database.assertNotSuspendingTransaction();
            muvPostDao.database.beginTransaction();
            try {
                muvPostDao.insertAdapter.insert(muvPostList);
                muvPostDao.database.setTransactionSuccessful();
            } finally {
                muvPostDao.database.endTransaction();
            }
        }
    }
}
