/*
 * Builds unsaved EntrySearch rows from a feed's search response. parseObject walks a Blogger items
 * array and parseArray a WordPress post array, and each hands a post's raw fields to newEntry.
 * newEntry copies the feed's id, title and flags, marks the row unread and derives the title,
 * excerpt, dates and thumbnail. Array elements that are not JSON objects are skipped, so the
 * result can be shorter than the input.
 */
package app.feeds.core.parser;

import android.content.Context;

import com.alnetro.app.html.EntryHtmlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.notification.HtmlUtils;
import app.reader.core.data.model.entity.EntrySearch;
import app.reader.core.data.model.entity.Feed;

/**
 * Reads a feed's search results: a Blogger API answer (an object whose items are posts) or a
 * WordPress REST array of posts.
 */
public class EntrySearchParser {

    /** Blogger: items[] with id, published, url, title, content, author.displayName, images[].url. */
    public List<EntrySearch> parseObject(Context context, Feed feed, JSONObject result) {
        List<EntrySearch> entries = new ArrayList<>();
        JSONArray items = result.optJSONArray("items");
        // A response without items yields an empty list instead of an exception; missing string
        // fields read as empty strings.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject post = items.optJSONObject(i);
            if (post == null) continue;
            JSONObject author = post.optJSONObject("author");
            JSONArray images = post.optJSONArray("images");
            // Only the first image is used; when there is none, the thumbnail comes from the
            // content instead.
            JSONObject image = images == null ? null : images.optJSONObject(0);
            entries.add(newEntry(feed, 0, post.optString("title"), post.optString("url"), post.optString("published"),
                    post.optString("content"), author == null ? "" : author.optString("displayName"),
                    image == null ? null : image.optString("url")));
        }
        return entries;
    }

    /** WordPress: id, date, link, title.rendered, content.rendered, jetpack_featured_media_url. */
    public List<EntrySearch> parseArray(Context context, Feed feed, JSONArray posts) {
        List<EntrySearch> entries = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.optJSONObject(i);
            if (post == null) continue;
            // A missing id reads as 0; the thumbnail default is null, so a missing key falls back
            // to extraction from the content.
            entries.add(newEntry(feed, post.optInt("id"), rendered(post, "title"), post.optString("link"), post.optString("date"),
                    rendered(post, "content"), "", post.optString("jetpack_featured_media_url", null)));
        }
        return entries;
    }

    private static String rendered(JSONObject post, String name) {
        JSONObject field = post.optJSONObject(name);
        // WordPress title and content are objects holding rendered, e.g. {"rendered": "Hi"} gives
        // Hi; a plain string value is taken as it is.
        return field == null ? post.optString(name) : field.optString("rendered");
    }

    private static EntrySearch newEntry(Feed feed, int postId, String title, String url, String date, String content,
                                        String author, String thumbUrl) {
        EntrySearch entry = new EntrySearch();
        entry.feedId = feed.id;
        entry.feedTitle = feed.title;
        entry.isShowInHome = feed.isShowInHome;
        entry.isVisitWebsite = feed.isVisitWebsite;
        entry.isUnread = 1;
        entry.postId = postId;
        entry.title = HtmlUtils.stripHtml(title);
        entry.url = url;
        entry.date = date;
        entry.dateMillis = HtmlUtils.toMillis(date, false);
        // timeStamp is the parse time, not the post date.
        entry.timeStamp = System.currentTimeMillis();
        entry.content = content;
        entry.excerpt = HtmlUtils.stripHtml(content);
        entry.author = author;
        // An empty or missing thumbnail URL falls back to what EntryHtmlBuilder extracts from the
        // content HTML.
        entry.thumbUrl = thumbUrl != null && !thumbUrl.isEmpty() ? thumbUrl : EntryHtmlBuilder.extractThumbnail(content);
        return entry;
    }
}
