package com.alnetro.app.service.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alnetro.app.MyApplication;

import app.config.AppConfig;
import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;
import app.reader.core.data.model.entity.Feed;
import app.notification.HttpClientFactory;
import app.notification.PreferenceStore;
import app.internal.core.parser.HtmlEntryParser;
import app.internal.core.parser.JsonEntryParser;
import app.service.sync.FeedSyncCallback;

import e.e.d.y.g_2;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import j.a.f.c_2;
import j.a.h.f_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Loads feed entries into ContentDao and trims the stored entries to a size limit. The first feed
 * is fetched in place; later feeds go through FeedSyncCallback.
 */
public class FeedSyncWorker extends Worker {

    /**
     * Counts the insert batches that toggled the toolbar flag. It starts at 1 and belongs to this
     * worker instance, so each run starts counting again.
     */
    public int topPageCount = 1;
    // Holds the context of the current application state
    public Context context;

    /**
     * Creates the worker with the given context and worker parameters.
     */
    public FeedSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    /** Syncs every feed once now, as the periodic work does. */
    public static void startSync(Context context) {
        androidx.work.WorkManager.getInstance(context).enqueue(new androidx.work.OneTimeWorkRequest.Builder(FeedSyncWorker.class).build());
    }

    /**
     * Fetches the feeds of one category, or all feeds to fetch, and stores their entries.
     */
    @Override
    public ListenableWorker.Result doWork() {
        try {
            if (context == null) {
                this.context = getApplicationContext();
            }

            final ContentDao repository = ((MyApplication) context).getAppRepository();
            // Get input data from builder
            final int catIdToFetch = getInputData().getInt("cat_id", 0);
           /* Check whether the fetched data is a category or all items
            and sync processes the requests respective*/
            final boolean isCategoryToFetch = getInputData().getBoolean("is_category", false);

            OkHttpClient client = HttpClientFactory.createClientWithTimeouts(true, 15L, 20L);
            client.dispatcher().setMaxRequests(AppConfig.getOkhttpMaxRequests());

            final List<Feed> feeds;
            if (isCategoryToFetch) {
                feeds = repository.getFeedsByCategory(catIdToFetch);
            } else {
                feeds = repository.getFeedsToFetch();
            }

            // With no feeds the run reports failure. Every later path reports success, including
            // an exception outside the per-feed loop.
            if (feeds.isEmpty()) return new Result.Failure();

            boolean isFirstRequest = true;

            for (final Feed feed : feeds) {
                try {
                    // Feeds with a null or empty URL are skipped and don't use up the
                    // first-request slot.
                    if (TextUtils.isEmpty(feed.feedUrl)) continue;

                    if (isFirstRequest) {
                        // The first feed is fetched synchronously, the others are queued.
                        isFirstRequest = false;
                        // Encode URL to avoid invalid URL
                        final String feedEncodeUrl = Uri.encode(feed.feedUrl, "@=&*+-_.,:!?()/~'%");
                        // An IOException falls back to a synchronous fetchFeed of the same feed.
                        // Any other exception goes to the per-feed catch, and the refresh flag is
                        // then not set.
                        try {
                            // Lets the IOException of execute() be caught; the call doesn't declare it.
                            if (false) {
                                throw (IOException) null;
                            }
                            handleResponse(client.newCall(buildGetRequest(feedEncodeUrl)).execute(), repository, feed);
                        } catch (IOException ignored) {
                            fetchFeedMaybeAsync(repository, feed, false);
                        }

                        // Set the category refresh flag even if request fails
                        PreferenceStore.setCategoryRefreshed(context, catIdToFetch, true);

                    } else {
                        // Encode URL to avoid invalid URL
                        final String feedEncodeUrl = Uri.encode(feed.feedUrl, "@=&*+-_.,:!?()/~'%");
                        Call call = client.newCall(buildGetRequest(feedEncodeUrl));
                        FeedSyncCallback feedSyncCallback = new FeedSyncCallback(this, feedEncodeUrl, repository, feed);
                        call.enqueue(feedSyncCallback);

                    }

                } catch (Exception e) {
                    // A failure in one feed is logged and the loop goes on with the next.
                    e.printStackTrace();
                }
            }
            return new Result.Success();

        } catch (Exception ex) {
            return new Result.Success();
        }
    }


