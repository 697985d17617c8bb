/*
 * Runs a background search across the feeds returned by the repository's searchFeeds and stores
 * matching entries in the entry_search table. doWork builds one OkHttp client and calls loadFeed
 * for each feed with the search_query input. loadFeed picks a blog API URL or a site search URL,
 * issues a GET, and passes successful replies to processResponse, which parses the JSON with
 * EntrySearchParser and hands the entries to saveEntries. When the request fails with 403 or an
 * IOException, fetchAndParse repeats the fetch with Jsoup on its own executor thread, using the
 * same parser and saveEntries. saveEntries inserts entries it has not seen and rewrites the stored
 * row for entries whose feed and url already exist.
 */
package com.alnetro.app.service.feed

import android.content.Context
import android.database.Cursor
import android.text.TextUtils

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.alnetro.app.MyApplication

import app.config.AppConfig
import app.ads.ContentDao
import app.entries.data.EntrySearchDaoImpl
import app.reader.core.data.model.entity.EntrySearch
import app.reader.core.data.model.entity.Feed
import app.notification.AppUtils
import app.notification.HttpClientFactory
import app.feeds.core.parser.EntrySearchParser

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import org.jsoup.Connection
import org.jsoup.Jsoup

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

/**
 * The context property is a var so doWork can swap in applicationContext; the parser calls later
 * read this same property.
 */
