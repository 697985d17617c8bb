/*
 * Fetches one page of posts related to a given post from the WordPress REST service and stores
 * them in Room through ContentDao. doWork reads the WorkManager input and takes tag and category
 * filters from the first MUV module row. It then runs the request synchronously and passes a
 * non-empty result to saveRelatedPosts, which turns each Post into a RelatedPost row. Load-more
 * runs continue from a page number kept in shared preferences, and that number moves forward only
 * after a page actually returned posts. Each failure path ends with the same output,
 * "is_has_failed" set to true.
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
import app.main.config.ads.entity.MuvModule;
import app.post.model.RelatedPost;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class MuvPostRelatedWorker extends Worker {

    public MuvPostRelatedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Succeeds with no output data once posts were stored. Fails with failureData when the
     * response is unsuccessful, the body is null or empty, or anything in the try block throws,
     * including the cast of the application context to MyApplication.
     */
    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();

        //Default Error Output Data
        Data failureData = new Data.Builder()
                .putBoolean("is_has_failed", true)
                .build();

        try {
            ContentDao repo = ((MyApplication) getApplicationContext()).getAppRepository();

            boolean isLoadMore = getInputData().getBoolean("is_load_more", false);

            // Get WP REST API Post
            int perPage = AppConfig.getApiWpRelatedPerPage();
            int pageNo = 1;
            if (isLoadMore) {
                // Load-more asks for the page after the last saved one: a stored 3 gives page 4,
                // and a missing value counts as 1, giving page 2. A first load asks for page 1 and
                // leaves the stored number untouched.
                pageNo = PreferenceManager.getDefaultSharedPreferences(context).getInt("current_muv_page_number_related", 1) + 1;
            }
            // An absent "post_id" becomes the string "0" rather than null.
            String postId = String.valueOf(getInputData().getInt("post_id", 0));
            String postTags = getInputData().getString("is_post_tags");
            String postTagId = "";
            String postCategoryId = "";

            // Get MUV Module tag_ids And categoryId
            List<MuvModule> muvModuleList = repo.getFirstMuvModule();
            if (!muvModuleList.isEmpty()) {
                MuvModule muvModule = muvModuleList.get(0);

                if (!TextUtils.isEmpty(muvModule.catId)) {
                    postTagId = muvModule.catId;
                }

                // The module's exclude value is used only when no post tags came in the input.
                // When tags were passed, the category argument stays empty.
                if (!TextUtils.isEmpty(muvModule.exclude) && TextUtils.isEmpty(postTags)) {
                    postCategoryId = muvModule.exclude;
                }
            }

            retrofit2.Response<List<Post>> apiResponse = PostsClient.getService(context)
                    .getRelatedPosts(perPage, pageNo, postTags, postId, postTagId, postCategoryId)
                    .execute();

            if (apiResponse.isSuccessful()) {
                List<Post> postList = apiResponse.body();

                // An empty page counts as a failure here, so a load-more past the last page fails
                // and the stored page number does not change.
                if (postList == null || postList.isEmpty()) {
                    return new Result.Failure(failureData);
                }

                if (isLoadMore) {
                    // Save Current Page Number
                    PreferenceStore.setMuvPageNumberRelated(context, pageNo);
                }

                // Insert Data On Room Database
                saveRelatedPosts(repo, postList);
            } else {
                return new Result.Failure(failureData);
            }
        } catch (Exception e) {
            return new Result.Failure(failureData);
        }

        return new Result.Success();
    }

    /**
     * Each post is converted in its own try, so a post that throws while being read, such as one
     * with a null title or content object, is dropped and the rest are still kept. If every post
     * fails, nothing is inserted.
     */
    public final void saveRelatedPosts(ContentDao repo, List<Post> postList) {
        List<RelatedPost> relatedPostList = new ArrayList<>();

        for (Post post : postList) {

            try {

                RelatedPost relatedPost = new RelatedPost();

                String title = post.title.rendered;
                long dateMillis = HtmlUtils.toMillis(post.date, false);
                String postContent = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                String rawStream = EntryHtmlBuilder.extractStreamJson(post.content.rendered);
                // The thumbnail is picked in this order: the one found in the built content, then
                // the featured media URL if it looks like an image, then the stream's thumb.
                String thumbnailUrl = EntryHtmlBuilder.extractThumbnail(postContent);

                // ✅ Kalau thumbnailUrl masih kosong, fallback ke featuredMediaUrl dari API
                if (TextUtils.isEmpty(thumbnailUrl) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    // Lower-casing makes the extension test case-insensitive, and contains() lets
                    // the extension sit anywhere in the URL. So "cover.JPG?w=300" passes and
                    // "clip.mp4" does not.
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
                        // Any throw while parsing or reading the stream is swallowed by the inner
                        // catch, and the post is still stored. Values assigned before the throw
                        // are kept, because each one is set as soon as it is read.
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
                                // The built content and the safelist are passed to g.a.l. The
                                // stream description is appended only when that call returns empty
                                // and a description exists.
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
                    // With no stream poster, the poster takes the chosen thumbnail, so both fields
                    // hold the same URL.
                    posterUrl = thumbnailUrl;
                }

                String tagsString = "";
                List<Integer> postTagList = post.tags;
                if (postTagList != null && !postTagList.isEmpty()) {
                    // Tag ids become one comma-separated string: [12, 7] becomes "12,7", and a
                    // null or empty list gives "".
                    tagsString = TextUtils.join(",", postTagList);
                }

                relatedPost.postId = post.id;
                relatedPost.title = title;
                relatedPost.date = post.date;
                relatedPost.dateMillis = dateMillis;
                relatedPost.content = postContent;
                relatedPost.format = post.format;
                relatedPost.duration = videoDuration;
                relatedPost.posta = posterUrl;
                relatedPost.thumb = thumbnailUrl;
                relatedPost.thumbFull = thumbnailUrl;
                relatedPost.videoUrl = iframeSrc;
                // The raw stream JSON is stored as extracted, even when it could not be parsed.
                relatedPost.streamData = rawStream;
                relatedPost.isIFrame = hasIframe ? 1 : 0;
                relatedPost.url = post.link;
                relatedPost.tags = tagsString;
                // This is the time of this save; the post's own date is in dateMillis.
                relatedPost.timestamp = System.currentTimeMillis();
                relatedPostList.add(relatedPost);

            } catch (Exception ignored) {
            }
        }

        if (!relatedPostList.isEmpty()) {
            repo.insertMuvPostRecents(relatedPostList);
        }
    }
}