    /**
     * Fetches one feed without the client used in doWork and saves what parses. Every exception,
     * including one from saving, is swallowed, so nothing is stored on failure.
     */
    public final void fetchFeed(ContentDao repository, Feed feed) {
        try {

            // Type 1 is parsed as a JSON array; every other type is parsed as HTML.
            final boolean isFeedJsonType = feed.isJson == 1;

            // Encode URL to avoid invalid URL
            final String fetchUrlFinal = Uri.encode(feed.feedUrl, "@=&*+-_.,:!?()/~'%");
            f_2 response;

            c_2 connection = (c_2) g.a.p(fetchUrlFinal);
            connection.c(true);
            connection.e("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36");
            // 10 seconds become 10000 ms.
            int timeout = (int) TimeUnit.SECONDS.toMillis(10);
            connection.d(timeout);
            response = connection.b();

            List<Entry> entriesHTMl;
            if (isFeedJsonType) {
                JsonEntryParser jsonEntryParser = new JsonEntryParser();
                JSONArray jsonArray = new JSONArray(response.s0().q0());
                entriesHTMl = jsonEntryParser.parseJsonArray(context, feed, jsonArray);
            } else {
                HtmlEntryParser htmlEntryParser = new HtmlEntryParser();
                entriesHTMl = htmlEntryParser.parseDocument(context, feed, response);
            }
            saveFeedItems(repository, entriesHTMl);

        } catch (Exception ignored) {
        }

    }


    // Fallback this request when the main fetch fails with exception.

    public final void fetchFeedMaybeAsync(ContentDao repository, Feed feed, boolean isAsync) {


        if (isAsync) {

            // Each async call creates its own pool of three threads. The caller doesn't wait for
            // the fetch to finish.
            ExecutorService executor = Executors.newFixedThreadPool(3);
            executor.execute(() -> fetchFeed(repository, feed));
            executor.shutdown();

        } else {

            fetchFeed(repository, feed);

        }
    }

    // Builds a plain GET request without extra headers or tags.
    public final Request buildGetRequest(String url) {
        Headers.Builder headersBuilder = new Headers.Builder();
        HttpUrl httpUrl = HttpUrl.get(url);
        Headers headers = headersBuilder.build();
        return new Request.Builder().url(httpUrl).headers(headers).get().build();
    }