class FeedSearchWorker(var context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        try {
            if (context == null) context = applicationContext
            // The cast requires the context to be MyApplication; any other context throws, and the
            // outer catch turns that into a success result.
            val myRepository = (context as MyApplication).appRepository
            // May be null; it is passed unchanged to the URL builders for every feed.
            var search_query = inputData.getString("search_query")
            try {
                val baseBuilder = HttpClientFactory.createClientWithTimeouts(true, 15L, 20L)

                // Caps the concurrent request count on the client's dispatcher at the value read
                // from AppConfig.
                baseBuilder.dispatcher.maxRequests = AppConfig.getOkhttpMaxRequests()
                val client = baseBuilder

                try {
                    val feeds: MutableList<Feed> = myRepository.searchFeeds
                    if (feeds.isNotEmpty()) {
                        // Feeds are searched one after another on the worker thread, and each
                        // feed's exception is caught, so one failing feed does not stop the rest.
                        for (entryFeedItem in feeds) {
                            try {
                                loadFeed(myRepository, client, entryFeedItem, search_query)
                            } catch (e2: Exception) {
                            }
                        }
                    }
                } catch (e2: Exception) {
                }
            } catch (e2: Exception) {
            }
        } catch (e2: Exception) {
            // Every path returns success, so WorkManager does not retry this work even when all
            // searches failed.
            return ListenableWorker.Result.success()
        }
        return ListenableWorker.Result.success()
    }

    fun loadFeed(myRepository: ContentDao, client: OkHttpClient, entryFeedItem: Feed, searchQuery: String?) {
        // TextUtils.isEmpty treats null as empty, so a feed with no blog id falls through to the
        // site search URL built from siteUrl and orderBy.
        val  apiLink:String = if (!TextUtils.isEmpty(entryFeedItem.googleBlogId)) {
            AppUtils.buildApiSearchUrl(searchQuery, entryFeedItem.googleBlogId)
        } else {
            AppUtils.buildSiteSearchUrl(searchQuery, entryFeedItem.siteUrl, entryFeedItem.orderBy)
        }
        try {
            val response = executeGet(client, apiLink)
            // On HTTP 403, fetch the results again in the background with a desktop browser user agent.
            if (!response.isSuccessful && response.code == 403) {
                // A new three-thread pool is made per fallback; shutdown still lets the one
                // submitted task finish but rejects more, so loadFeed returns without waiting for
                // the result.
                val executor: ExecutorService =
                    Executors.newFixedThreadPool(3)
                executor.execute { fetchAndParse(myRepository, entryFeedItem, searchQuery) }
                executor.shutdown()
            }
            // On a 403 this still runs, but because the response is unsuccessful it only closes
            // the body, leaving the background fetch as the only source of results.
            processResponse(response, myRepository, entryFeedItem)
        } catch (e: IOException) {
            // An IOException from executeGet, such as a timeout or network failure, takes the same
            // Jsoup fallback; other exceptions propagate to the per-feed catch in doWork.
            val executor: ExecutorService =
                Executors.newFixedThreadPool(3)
            executor.execute { fetchAndParse(myRepository, entryFeedItem, searchQuery) }
            executor.shutdown()
        }
    }

    /**
     * Runs on an executor thread, so it can still be saving entries after doWork has already
     * returned; every failure, including a Jsoup error status, ends silently in the catch.
     */
    fun fetchAndParse(
        myRepository: ContentDao,
        entryFeedItem: Feed,
        searchQuery: String?
    ) {
        try {
            // This follows the same rule as loadFeed and processResponse: a non-empty blog id means
            // the reply is a JSON object, otherwise it is a JSON array. All three places must
            // agree.
            val isRestApi = !TextUtils.isEmpty(entryFeedItem.googleBlogId)
            val url: String = if (isRestApi) {
                AppUtils.buildApiSearchUrl(searchQuery, entryFeedItem.googleBlogId)
            } else {
                AppUtils.buildSiteSearchUrl(searchQuery, entryFeedItem.siteUrl, entryFeedItem.orderBy)
            }
            //Let's fetch it now
            var fetchUrl: Connection = Jsoup.connect(url)
            // Without this, Jsoup rejects responses whose content type is not HTML or XML, and
            // these replies are JSON.
            fetchUrl = fetchUrl.ignoreContentType(true)
            fetchUrl = fetchUrl.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
            // Ten seconds converted to milliseconds gives 10000, the int Jsoup expects.
            fetchUrl = fetchUrl.timeout(TimeUnit.SECONDS.toMillis(10).toInt())
            val rawBody: String = fetchUrl.execute().body()
            val entries =
                if (isRestApi) {
                    // The raw response text is read directly, so the JSON is not parsed as HTML.
                    val jsonObject = JSONObject(rawBody)
                    EntrySearchParser().parseObject(context, entryFeedItem, jsonObject)
                } else {
                    val jsonArray = JSONArray(rawBody)
                    EntrySearchParser().parseArray(context, entryFeedItem, jsonArray)
                }
            saveEntries(myRepository, entries)
        } catch (ignored: Exception) {
            //Do nothing
        }
    }

    /**
     * Runs the call synchronously and returns the open response; the caller must close its body,
     * and toHttpUrl throws IllegalArgumentException for a malformed URL.
     */
    @Throws(Exception::class)
    fun executeGet(client: OkHttpClient, url: String): Response {

        val request = Request.Builder().url(url.toHttpUrl()).build()

        val response = client.newCall(request).execute()
        return response
    }

    /**
     * Sorts each parsed entry three ways, checked only against rows already stored: a stored row
     * with the same feed and url means update, a stored row with the same feed, title and date
     * means skip, and anything else is inserted. For example, an entry with a new url but an
     * already stored title and date is dropped.
     */
    fun saveEntries(myRepository: ContentDao, entriesArrayList: List<EntrySearch>) {
        if (entriesArrayList.isNotEmpty()) {
            //Process entry list
            val entriesList: MutableList<EntrySearch> =
                ArrayList()
            val feedFoundList: ArrayList<EntrySearch> =
                ArrayList()
            for (entryObj in entriesArrayList) {
                //If found by url, update
                var found = false
                try {
                    // A failing count query is treated as not found, so the entry goes on to the
                    // title and date check.
                    if (myRepository.countEntrySearchByFeedAndUrl(entryObj.feedId, entryObj.url) > 0) {
                        found = true
                    }
                } catch (ignored: Exception) {
                }
                if (!found) {
                    // Entries already stored with the same title and date are left untouched
                    var foundByTitle = false
                    try {
                        if (myRepository.countEntrySearchByFeedTitleDate(
                                entryObj.feedId,
                                entryObj.title,
                                entryObj.date
                            ) > 0
                        ) foundByTitle = true
                    } catch (ignored: Exception) {
                    }
                    if (!foundByTitle) {
                        entriesList.add(entryObj)
                    }
                } else {
                    //Found
                    //Then update
                    //Look it up by url & feed ID
                    val feedId = entryObj.feedId
                    val url = entryObj.url
                    // The generated DAO implementation is cast to so its database and update
                    // adapter can be used directly.
                    val entrySearchDao = myRepository.database.entrySearchDao() as EntrySearchDaoImpl
                    // The second argument reserves two bind slots; bind indexes start at 1, so
                    // feed id is 1 and url is 2.
                    val query = RoomSQLiteQuery.acquire(
                        "SELECT * FROM entry_search WHERE feed_id = ? AND url = ? LIMIT 1",
                        2
                    )
                    query.bindLong(1, feedId.toLong())
                    if (url == null) {
                        query.bindNull(2)
                    } else {
                        query.bindString(2, url)
                    }
                    entrySearchDao.database.assertNotSuspendingTransaction()
                    // Reads the row synchronously on this thread with no cancellation signal.
                    val cursor: Cursor = roomQuery(entrySearchDao.database, query, false, null)
                    var foundItem: EntrySearch? = null
                    try {
                        // Column indexes are looked up by name and throw if a column is missing,
                        // which skips the rest of the batch.
                        val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                        val cursorIndexOfFeedId = getColumnIndexOrThrow(cursor, "feed_id")
                        val cursorIndexOfPostId = getColumnIndexOrThrow(cursor, "postId")
                        val cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
                        val cursorIndexOfAuthor = getColumnIndexOrThrow(cursor, "author")
                        val cursorIndexOfDate = getColumnIndexOrThrow(cursor, "date")
                        val cursorIndexOfDateMillis = getColumnIndexOrThrow(cursor, "dateMillis")
                        val cursorIndexOfTimeStamp = getColumnIndexOrThrow(cursor, "timeStamp")
                        val cursorIndexOfUrl = getColumnIndexOrThrow(cursor, "url")
                        val cursorIndexOfThumbUrl = getColumnIndexOrThrow(cursor, "thumbUrl")
                        val cursorIndexOfContent = getColumnIndexOrThrow(cursor, "content")
                        val cursorIndexOfExcerpt = getColumnIndexOrThrow(cursor, "excerpt")
                        val cursorIndexOfIsUnread = getColumnIndexOrThrow(cursor, "isUnread")
                        val cursorIndexOfIsBookmarked = getColumnIndexOrThrow(cursor, "isBookmarked")
                        val cursorIndexOfFeedTitle = getColumnIndexOrThrow(cursor, "feedTitle")
                        val cursorIndexOfIsShowInHome = getColumnIndexOrThrow(cursor, "isShowInHome")
                        val cursorIndexOfIsVisitWebsite = getColumnIndexOrThrow(cursor, "isVisitWebsite")
                        // LIMIT 1 means at most the first row is read.
                        if (cursor.moveToFirst()) {
                            val item = EntrySearch()
                            item.id = cursor.getInt(cursorIndexOfId)
                            item.feedId = cursor.getInt(cursorIndexOfFeedId)
                            item.postId = cursor.getInt(cursorIndexOfPostId)
                            item.title = cursor.getString(cursorIndexOfTitle)
                            item.author = cursor.getString(cursorIndexOfAuthor)
                            item.date = cursor.getString(cursorIndexOfDate)
                            item.dateMillis = cursor.getLong(cursorIndexOfDateMillis)
                            item.timeStamp = cursor.getLong(cursorIndexOfTimeStamp)
                            item.url = cursor.getString(cursorIndexOfUrl)
                            item.thumbUrl = cursor.getString(cursorIndexOfThumbUrl)
                            item.content = cursor.getString(cursorIndexOfContent)
                            item.excerpt = cursor.getString(cursorIndexOfExcerpt)
                            item.isUnread = cursor.getInt(cursorIndexOfIsUnread)
                            item.isBookmarked = cursor.getInt(cursorIndexOfIsBookmarked)
                            item.feedTitle = cursor.getString(cursorIndexOfFeedTitle)
                            item.isShowInHome = cursor.getInt(cursorIndexOfIsShowInHome)
                            item.isVisitWebsite = cursor.getInt(cursorIndexOfIsVisitWebsite)
                            foundItem = item
                        } else {
                            foundItem = null
                        }
                    } finally {
                        // Runs even if reading fails, so the cursor is closed and the query
                        // returned to Room's pool.
                        cursor.close()
                        query.release()
                    }
                    val newItem = EntrySearch()
                //STATIC IDS
                    newItem.id = foundItem!!.id
                    newItem.feedId = foundItem.feedId
                    // Feed title and display flags come from the fresh entry, while id and feed id
                    // stay from the stored row so the update targets it.
                    newItem.feedTitle = entryObj.feedTitle
                    newItem.isShowInHome = entryObj.isShowInHome
                    newItem.isVisitWebsite = entryObj.isVisitWebsite
                    //Set new values
                    newItem.title = entryObj.title
                    newItem.author = entryObj.author
                    // Date, timestamps and url keep their stored values, while title, author,
                    // thumbnail, content and excerpt take the fresh values.
                    newItem.date = foundItem.date
                    newItem.dateMillis = foundItem.dateMillis
                    newItem.timeStamp = foundItem.timeStamp
                    newItem.url = foundItem.url
                    newItem.thumbUrl = entryObj.thumbUrl
                    newItem.content = entryObj.content
                    newItem.excerpt = entryObj.excerpt
                    //Read / Bookmark
                    newItem.isUnread = foundItem.isUnread
                    newItem.isBookmarked = foundItem.isBookmarked
                    //Add Into List for Updating
                    feedFoundList.add(newItem)
                }
            }
            if (entriesList.isNotEmpty()) {
                // New entries are written in one batch after the loop, so the lookups above never
                // see other entries from the same batch.
                myRepository.insertEntrySearches(entriesList)
            }
            if (feedFoundList.isNotEmpty()) {
                val entrySearchDao = myRepository.database.entrySearchDao() as EntrySearchDaoImpl
                entrySearchDao.database.assertNotSuspendingTransaction()
                // All updates share one transaction; the update adapter matches each item by its
                // primary key.
                entrySearchDao.database.beginTransaction()
                try {
                    entrySearchDao.updateAdapter.handleMultiple(feedFoundList)
                    // If handleMultiple throws, this line is skipped and endTransaction rolls the
                    // whole batch back.
                    entrySearchDao.database.setTransactionSuccessful()
                } finally {
                    entrySearchDao.database.endTransaction()
                }
            }
        }
    }

    /**
     * Only successful responses are parsed; every response, successful or not, has its body closed
     * in the finally blocks.
     */
    fun processResponse(response: Response, myRepository: ContentDao, entryFeedMetaData: Feed) {
        try {
            if (response.isSuccessful) {
                val isRestApi = !TextUtils.isEmpty(entryFeedMetaData.googleBlogId)
                try {
                    // A null body throws here and is caught below, so nothing is saved for this
                    // feed.
                    val body: ResponseBody = response.body!!
                    val entriesArrayList: List<EntrySearch>
                    if (isRestApi) {
                        // The whole body is read into a string before parsing; a blog id means a
                        // JSON object, otherwise a JSON array, the same rule fetchAndParse uses.
                        val jsonObject = JSONObject(AppUtils.readToString(body.byteStream()))
                        entriesArrayList = EntrySearchParser()
                            .parseObject(context, entryFeedMetaData, jsonObject)
                    } else {
                        val jsonArray = JSONArray(AppUtils.readToString(body.byteStream()))
                        entriesArrayList = EntrySearchParser()
                            .parseArray(context, entryFeedMetaData, jsonArray)
                    }
                    saveEntries(myRepository, entriesArrayList)
                } catch (e: Exception) {
                } finally {
                    //Ensure closing
                    try {
                        response.body!!.byteStream().close()
                    } catch (ignored: Exception) {
                    }
                }
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                // Closing the body also releases the connection; errors from a missing or already
                // closed body are ignored.
                response.body!!.close()
            } catch (ignored: Exception) {
            }
        }
    }
}
