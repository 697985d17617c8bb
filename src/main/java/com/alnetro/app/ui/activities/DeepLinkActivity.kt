/*
 * Resolves a deep-link URL to a post and builds a Bundle describing it, working off the main
 * thread while a progress bar is shown. DeepLinkActivity shows its layout and passes its intent to
 * a chain with success and failure listeners. DeepLinkResolver does the blocking work: it finds a
 * numeric post id from an appended xpId value, the page's shortlink, or a postid- entry, and then
 * fetches that post. Hosts found in a stored video, mub or muv base URL go through the WordPress
 * API client and buildBundleFromPost; other hosts get a raw GET whose JSON loadEntryBundle parses
 * and stores through ContentDao. The resolver holds the activity weakly and stops once it is gone
 * or finishing.
 */
package com.alnetro.app.ui.activities

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import com.google.gson.Gson
import com.alnetro.app.MyApplication
import com.alnetro.app.R
import com.alnetro.app.api.wordpress.model.Post
import com.alnetro.app.model.StreamData

import app.ads.ContentDao
import app.ui.listeners.DeepLinkBundleTask
import app.ui.listeners.DeepLinkFailureListener
import app.ui.listeners.DeepLinkSuccessListener
import app.notification.HtmlUtils
import app.notification.HttpClientFactory
import app.notification.PreferenceStore
import app.notification.AppUtils
import api.wordpress.WpApiClient
import com.alnetro.app.html.EntryHtmlBuilder
import app.internal.core.parser.JsonEntryParser

import okhttp3.OkHttpClient as e0
import okhttp3.Request as g0
import okhttp3.Response as l0
import okhttp3.Headers as y
import okhttp3.HttpUrl as z

import j.a.f.c_2

import java.lang.ref.WeakReference
import java.net.URL
import java.util.Locale
import java.util.concurrent.Executors

import retrofit2.Response as a0

class DeepLinkActivity : BaseActivity() {

