/*
 * Background work that turns a routed push into a notification. doWork first refreshes remote
 * config. It then either shows a plain notification from the push fields
 * (showNewPostNotification), or, for a link to one of the saved WordPress hosts, finds the post id
 * in the linked page, fetches that post through WpApiClient, flattens it into a Bundle
 * (buildPostBundle), filters it by excluded categories (shouldNotify) and shows a richer
 * notification (showVideoNotification). buildPostBundle must run before shouldNotify, because it
 * stores the post's categories in categoryIds, which shouldNotify reads.
 */
package com.alnetro.app.service;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import com.alnetro.app.api.wordpress.model.Post;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;

import app.config.AppConfig;
import api.wordpress.WpApiClient;
import app.ads.ContentDao;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.AppUtils;
import app.notification.BigPictureNotificationTarget;
import app.notification.HtmlUtils;
import app.notification.NotificationHelper;
import app.notification.NotificationImageTarget2;
import app.notification.PreferenceStore;
import app.notification.PostNotificationHelper;

import j.a.h.f_2;

import java.net.URL;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Response;
import org.jsoup.parser.Parser;

public class NotificationWorker extends Worker {

    public final Context context;
    /**
     * Category ids of the last post parsed by buildPostBundle; it stays null until then, and a
     * null value makes shouldNotify accept the post.
     */
    public List<Integer> categoryIds;

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        try {
            AppConfig.fetchRemoteConfig(context);

            Data data = getInputData();

            // if this is not a module notification, then show simple notification
            if (!data.getBoolean("is_module_notification", false)) {
                showNewPostNotification(data);
                return ListenableWorker.Result.success();
            }

            Context appContext = getApplicationContext();
            ContentDao dao = ((MyApplication) appContext).getAppRepository();

            String launchURL = data.getString("launchURL");
            // find the post id of the linked page
            f_2 doc = ((j.a.f.c_2) g.a.p(launchURL)).b();
            j.a.h.Elements shortlinks = doc.n0("link[rel=shortlink]");
            // When the lookup yields no element, shortlink is empty and the id parse below is
            // skipped rather than failing.
            String shortlink = shortlinks.isEmpty() ? "" : shortlinks.get(0).h("href");
            int id = -1;
            if (!TextUtils.isEmpty(shortlink) && shortlink.contains("/?p=")) {
                String string = shortlink;
                String[] arr = TextUtils.split(string, "="); // URL separator
                if (!TextUtils.isEmpty(arr[1]) && TextUtils.isDigitsOnly(arr[1])) {
                    id = Integer.parseInt(arr[1]);
                }
            }
            // Fallback: any string in the set starting with "postid-" supplies the id, e.g.
            // "postid-456" gives 456; when several match, the last one iterated wins.
            if (id == -1) {
                Set<String> classes = doc.s0().X();
                if (!classes.isEmpty()) {
                    for (String c : classes) {
                        if (c.startsWith("postid-")) {
                            String i = c.replace("postid-", "");
                            if (!TextUtils.isEmpty(i)) {
                                if (TextUtils.isDigitsOnly(i)) {
                                    id = Integer.parseInt(i);
                                }
                            }
                        }
                    }
                }
            }
            // Neither source gave an id, so the push is shown as a plain notification instead.
            if (id == -1) {
                showNewPostNotification(data);
                return ListenableWorker.Result.success();
            }

            // Protocol and host come from launchURL itself; the host decides which saved base URL
            // and which module settings apply.
            URL url1 = new URL(launchURL);
            String protocol = url1.getProtocol();
            String host = url1.getHost();
            final String restApisUrl = String.format("%s://%s/wp-json/wp/v2/posts?_embed&include=%s",
                    protocol,
                    host,
                    id);

            // check this host with our saved hosts
            if (!PreferenceStore.getWpVideoApiBaseUrl(appContext).contains(host)
                    && !PreferenceStore.getWpMubApiBaseUrl(appContext).contains(host)
                    && !PreferenceStore.getWpMuvApiBaseUrl(appContext).contains(host)) {
                // Reached when launchURL's host appears in none of the three saved base URLs; the
                // match is a substring test, so the host only has to occur somewhere inside a
                // saved URL.
                showNewPostNotification(data);
                return ListenableWorker.Result.success();
            }
            // use the saved host that matches
            String mHost = "";
            // Matches are tried in video, mub, muv order, so a host found in more than one saved
            // URL picks the video one; the check above already excluded the case where none
            // matches.
            if (PreferenceStore.getWpVideoApiBaseUrl(appContext).contains(host)) {
                mHost = PreferenceStore.getWpVideoApiBaseUrl(appContext);
            }
            else {
                if (PreferenceStore.getWpMubApiBaseUrl(appContext).contains(host)) {
                    mHost = PreferenceStore.getWpMubApiBaseUrl(appContext);
                }
                else {
                    if (PreferenceStore.getWpMuvApiBaseUrl(appContext).contains(host)) {
                        mHost = PreferenceStore.getWpMuvApiBaseUrl(appContext);
                    }
                }
            }

            // Stored before the cached client is dropped and createApi is called, so the client is
            // rebuilt only after the new base URL is in place.
            PreferenceStore.setWpApiBaseUrl(appContext, mHost);
            // drop the cached client so that it is built again for this host
            WpApiClient.apiClient = null;

            Call<Post> call = WpApiClient.createApi(appContext).getPost(id);
            // execute() is a blocking Retrofit call, which is acceptable because a Worker's doWork
            // runs off the main thread; a network failure throws into the outer catch.
            Response<Post> response = call.execute();

            // buildPostBundle also fills categoryIds, so it has to run before shouldNotify; a null
            // bundle is stopped by showVideoNotification's own check.
            Bundle bundle = buildPostBundle(response);
            if (shouldNotify(appContext, dao, host)) {
                showVideoNotification(bundle, data.getString("notificationId"));
            }
        }
        catch (Exception ignored) {
        }

