/*
 * Feeds fixed XML and JSON strings to the app's two entry parsers and checks the Entry fields each
 * one yields. HtmlEntryParser reads a byte stream holding either RSS or Atom, and JsonEntryParser
 * reads a parsed JSONArray of WordPress posts. Both receive the Feed built by feed() and null as
 * their first argument. No server, database or AppRun set-up is involved, so these tests parse in
 * isolation.
 */
package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.internal.core.parser.HtmlEntryParser;
import app.internal.core.parser.JsonEntryParser;
import app.reader.core.data.model.entity.Feed;
import app.reader.core.storage.model.entry.Entry;

/** The feed formats FeedSyncWorker reads: RSS, Atom and WordPress JSON. */
@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {
    /**
     * Id 7 and isShowInHome 1 are the values the RSS test expects to find copied onto the parsed
     * entry.
     */
    static Feed feed() {
        Feed feed = new Feed();
        feed.id = 7;
        feed.title = "Desk";
        feed.feedUrl = "https://feeds.example.com/rss";
        feed.isShowInHome = 1;
        return feed;
    }

    /**
     * Encodes the text as UTF-8 and hands the parser a stream; the same call serves both the RSS
     * and the Atom documents, so the parser tells the format from the document itself.
     */
    static List<Entry> xml(String text) throws Exception {
        return new HtmlEntryParser().parseStream(null, feed(), new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void rssItemsBecomeUnreadEntriesOfTheFeed() throws Exception {
        // One RSS item with a description and a content:encoded body: the description becomes the
        // excerpt, the encoded HTML the content, and the img in that HTML the thumbnail.
        List<Entry> entries = xml("<rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><item><title>First</title>"
                + "<link>https://feeds.example.com/1</link><pubDate>Wed, 11 Nov 2026 08:00:00 +0000</pubDate><description>Summary</description>"
                + "<content:encoded><![CDATA[<p>Body</p><img src=\"https://img.example.com/1.jpg\">]]></content:encoded></item></channel></rss>");
        Entry entry = entries.get(0);
        assertEquals("First", entry.title);
        assertEquals("https://feeds.example.com/1", entry.url);
        // The pubDate converted to epoch milliseconds; its +0000 offset means no time zone shift
        // is involved.
        assertEquals(1794384000000L, entry.dateMillis);
        assertTrue(entry.content.contains("<p>Body</p>"));
        assertEquals("Summary", entry.excerpt);
        assertEquals("https://img.example.com/1.jpg", entry.thumbUrl);
        assertEquals(7, entry.feedId);
        // A new entry starts unread (1), and its home flag is taken from the feed.
        assertEquals(1, entry.isUnread);
        assertEquals(1, entry.isShowInHome);
    }

    /** An entry keeps its full content when it has one after its summary, and its summary when that is all it has. */
    @Test
    public void atomEntriesTakeTheirAlternateLinkAndContent() throws Exception {
        // The first entry has a summary, an author and two links; the second has no link or date,
        // only a summary and an html content.
        List<Entry> entries = xml("<feed xmlns=\"http://www.w3.org/2005/Atom\"><entry><title>Atom one</title>"
                + "<link rel=\"self\" href=\"https://feeds.example.com/self\"/><link rel=\"alternate\" href=\"https://feeds.example.com/a1\"/>"
                + "<updated>2026-11-11T08:00:00Z</updated><summary>Short</summary><author><name>Ann</name></author></entry>"
                + "<entry><title>Atom two</title><summary>Brief</summary><content type=\"html\">Full article</content></entry></feed>");
        Entry entry = entries.get(0);
        // The alternate link is chosen though the self link comes first in the entry.
        assertEquals("https://feeds.example.com/a1", entry.url);
        assertEquals("Short", entry.excerpt);
        // With no content element, the summary fills both excerpt and content.
        assertEquals("Short", entry.content);
        // When content is present it wins for content, and the summary still becomes the excerpt.
        assertEquals("Full article", entries.get(1).content);
        assertEquals("Brief", entries.get(1).excerpt);
        assertEquals("Ann", entry.author);
        // The Atom updated time in Z form must give the same milliseconds the RSS test expects
        // from its pubDate.
        assertEquals(1794384000000L, entry.dateMillis);
    }

    /** An item without a date keeps an unknown (zero) time instead of failing the feed. */
    @Test
    public void itemWithoutDateStillParses() throws Exception {
        // An item with only a title and a link; parsing it must not throw.
        Entry entry = xml("<rss><channel><item><title>Undated</title><link>https://feeds.example.com/u</link></item></channel></rss>").get(0);
        // date stays an empty string rather than null, and dateMillis 0 marks the time as unknown.
        assertEquals("", entry.date);
        assertEquals(0L, entry.dateMillis);
    }

    /** WordPress posts: rendered fields, and the first content image when no featured image is given or it is empty. */
    @Test
    public void jsonPostsUseFirstImageWithoutFeaturedMedia() throws Exception {
        // Post 5 has no jetpack_featured_media_url field at all and post 6 has it as an empty
        // string; both must fall back to the first img src in their rendered content.
        JSONArray posts = new JSONArray("[{\"id\":5,\"date\":\"2026-11-11T08:00:00\",\"link\":\"https://posts.example.com/?p=5\","
                + "\"title\":{\"rendered\":\"Five &amp; more\"},\"content\":{\"rendered\":\"<p>Text</p><img src=\\\"https://img.example.com/5.jpg\\\">\"},"
                + "\"excerpt\":{\"rendered\":\"<p>Text</p>\"}},"
                + "{\"id\":6,\"jetpack_featured_media_url\":\"\",\"content\":{\"rendered\":\"<img src=\\\"https://img.example.com/6.jpg\\\">\"}}]");
        List<Entry> entries = new JsonEntryParser().parseJsonArray(null, feed(), posts);
        Entry entry = entries.get(0);
        assertEquals(5, entry.postId);
        // The rendered title's &amp; is decoded to a plain ampersand.
        assertEquals("Five & more", entry.title);
        // The rendered excerpt's p tags are stripped, leaving the plain text.
        assertEquals("Text", entry.excerpt);
        assertEquals("https://img.example.com/5.jpg", entry.thumbUrl);
        // Post 6 has no title, date or link, yet still yields an entry with its thumbnail from the
        // content image.
        assertEquals("https://img.example.com/6.jpg", entries.get(1).thumbUrl);
    }
}
