/*
 * Fetches WordPress posts related to one post and stores them as MubPostEntry rows. doWork picks
 * the page (the next stored page on load-more, else page 1). It adds category and exclusion
 * filters from the first row of each module table only when the stored API base URL equals all
 * three module base URLs. It calls the related-posts endpoint synchronously and hands the result
 * to saveRelatedPosts. That method turns each post's rendered HTML and embedded stream JSON into
 * one row, then bulk-inserts the rows.
 */
package com.alnetro.app.service.wordpress;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.api.wordpress.model.Post;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;

import app.config.AppConfig;
import app.ads.ContentDao;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.ads.model.MubPostEntry;
import api.wordpress.WpApiClient;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;
import com.alnetro.app.html.EntryHtmlBuilder;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WpPostRelatedWorker extends Worker {

    public WpPostRelatedWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    /**
     * Success is returned only after posts were fetched and saved; every other path, including any
     * exception, returns Failure carrying outputData.
     */
    @Override
    public ListenableWorker.Result doWork() {
        final Context context = getApplicationContext();
        Map<String, Object> output = new HashMap<>();
        // The failure output is built before any work so every Failure return shares the same data
        // with is_has_failed set to true.
        output.put("is_has_failed", true);
        final Data outputData = new Data.Builder().putAll(output).build();

        try {

            final ContentDao repository = ((MyApplication) context).getAppRepository();

            final boolean isLoadMore = getInputData().getBoolean("is_load_more", false);
            final int perPage = AppConfig.getApiWpRelatedPerPage();
            final int defPage = 1;
            int page;
            // On load-more the stored related page number plus one is requested, e.g. stored 3
            // gives page 4, and with nothing stored the default 1 gives page 2; otherwise page 1.
            if (isLoadMore) {
                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                page = sp.getInt("current_wp_page_number_related", defPage) + 1;
            } else page = defPage;

            // Id of the current post.
            final String id = String.valueOf(getInputData().getInt("post_id", 0));


            // This can be null when the key is absent; TextUtils.isEmpty treats null as empty, so
            // video exclusion still applies then.
            final String tags = getInputData().getString("is_post_tags");

            // Module filters only apply when the stored base URL matches all module endpoints
            String wpApiUrlFromPreference = PreferenceManager.getDefaultSharedPreferences(context).getString("wp_api_base_url", "");
            boolean isApiTheSame = false;
            final String wpApiBaseUrlVideo = PreferenceStore.getWpVideoApiBaseUrl(context);
            final String wpApiBaseUrlMub = PreferenceStore.getWpMubApiBaseUrl(context);
            final String wpApiBaseUrlMuv = PreferenceStore.getWpMuvApiBaseUrl(context);
            // Any mismatch leaves contentType and videoIds empty, so the request carries no module
            // filters.
            if (wpApiUrlFromPreference.equals(wpApiBaseUrlVideo) && wpApiUrlFromPreference.equals(wpApiBaseUrlMub) && wpApiUrlFromPreference.equals(wpApiBaseUrlMuv)) {
                isApiTheSame = true;
            }

            // Collect content types and post ids from the first item of each active module.

            String contentType = "";

            String videoIds = "";

            final List<VideoModule> entriesVideosFirst;
            if (isApiTheSame) {
                // Only the first video module row is read, and its exclude list is used only when
                // no tags were given.
                entriesVideosFirst = repository.getFirstVideoWordpressModule();
                if (!entriesVideosFirst.isEmpty()) {
                    VideoModule videoModule = entriesVideosFirst.get(0);
                    contentType = (!TextUtils.isEmpty(videoModule.catId)) ? videoModule.catId : "";
                    videoIds = (!TextUtils.isEmpty(videoModule.exclude) && TextUtils.isEmpty(tags)) ? videoModule.exclude : "";
                }


                if (PreferenceStore.isMubModuleEnabled(context)) {
                    final List<MubModule> entriesMubFirst = repository.getFirstMubModule();
                    if (!entriesMubFirst.isEmpty()) {
                        MubModule mubModule = entriesMubFirst.get(0);
                        // Category ids are comma-joined in module order, e.g. video catId "5" and
                        // Mub catId "7" give "5,7", while an empty video catId gives just "7".
                        if (!TextUtils.isEmpty(contentType)) {
                            if (!TextUtils.isEmpty(mubModule.catId)) {
                                contentType += "," + mubModule.catId;
                            }
                        } else {
                            if (!TextUtils.isEmpty(mubModule.catId)) {
                                contentType = mubModule.catId;
                            }
                        }
                    }
                }


                // Same joining for the Muv module, so all three present give e.g. "5,7,9"; a
                // disabled module or empty catId adds nothing.
                if (PreferenceStore.isMuvModuleEnabled(context)) {
                    final List<MuvModule> entriesMuvFirst = repository.getFirstMuvModule();
                    if (!entriesMuvFirst.isEmpty()) {
                        MuvModule muvModule = entriesMuvFirst.get(0);
                        if (!TextUtils.isEmpty(contentType)) {
                            if (!TextUtils.isEmpty(muvModule.catId)) {
                                contentType += "," + muvModule.catId;
                            }
                        } else {
                            if (!TextUtils.isEmpty(muvModule.catId)) {
                                contentType = muvModule.catId;
                            }
                        }
                    }
                }
            }


            WpApiClient.apiClient = null;
            // execute() runs the call on the worker thread; a network or conversion error throws
            // into the outer catch and yields Failure.
            final Response<List<Post>> response = WpApiClient.createApi(context).getRelatedPosts(perPage, page, tags, id, contentType, videoIds).execute();

            // A failed response and an empty or null post list both fail with the same output data.
            if (!response.isSuccessful()) return new Result.Failure(outputData);

            final List<Post> posts = response.body();

            if (posts == null || posts.isEmpty()) return new Result.Failure(outputData);

            // The page number is saved only after a successful, non-empty response, so a failed
            // load-more asks for the same page next time.
            if (isLoadMore) {
                PreferenceStore.setWpPageNumberRelated(context, page);
            }

            // saveRelatedPosts swallows per-post errors but not an insert error, which propagates
            // here and ends in Failure instead of Success.
            saveRelatedPosts(repository, posts);


            return new Result.Success();

        } catch (Exception ignored) {
        }
        return new Result.Failure(outputData);
    }

    /**
     * Builds one entry per post, skipping any post whose processing throws, then inserts all built
     * entries in a single call; with no entries nothing is inserted.
     */
    public final void saveRelatedPosts(ContentDao repository, List<Post> posts) {

        final List<MubPostEntry> entries = new ArrayList<>();

        for (Post post : posts) {
            try {

                MubPostEntry entry = new MubPostEntry();

                String title = post.title.rendered;
                final long date = HtmlUtils.toMillis(post.date, false);

                // Fetch description and image url
                String description = "";
                String image = "";
                String duration = "";
                String posterThumb = "";
                String video = "";
                boolean hasVideo = false;
                // The stream JSON is taken from the raw rendered content, separately from the
                // description built from the same HTML below.
                final String streamData = EntryHtmlBuilder.extractStreamJson(post.content.rendered);

                description = EntryHtmlBuilder.buildEntryContent(post.content.rendered);
                // Image sources are tried in order: a thumbnail in the description, then the
                // featured media URL, then the stream's thumb.
                image = EntryHtmlBuilder.extractThumbnail(description);

                if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(post.featuredMediaUrl)) {
                    // Fetch featured images
                    final String featuredMedia = post.featuredMediaUrl.toLowerCase();
                    // Matching is on the lowercased URL and by substring, so "Photo.JPG?w=300"
                    // qualifies, while the stored image keeps its original case.
                    if (featuredMedia.contains(".jpg") || featuredMedia.contains(".jpeg") || featuredMedia.contains(".png") || featuredMedia.contains(".gif")) {
                        image = post.featuredMediaUrl;
                    }
                }
                if (!TextUtils.isEmpty(streamData)) {
                    final StreamData stream;
                    try {
                        // A Gson parse error is caught here, so the post is still saved, only
                        // without the stream-derived fields.
                        stream = new Gson().fromJson(streamData, StreamData.class);
                        if (stream != null) {
                            // The stream title only fills in an empty post title; it never
                            // replaces one.
                            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(stream.title)) {
                                title = stream.title;
                            }
                            // Duration stays empty unless the stream supplies it.
                            if (!TextUtils.isEmpty(stream.duration)) {
                                duration = stream.duration;
                            }
                            final XData xData = stream.xData;
                            if (xData != null) {
                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posterThumb = xData.posta;
                                }
                                if (TextUtils.isEmpty(image) && !TextUtils.isEmpty(xData.thumb)) {
                                    image = xData.thumb;
                                }
                                if (!TextUtils.isEmpty(xData.iframeSrc)) {
                                    video = xData.iframeSrc;
                                    // isIFrame becomes 1 only when the stream has an iframeSrc.
                                    hasVideo = true;
                                }
                                // Append the stream description when the summary has no text besides headings
                                j.a.j.b safelist = j.a.j.b.d();
                                safelist.c("h1", "h2", "h3", "h4", "h5", "h6");
                                safelist.h("a");
                                if (TextUtils.isEmpty(g.a.l(description, safelist)) && !TextUtils.isEmpty(xData.description)) {
                                    description += xData.description;
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The poster falls back to the final image only after all image sources were
                // tried, so both may end empty.
                if (TextUtils.isEmpty(posterThumb) && !TextUtils.isEmpty(image)) {
                    posterThumb = image;
                }
                String categories = "";
                final List<Integer> postCats = post.tags;
                if (postCats != null && !postCats.isEmpty()) {
                    // Tag ids are joined with commas, e.g. [3, 8] becomes "3,8"; null or empty
                    // tags leave it empty.
                    categories = TextUtils.join(",", postCats);
                }

                entry.postId = post.id;
                entry.title = title;
                entry.date = post.date;
                entry.dateMillis = date;
                entry.content = description;
                entry.format = post.format;
                entry.duration = duration;
                entry.posta = posterThumb;
                entry.thumb = image;
                // Both thumbnail fields get the same image URL.
                entry.thumbFull = image;
                entry.videoUrl = video;
                entry.streamData = streamData;
                // isIFrame is 1 only when the stream supplied an iframe source; video is then that
                // source, otherwise empty.
                entry.isIFrame = (hasVideo) ? 1 : 0;
                // The timestamp is the save time, separate from the post's own date kept in date
                // and dateMillis.
                entry.timestamp = System.currentTimeMillis();
                entry.url = post.link;
                entry.tags = categories;

                entries.add(entry);
            } catch (Exception ignored) {
            }
        }

        if (!entries.isEmpty()) {
            repository.insertMubPostEntries(entries);
        }
    }
}