    /**
     * Exposed as a plain field so the resolver can make it visible; it stays null until onCreate
     * looks it up.
     */
    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Gives the intent's data URI as a string only when the action equals
     * android.intent.action.VIEW, ignoring case, and the URI text is non-empty; a missing intent,
     * any other action or no data all give an empty string.
     */
    val deepLinkUrl: String
        get() {
            val intent = getIntent()
            if (intent != null && intent.getAction() != null && intent.getAction()!!
                    .equals("android.intent.action.VIEW", ignoreCase = true)
            ) {
                val data = intent.getData()
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    return data.toString()
                }
            }
            return ""
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set before findViewById, or the progress lookup returns null.
        setContentView(R.layout.activity_deep_link)
        progressBar = findViewById<ProgressBar>(R.id.progress)
        // The intent goes into this chain, and the success and failure listeners each receive this
        // activity.
        e.e.d.o.b.c()
            .b(getIntent())
            .f(this, DeepLinkSuccessListener(this))
            .d(this, DeepLinkFailureListener(this))
    }

    /**
     * Coming back to this activity after it was stopped always sends the user home instead of
     * showing it again.
     */
    override fun onRestart() {
        super.onRestart()
        goHome(this)
    }

    //this is async execution
    class DeepLinkResolver(activity: DeepLinkActivity, url: String) {

        /**
         * A weak reference lets the activity be collected while background work is pending; every
         * entry point checks it for null or finishing first.
         */
        @JvmField
        val activityRef: WeakReference<DeepLinkActivity>
        @JvmField
        var url: String

        /**
         * Blocking: runs page and API network calls, so it must not be read on the main thread. It
         * returns null when the activity is gone or finishing, when the URL is invalid, when no
         * post id is found, or when any step throws. Reading it also rewrites the url field, so a
         * second read sees the URL without its xpId part.
         */
        val resolvedBundle: Bundle?
            get() {
                var bundle: Bundle? = null
                try {
                    val activity = activityRef.get()
                    if (activity == null || activity.isFinishing) {
                        return null
                    }
                    val context = activity.getApplicationContext()
                    val contentDao = (context as MyApplication).appRepository
                    val httpClient =
                        HttpClientFactory.createClientWithTimeouts(true, 10L, 10L)
                    // a trailing "&xpId=" carries the post id directly
                    var postId = -1
                    // For a URL ending in "&xpId=57", url becomes the part before the marker and
                    // postId becomes 57, which skips the page lookup below. A digit string too
                    // large for Int makes toInt throw, and the outer catch returns null.
                    if (url.contains("&xpId=")) {
                        val parts = TextUtils.split(url, "&xpId=")
                        url = parts[0]
                        if (!TextUtils.isEmpty(parts[1]) && TextUtils.isDigitsOnly(parts[1]
                            )
                        ) {
                            postId = parts[1].toInt()
                        }
                    }
                    // The validity check runs on the trimmed URL, so the xpId suffix never counts
                    // toward it.
                    if (AppUtils.isInvalidUrl(url)) {
                        return null
                    }
                    if (postId == -1) {
                        // The page at url is only loaded when no id came with the URL.
                        val doc = (g.a.p(url) as c_2).b()
                        val links = doc.n0("link[rel=shortlink]")
                        val link = if (links.isEmpty()) "" else links.get(0).h("href")

                        // A shortlink such as "/?p=123" is split on "=" and its second piece,
                        // "123", becomes the id; a link with another "=" uses only the text
                        // between the first and second one.
                        if (!TextUtils.isEmpty(link) && link.contains("/?p=")) {
                            val contents = TextUtils.split(link, "=")
                            if (!TextUtils.isEmpty(contents[1]) && TextUtils.isDigitsOnly(
                                    contents[1]
                                )
                            ) {
                                postId = contents[1].toInt()
                            }
                        }

                        // if postId is still unresolved then
                        if (postId == -1) {
                            // Each string in this set that starts with "postid-" and has only
                            // digits after it sets postId, for example "postid-88" gives 88; the
                            // loop does not stop, so the last match wins.
                            val set = doc.s0().X()
                            if (!set.isEmpty()) {
                                for (c in set) {
                                    if (c.startsWith("postid-")) {
                                        val id = c.replace("postid-", "")
                                        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                                            postId = id.toInt()
                                        }
                                    }
                                }
                            }
                        }
                    }

                    try {
                        if (postId != -1) {
                            // A malformed url makes URL throw, and the inner catch leaves the
                            // bundle null.
                            val parsedUrl = URL(url)
                            val scheme = parsedUrl.getProtocol()
                            val host = parsedUrl.getHost()
                            // The deep link's scheme and host plus postId 42 produce that host's
                            // posts endpoint ending in include=42.
                            val postUrl = String.format(
                                "%s://%s/wp-json/wp/v2/posts?_embed&include=%s",
                                scheme,
                                host,
                                postId
                            )
                            val videoApiUrl =
                                PreferenceStore.getWpVideoApiBaseUrl(context)
                            val mubApiUrl =
                                PreferenceStore.getWpMubApiBaseUrl(context)
                            val muvApiUrl =
                                PreferenceStore.getWpMuvApiBaseUrl(context)
                            // A null stored base URL throws here and ends in a null bundle. The
                            // matching is a substring test, so a host appearing anywhere in a base
                            // URL counts as a match.
                            if (videoApiUrl!!.contains(host) || mubApiUrl!!.contains(
                                    host
                                ) || muvApiUrl!!.contains(host)
                            ) {
                                var baseUrl: String? = ""
                                // When more than one base URL contains the host, the video URL
                                // wins over mub, and mub wins over muv.
                                if (videoApiUrl.contains(host)) {
                                    baseUrl = PreferenceStore.getWpVideoApiBaseUrl(context)
                                } else if (mubApiUrl.contains(host)) {
                                    baseUrl = PreferenceStore.getWpMubApiBaseUrl(context)
                                } else if (muvApiUrl.contains(host)) {
                                    baseUrl = PreferenceStore.getWpMuvApiBaseUrl(context)
                                }
                                PreferenceStore.setWpApiBaseUrl(context, baseUrl)
                                // The client reference is cleared after the new base URL is saved
                                // and before createApi builds the call.
                                WpApiClient.apiClient = null
                                bundle = buildBundleFromPost(
                                    WpApiClient.createApi(context).getPost(postId).execute()
                                )
                            } else {
                                // Hosts outside the three stored API URLs are fetched directly
                                // from the built posts endpoint and handled by loadEntryBundle.
                                val response = buildRequest(httpClient, postUrl)
                                bundle =
                                    loadEntryBundle(context, response, contentDao)
                            }
                        }
                    } catch (e: Exception) {
                        bundle = null
                    }
                } catch (e: Exception) {
                    bundle = null
                }
                return bundle
            }

        init {
            activityRef = WeakReference<DeepLinkActivity>(activity)
            this.url = url
        }

        /**
         * Shows the progress bar and hands this resolver and the activity to a DeepLinkBundleTask;
         * any exception here is swallowed, leaving nothing scheduled.
         */
        fun runInBackground() {
            try {
                val activity = activityRef.get()
                if (activity == null || activity.isFinishing) {
                    return
                }
                if (activity.progressBar != null) {
                    activity.progressBar!!.setVisibility(View.VISIBLE)
                }
                // A new single-thread executor is used for each call; shutdown lets the queued
                // task run to completion and then releases the thread.
                val singleExecutor = Executors.newSingleThreadExecutor()
                singleExecutor.execute(DeepLinkBundleTask(this, activity))
                singleExecutor.shutdown()
            } catch (e: Exception) {
            }
        }

        /**
         * Parses a successful response into entries tied to the feed stored under a fixed URL, and
         * takes only the first entry. It reuses a stored entry with the same URL, or else inserts
         * one and reads it back by its new id. It returns null for an unsuccessful response, no
         * entries, a null body, or any parse or database error.
         */
        fun loadEntryBundle(
            context: Context,
            response: l0,
            contentDao: ContentDao
        ): Bundle? {
            var bundle: Bundle? = null
            try {
                if (response.isSuccessful) {
                    try {
                        val feed = contentDao.findFeedByUrl("https://deeplink.co2.fake")
                        val entries = JsonEntryParser()
                            .parseStream(context, feed, response.body!!.byteStream())
                        if (!entries.isEmpty()) {
                            // Looking the entry up by URL first keeps repeated deep links to one
                            // post from inserting duplicates.
                            var entry = contentDao.getEntryByUrl(entries[0].url)
                            if (entry == null) {
                                val entryId = contentDao.insertEntry(entries[0])
                                entry = contentDao.getEntryById(entryId)
                            }
                            if (entry != null) {
                                bundle = Bundle()
                                // cat_id comes from the feed and the other keys come from the
                                // stored entry, so entry_id is the database row id and not the
                                // post id.
                                bundle!!.putInt("cat_id", feed.id)
                                bundle!!.putInt("entry_id", entry.id)
                                bundle!!.putInt("post_id", entry.postId)
                                bundle!!.putString("title", entry.title)
                                bundle!!.putString("thumb_url", entry.thumbUrl)
                                bundle!!.putString("url", entry.url)
                            }
                        }
                    } catch (e: Exception) {
                    } finally {
                        // This closes in the inner finally, and the body is closed again in the
                        // outer finally. Both run even when parsing or the database throws.
                        response.body!!.byteStream().close()
                    }
                }
            } catch (e: Exception) {
            } finally {
                // Closing the body is wrapped on its own, so a failed close never replaces the
                // bundle already built.
                try {
                    response.body!!.close()
                } catch (e1: Exception) {
                }
            }


            return bundle
        }

        /**
         * Returns null for a null response, an unsuccessful one, for a null body, or when
         * any step throws.
         */
        fun buildBundleFromPost(response: a0<Post>?): Bundle? {
            try {
                if (response == null || !response.isSuccessful) {
                    return null
                }
                val post = response.body()
                if (post == null) {
                    return null
                }

                // The rendered title may be replaced by the stream title below when it is empty.
                var title = post.title.rendered
                val dateOriginal = post.date
                val dateMillis = HtmlUtils.toMillis(dateOriginal, false)
                val rawContent = post.content.rendered
                var simplifiedContent = EntryHtmlBuilder.buildEntryContent(rawContent)
                val xStreamData = EntryHtmlBuilder.extractStreamJson(rawContent)
                // The thumbnail falls back in order: the image found in the simplified content,
                // then the featured media URL, then xData.thumb.
                var thumb = EntryHtmlBuilder.extractThumbnail(simplifiedContent)
                if (TextUtils.isEmpty(thumb)) {
                    if (!TextUtils.isEmpty(post.featuredMediaUrl)) {
                        // Lowercasing makes the extension test ignore case, so a featured URL
                        // ending in "Cover.JPG" is accepted; any other extension leaves thumb
                        // empty.
                        val thumbLower =
                            post.featuredMediaUrl.lowercase(Locale.getDefault())
                        if (thumbLower.contains(".jpg") || thumbLower.contains(".jpeg") || thumbLower.contains(
                                ".png"
                            ) || thumbLower.contains(".gif")
                        ) {
                            thumb = post.featuredMediaUrl
                        }
                    }
                }
                var posta = ""
                var trela = ""
                var videoUrl = ""
                var isMub = false

                var isMuv = false

                var isIframe = false

                // JSON that does not parse into StreamData is swallowed by the inner catch, so the
                // post still yields a bundle without the stream fields.
                if (!TextUtils.isEmpty(xStreamData)) {
                    try {
                        val streamData = Gson().fromJson(
                            xStreamData,
                            StreamData::class.java
                        )
                        if (streamData != null) {
                            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(streamData.title)) {
                                title = streamData.title
                            }
                            TextUtils.isEmpty(streamData.duration)
                            val xData = streamData.xData
                            if (xData != null) {
                                // isMub takes xData.isLive, while posta, trela and videoUrl keep
                                // their empty defaults unless xData has non-empty values.
                                isMub = xData.isLive
                                isMuv = xData.isMuv

                                if (!TextUtils.isEmpty(xData.posta)) {
                                    posta = xData.posta
                                }
                                if (TextUtils.isEmpty(thumb) && !TextUtils.isEmpty(
                                        xData.thumb
                                    )
                                ) {
                                    thumb = xData.thumb
                                }
                                if (!TextUtils.isEmpty(xData.trela)) {
                                    trela = xData.trela
                                }
                                if (!TextUtils.isEmpty(xData.iframeSrc)) {
                                    isIframe = true
                                    videoUrl = xData.iframeSrc
                                }
                                // An error in this step leaves the content unchanged but keeps the
                                // xData fields already copied above.
                                try {
                                    // append the description when the cleaned content is empty
                                    val allowedTags = j.a.j.b.d()
                                    allowedTags.c("h1", "h2", "h3", "h4", "h5", "h6")
                                    allowedTags.h("a")
                                    val onlyTitles = g.a.l(simplifiedContent, allowedTags)
                                    if (TextUtils.isEmpty(onlyTitles) && !TextUtils.isEmpty(
                                            xData.description
                                        )
                                    ) {
                                        simplifiedContent += xData.description
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // posta falls back to the final thumbnail, so a post with a thumbnail but no
                // poster uses the thumbnail for both.
                if (TextUtils.isEmpty(posta) && !TextUtils.isEmpty(thumb)) {
                    posta = thumb
                }

                var tagString = ""
                val tags = post.tags
                if (tags != null && !tags.isEmpty()) {
                    // Tags are joined with commas in list order, so elements a and b give "a,b";
                    // null or empty tags give an empty string.
                    tagString = TextUtils.join(",", tags)
                }
                val bundle = Bundle()
                bundle.putInt("post_id", post.id)
                bundle.putString("title", title)
                bundle.putString("date", post.date)
                bundle.putLong("date_millis", dateMillis)
                bundle.putString("content", simplifiedContent)
                bundle.putString("format", post.format)
                bundle.putString("posta", posta)
                bundle.putString("thumb", thumb)
                // thumb and thumbFull always hold the same value.
                bundle.putString("thumbFull", thumb)
                bundle.putString("videoUrl", videoUrl)
                bundle.putString("trela", trela)
                bundle.putString("x_stream_data", xStreamData)
                bundle.putString("url", post.link)
                bundle.putString("tags", tagString)
                bundle.putBoolean("is_mub", isMub)
                bundle.putBoolean("is_muv", isMuv)
                bundle.putBoolean("is_iframe", isIframe)
                return bundle
            } catch (e: Exception) {
            }

            return null
        }

        /**
         * execute blocks until the response arrives, so this must run off the main thread; the
         * caller owns the returned response and has to close its body, as loadEntryBundle does.
         */
        fun buildRequest(client: e0, url: String): l0 {
            // plain GET request without headers or tags
            val request = g0.Builder().url(url).get().build()
            return client.newCall(request).execute()
        }
    }
}