    public final void handleResponse(Response response, ContentDao repository, Feed feed) {
        try {
            // When the response failed with 403, the feed is fetched again in the background. The
            // parse below runs only for a successful response.
            if (!response.isSuccessful() && response.code() == 403) {
                fetchFeedMaybeAsync(repository, feed, true);
            }

            if (response.isSuccessful()) {
                final boolean isFeedJsonType = feed.isJson == 1;

                List<Entry> entriesHTMl;

                try {
                    if (isFeedJsonType) {
                        JsonEntryParser jsonParser = new JsonEntryParser();
                        entriesHTMl = jsonParser.parseStream(context, feed, response.body().byteStream());
                    } else {
                        HtmlEntryParser htmlParser = new HtmlEntryParser();
                        entriesHTMl = htmlParser.parseStream(context, feed, response.body().byteStream());
                    }

                    saveFeedItems(repository, entriesHTMl);
                } finally {
                    // The body stream and the body itself are closed in separate finally blocks, so
                    // a parse failure still closes both.
                    response.body().byteStream().close();
                }
            }
        } catch (Exception e2) {
            // Ignore errors
        } finally {
            try {
                response.body().close();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Saves the fetched and parsed items to the Repository
     */
    public final void saveFeedItems(ContentDao repository, List<Entry> items) {
        // An empty list returns before trimming and before the read and bookmark states are
        // re-applied.
        if (items.isEmpty()) return;

        final List<Entry> itemsInsert = new ArrayList<>();
        final List<Entry> itemsUpdate = new ArrayList<>();

        Entry savedItem;
        boolean alreadyExists;

        for (Entry item : items) {
            alreadyExists = false;
            try {
                // A failed lookup counts as "not found", so the item moves on to the title/date
                // check or is inserted.
                if (repository.countEntriesByFeedAndUrl(item.feedId, item.url) > 0) {
                    alreadyExists = true;
                }
            } catch (Exception ignored) {
            }
            if (!alreadyExists) {
                // Check if item already exists by its title and date of publication.
                try {
                    if (repository.countEntriesByFeedTitleDate(item.feedId, item.title, item.date) > 0) {
                        alreadyExists = true;
                    }
                } catch (Exception ignored) {
                }
                // An item that matches only by title and pubDate is neither inserted nor updated.
                if (!alreadyExists) {
                    itemsInsert.add(item);
                }
            } else {
                // Retrieve item state before update...
                savedItem = repository.getEntryByFeedAndUrl(item.feedId, item.url);

                // Update item data but keep the saved item's identity and state fields.
                Entry itemUpdate = new Entry();
                // id, feedId, pubDate, addedAt, link, isRead and isBookmark come from the stored
                // row; every other field comes from the fresh item.
                itemUpdate.id = savedItem.id;
                itemUpdate.feedId = savedItem.feedId;
                itemUpdate.feedTitle = item.feedTitle;
                itemUpdate.isShowInHome = item.isShowInHome;
                itemUpdate.isVisitWebsite = item.isVisitWebsite;
                itemUpdate.title = item.title;
                itemUpdate.excerpt = item.excerpt;
                itemUpdate.date = savedItem.date;
                itemUpdate.dateMillis = savedItem.dateMillis;
                itemUpdate.url = savedItem.url;
                itemUpdate.thumbUrl = item.thumbUrl;
                itemUpdate.content = item.content;
                itemUpdate.author = item.author;
                itemUpdate.isUnread = savedItem.isUnread;
                itemUpdate.isBookmarked = savedItem.isBookmarked;

                itemsUpdate.add(itemUpdate);
            }
        }
        if (!itemsInsert.isEmpty()) {
            // Bulk insert new items.
            repository.insertEntriesGetIds(itemsInsert);
            int numCountToScrollToTop = (int) g_2.c().d("num_count_to_scroll_to_top");
            // Values below 1 fall back to 2. With 2, topPageCount goes 1 → 2 → 3, so only the
            // first two insert batches toggle the flag.
            if (numCountToScrollToTop < 1) numCountToScrollToTop = 2;
            if (topPageCount <= numCountToScrollToTop) {
                topPageCount++;
                PreferenceStore.toggleToolbarClicked(context);
            }
        }

        if (!itemsUpdate.isEmpty()) {
            // Bulk update modified items.
            repository.insertEntries(itemsUpdate);
        }

        // Delete items past the storage limit.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int itemsStorageLimit = sp.getInt("items_storage_limit", 500);
        List<Integer> itemIdsAll = new ArrayList<>();
        try {
            itemIdsAll = repository.getAllEntryIds();
        } catch (Exception ignored) {
        }
        if (!itemIdsAll.isEmpty() && itemIdsAll.size() > itemsStorageLimit) {
            // Keeps the first limit ids in the order returned. With 503 ids and a limit of 500,
            // indices 500 to 502 are deleted. A list exactly at the limit is left alone.
            itemsStorageLimit--;
            try {
                List<Integer> itemIdsDelete = new ArrayList<>();
                for (int i = 0; i < itemIdsAll.size(); i++) {
                    if (i > itemsStorageLimit) {
                        itemIdsDelete.add(itemIdsAll.get(i));
                    }
                }
                repository.deleteEntriesByIds(itemIdsDelete);
            } catch (Exception ignored) {
            }
        }

        // Re-apply the read state by URL.
        List<String> readUrlsAll;
        try {
            readUrlsAll = repository.getReadUrls();
        } catch (Exception ignored) {
            // If the read URLs can't be loaded, the bookmark state isn't re-applied either.
            return;
        }

        // Re-apply the bookmark state by URL.
        List<String> bookmarkUrlsAll;
        try {
            if (!readUrlsAll.isEmpty()) {
                // If this update throws, the bookmark URLs are never read and their state isn't
                // re-applied.
                repository.updateUnreadByUrls(0, readUrlsAll);
            }
            bookmarkUrlsAll = repository.getBookmarkedUrls();
        } catch (Exception ignored) {
            return;
        }

        try {
            if (!bookmarkUrlsAll.isEmpty()) {
                repository.updateBookmarkByUrls(1, bookmarkUrlsAll);
            }
        } catch (Exception ignored) {
        }
    }
}