        // Success is returned on every path, including after an exception, so WorkManager never
        // retries a failed attempt.
        return ListenableWorker.Result.success();
    }

    /**
     * Returns null when the response is unsuccessful, has no body, or any step throws; otherwise
     * it returns a Bundle whose keys showVideoNotification reads, and it sets categoryIds as a
     * side effect.
     */
    public final Bundle buildPostBundle(Response<Post> response) {
        try {
            if (response.isSuccessful()) {
                Post entry = response.body();
                if (entry == null) {
                    return null;
                }

                String title = entry.title.rendered;
                long milliseconds = HtmlUtils.toMillis(entry.date, false);
                String format = entry.format;
                String content = EntryHtmlBuilder.buildEntryContent(entry.content.rendered);
                // The stream JSON is taken from the raw rendered HTML, while the thumbnail is
                // taken from the built content.
                String streamData = EntryHtmlBuilder.extractStreamJson(entry.content.rendered);
                String thumb = EntryHtmlBuilder.extractThumbnail(content);
                // Thumbnail fallback order is an image in the built content, then featuredMediaUrl
                // if its lowercased text contains an image extension, then xData.thumb below; e.g.
                // "PIC.JPG?w=300" matches via ".jpg".
                if (TextUtils.isEmpty(thumb)) {
                    if (!TextUtils.isEmpty(entry.featuredMediaUrl)) {
                        String pp = entry.featuredMediaUrl.toLowerCase();
                        if (pp.contains(".jpg")
                                || pp.contains(".jpeg")
                                || pp.contains(".png")
                                || pp.contains(".gif")) {
                            thumb = entry.featuredMediaUrl;
                        }
                    }
                }

                boolean isIframe = false;
                boolean isLive = false;
                boolean isMuv = false;
                String posta = "";
                String videoUrl = "";
                String trela = "";
                // Parse failures in the stream JSON are swallowed, leaving the defaults above (all
                // flags false, empty strings) in the bundle.
                if (!TextUtils.isEmpty(streamData)) {
                    try {
                        Gson gson = new Gson();
                        StreamData data = gson.fromJson(streamData, StreamData.class);
                        if (data != null) {
                            // The post's own title wins; the stream title only fills in an empty
                            // one.
                            if (TextUtils.isEmpty(title)) {
                                if (!TextUtils.isEmpty(data.title)) {
                                    title = data.title;
                                }
                            }
                            if (!TextUtils.isEmpty(data.duration)) {
                            }
                            XData xData = data.xData;
                            if (xData != null) {
                                isLive = xData.isLive;
                                isMuv = xData.isMuv;

                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posta = xData.posta;
                                }
                                if (TextUtils.isEmpty(thumb)) {
                                    if (!TextUtils.isEmpty(xData.thumb)) {
                                        thumb = xData.thumb;
                                    }
                                }

                                if (!TextUtils.isEmpty(xData.trela)) {
                                    trela = xData.trela;
                                }

                                // A non-empty iframe source becomes the video URL and sets
                                // is_iframe; otherwise videoUrl stays empty.
                                if (!TextUtils.isEmpty(xData.iframeSrc)) {
                                    isIframe = true;
                                    videoUrl = xData.iframeSrc;
                                }

                                // if description is available
                                try {
                                    // xData.description is appended only when g.a.l returns an
                                    // empty string for content with this whitelist; any exception
                                    // here leaves content as it was.
                                    j.a.j.b whitelist = j.a.j.b.d();
                                    whitelist
                                            .c("h1", "h2", "h3", "h4", "h5", "h6");
                                    whitelist
                                            .h("a");
                                    String clean = g.a.l(content, whitelist);
                                    if (TextUtils.isEmpty(clean)) {
                                        if (!TextUtils.isEmpty(xData.description)) {
                                            content = content + xData.description;
                                        }
                                    }
                                }
                                catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    catch (Exception ignored) {
                    }
                }

                // posta falls back to the final thumbnail, so it is empty only when no thumbnail
                // was found either.
                if (TextUtils.isEmpty(posta)) {
                    if (!TextUtils.isEmpty(thumb)) {
                        posta = thumb;
                    }
                }

                String tags = "";
                List<Integer> tagsList = entry.tags;
                if (tagsList != null && !tagsList.isEmpty()) {
                    // Tag ids are joined with commas, e.g. [4, 9, 15] becomes "4,9,15"; a null or
                    // empty list gives an empty string.
                    tags = TextUtils.join(",", tagsList);
                }

                // Read later by shouldNotify; when this method returns early, categoryIds keeps
                // its previous value.
                categoryIds = entry.categories;

                Bundle bundle = new Bundle();
                bundle.putInt("post_id", entry.id);
                bundle.putString("title", title);
                bundle.putString("date", entry.date);
                bundle.putLong("date_millis", milliseconds);
                bundle.putString("content", content);
                bundle.putString("format", format);
                bundle.putString("posta", posta);
                bundle.putString("thumb", thumb);
                // thumb is stored under both keys; showVideoNotification reads thumbFull.
                bundle.putString("thumbFull", thumb);
                bundle.putString("videoUrl", videoUrl);
                bundle.putString("trela", trela);
                bundle.putString("x_stream_data", streamData);
                bundle.putString("url", entry.link);
                bundle.putString("tags", tags);
                // the live flag is passed on under the "is_mub" key
                bundle.putBoolean("is_mub", isLive);
                bundle.putBoolean("is_muv", isMuv);
                bundle.putBoolean("is_iframe", isIframe);

                return bundle;
            }
        }
        catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Posts the richer notification for a post Bundle. It returns without posting if the bundle is
     * null or empty, if notifications are off, or if the matching module switch is off.
     */
    public final void showVideoNotification(Bundle bundle, String notificationId) {
        try {
            if (bundle == null || bundle.isEmpty()) {
                return;
            }
            boolean switchVideoModule = false;
            boolean isMuv = bundle.getBoolean("is_muv", false);
            boolean isMub = bundle.getBoolean("is_mub", false);
            // Module switch: is_muv selects the muv setting; otherwise is_mub, which carries the
            // live flag, selects the mub setting; otherwise the enable_video_module preference is
            // used, defaulting to false.
            if (isMuv) {
                switchVideoModule = PreferenceStore.isMuvModuleEnabled(context);
            } else {
                if (isMub) {
                    switchVideoModule = PreferenceStore.isMubModuleEnabled(context);
                } else {
                    switchVideoModule = PreferenceManager
                            .getDefaultSharedPreferences(context)
                            .getBoolean("enable_video_module", false);
                }
            }

            // All three must hold; new_video_notifications defaults to true, so only an explicit
            // opt-out blocks it.
            boolean enabled = PreferenceStore.areNotificationsEnabled(context)
                    && PreferenceManager
                    .getDefaultSharedPreferences(context)
                    .getBoolean("new_video_notifications", true)
                    && switchVideoModule;
            if (!enabled) {
                return;
            }

            // Stored so that the tag read below equals the push's notificationId, which may be
            // null.
            bundle.putString("notificationId", notificationId);
            PostNotificationHelper helper = new PostNotificationHelper(context);
            if (!bundle.isEmpty()) {
                String channelId;
                // From Android O, notification channels carry importance, so the high channel is
                // used there and setPriority only takes effect below O.
                if (AppUtils.isOreoOrAbove()) {
                    channelId = "new_posts_channel_high";
                }
                else {
                    channelId = "new_posts_channel_default";
                }

                // Determine notification priority
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(helper.appContext, channelId);
                if (!AppUtils.isOreoOrAbove()) {
                    mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                }

                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                mBuilder.setSmallIcon(R.drawable.ic_notification);
                mBuilder.setWhen(System.currentTimeMillis());
                mBuilder.setContentIntent(helper.createPendingIntent());
                mBuilder.setAutoCancel(true);

                String tag = bundle.getString("notificationId", null);
                String title = bundle.getString("title", "");
                String content = bundle.getString("content", "");
                String thumb = bundle.getString("thumbFull", "");

                // contentTitle keeps the raw title, or the notification_new_post string when the
                // title is empty; it is fixed before the HTML reduction below.
                String contentTitle = title;
                if (TextUtils.isEmpty(title)) {
                    contentTitle = helper.getResources().getString(R.string.notification_new_post);
                }

                // reduce title and content to plain text
                Parser titleParser = Parser.htmlParser();
                title = titleParser.parseInput(title, "").text();
                Parser contentParser = Parser.htmlParser();
                content = contentParser.parseInput(content, "").text();
                // Html.fromHtml(String, int) exists only from API 24 (Nougat), so older devices
                // use the single-argument form.
                if (AppUtils.isNougatOrAbove()) {
                    content = String.valueOf(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                }
                else {
                    content = String.valueOf(Html.fromHtml(content));
                }

                // if the title or the thumbnail is not available...
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(thumb)) {
                    // Title and identifiers
                    mBuilder.setContentTitle(contentTitle);
                    // Without both a title and a thumbnail there is no image to fetch, so a
                    // text-only notification goes straight to the helper.
                    helper.showNotification(mBuilder, tag);
                    return;
                }

                NotificationImageTarget2 notificationImageTarget =
                        new NotificationImageTarget2(helper,
                                mBuilder,
                                title,
                                content,
                                bundle,
                                contentTitle,
                                tag);

                // Glide's into() loads asynchronously, so this method returns before the target
                // receives the bitmap; everything the target needs is passed to its constructor.
                RequestBuilder<Bitmap> gb = Glide
                        .with(helper.getApplicationContext())
                        .asBitmap();
                gb.load(thumb);
                gb.into(notificationImageTarget);
            }
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Plain notification built from the push fields in the input Data: title, content, largeIcon
     * and bigPicture. Nothing is posted if notifications or new_post_notifications are off.
     */
    public final void showNewPostNotification(Data receivedEvent) {
        // Check if notification should be displayed
        boolean enabled = false;
        if (PreferenceStore.areNotificationsEnabled(context)
                && PreferenceManager
                .getDefaultSharedPreferences(context)
                .getBoolean("new_post_notifications", true)) {
            enabled = true;
        }
        if (!enabled) {
            return;
        }

        NotificationHelper helper = new NotificationHelper(context);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(helper.appContext, helper.getString(R.string.notification_channel_fcm_default));
        helper.applyDefaults(mBuilder);

        String title = receivedEvent.getString("title");
        String content = receivedEvent.getString("content");
        String largeIcon = receivedEvent.getString("largeIcon");
        String bigPicture = receivedEvent.getString("bigPicture");
        Bitmap bm = null;
        try {
            // submit(200, 200).get() blocks until the large icon is decoded at 200x200, which
            // doWork's background thread allows; any failure leaves bm null, and the notification
            // then has no large icon.
            bm = Glide
                    .with(helper.getApplicationContext())
                    .asBitmap()
                    .load(largeIcon)
                    .submit(200, 200).get();
        }
        catch (Exception ignored) {
        }
        // Title and identifiers
        mBuilder.setContentTitle(title);
        // Content text is set only when non-empty, while the title is set even if null.
        if (!TextUtils.isEmpty(content)) {
            mBuilder.setContentText(content);
        }
        if (!(bm == null)) {
            mBuilder.setLargeIcon(bm);
        }

        RequestBuilder<Bitmap> bigPictureTarget = Glide
                .with(helper.getApplicationContext())
                .asBitmap();

        // bigPicture loads asynchronously; the target receives the builder, the large icon, the
        // content, the input Data and the title.
        bigPictureTarget.load(bigPicture);
        bigPictureTarget.into(
                new BigPictureNotificationTarget(helper,
                        mBuilder,
                        bm,
                        content,
                        receivedEvent, title));
    }

    /**
     * Returns false only when the post has categories and one of them is in the exclude list of
     * the first stored module config for the host's module type. No categories, no config row or
     * an empty exclude list all give true.
     */
    public final boolean shouldNotify(Context context, ContentDao dao, String host) {
        // check for inclusion and exclusion of categories
        // and only show this post notification if accepted.
        if (!(categoryIds == null || categoryIds.isEmpty())) {
            boolean ok = true;
            String ecats = "";
            // The module is chosen with the same substring test and the same video, mub, muv order
            // as in doWork; only the first config row is read.
            if (PreferenceStore.getWpVideoApiBaseUrl(context).contains(host)) {
                List<VideoModule> configList = dao.getVideoModules();
                if (!configList.isEmpty()) {
                    VideoModule config = configList.get(0);
                    ecats = config.exclude;
                }
            } else if (PreferenceStore.getWpMubApiBaseUrl(context).contains(host)) {
                List<MubModule> configList = dao.getMubModules();
                if (!configList.isEmpty()) {
                    MubModule config = configList.get(0);
                    ecats = config.exclude;
                }
            } else if (PreferenceStore.getWpMuvApiBaseUrl(context).contains(host)) {
                List<MuvModule> configList = dao.getMuvModules();
                if (!configList.isEmpty()) {
                    MuvModule config = configList.get(0);
                    ecats = config.exclude;
                }
            }

            if (!TextUtils.isEmpty(ecats)) {
                // Each item must be a bare integer: Integer.parseInt throws on entries like " 7"
                // or "x", the exception leaves this method, and doWork's catch then skips the
                // video notification. Example: exclude "3,7" with categories [7, 12] returns false
                // at 7.
                String[] split = TextUtils.split(ecats, ",");
                if (split != null) {
                    for (String cat : split) {
                        int catId = Integer.parseInt(cat);
                        // catId is boxed, so contains compares by value against the Integer list.
                        if (categoryIds.contains(catId)) {
                            ok = false;
                            break;
                        }
                    }
                }
            }
            if (!ok) {
                // do not notify
                return false;
            }
        }
        return true;
    }
}
