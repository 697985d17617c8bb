/*
 * Turns a JSON array of post objects into Entry objects for one feed. parseStream reads the whole
 * stream as UTF-8 text and passes the parsed array to parseJsonArray. parseJsonArray starts each
 * entry from newEntry and fills it from the post. Fields that may be a plain string or an object
 * with a "rendered" member are read through rendered. Elements that are not objects are skipped,
 * so the list can be shorter than the array.
 */
package app.internal.core.parser;

import android.content.Context;

import com.alnetro.app.html.EntryHtmlBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.reader.core.data.model.entity.Feed;
import app.reader.core.storage.model.entry.Entry;

/**
 * Reads a JSON feed, a WordPress REST array of posts (id, date, link, title, content, excerpt,
 * jetpack_featured_media_url), into entries of the feed.
 */
public class JsonEntryParser {

    public List<Entry> parseStream(Context context, Feed feed, InputStream stream) throws IOException, JSONException {
        // Throws JSONException when the text is not a JSON array; an IOException from the stream
        // passes straight through.
        return parseJsonArray(context, feed, new JSONArray(AppUtils.readToString(stream)));
    }

    public List<Entry> parseJsonArray(Context context, Feed feed, JSONArray posts) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.optJSONObject(i);
            // optJSONObject returns null for numbers, strings or JSON null, so one bad element
            // does not fail the whole array.
            if (post == null) continue;
            Entry entry = newEntry(feed);
            // optInt gives 0 when id is missing or not numeric.
            entry.postId = post.optInt("id");
            entry.title = HtmlUtils.stripHtml(rendered(post, "title"));
            entry.url = post.optString("link");
            entry.date = post.optString("date");
            entry.dateMillis = HtmlUtils.toMillis(entry.date, false);
            entry.content = rendered(post, "content");
            entry.excerpt = HtmlUtils.stripHtml(rendered(post, "excerpt"));
            // isNull is true for a missing key and for JSON null; checking it first keeps
            // optString from turning an explicit null into the text "null".
            String media = post.isNull("jetpack_featured_media_url") ? "" : post.optString("jetpack_featured_media_url");
            // With no featured image URL, the thumbnail is taken from the post's HTML content
            // instead.
            entry.thumbUrl = media.isEmpty() ? EntryHtmlBuilder.extractThumbnail(entry.content) : media;
            entries.add(entry);
        }
        return entries;
    }

    private static String rendered(JSONObject post, String name) {
        // WordPress sends title, content and excerpt as {"rendered": "..."}; a plain string is
        // returned as is. Example: {"title":{"rendered":"A"}} gives "A", {"title":"B"} gives "B",
        // and a missing name gives "".
        JSONObject field = post.optJSONObject(name);
        return field == null ? post.optString(name) : field.optString("rendered");
    }

    /** An unread entry carrying the feed's id, title and display flags. */
    static Entry newEntry(Feed feed) {
        Entry entry = new Entry();
        entry.feedId = feed.id;
        entry.feedTitle = feed.title;
        entry.isShowInHome = feed.isShowInHome;
        entry.isVisitWebsite = feed.isVisitWebsite;
        entry.isUnread = 1;
        entry.author = "";
        return entry;
    }
}
