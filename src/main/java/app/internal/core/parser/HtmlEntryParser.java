/*
 * Turns an RSS or Atom document into Entry objects for one feed. parseStream parses raw bytes with
 * jsoup's XML parser, parseDocument takes a document that is already parsed, and both end in
 * parse. parse makes one entry per item or entry element and takes each field from the first
 * selector that matches, in a fixed fallback order.
 */
package app.internal.core.parser;

import android.content.Context;
import android.text.TextUtils;

import com.alnetro.app.html.EntryHtmlBuilder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.notification.HtmlUtils;
import app.reader.core.data.model.entity.Feed;
import app.reader.core.storage.model.entry.Entry;

/**
 * Reads an RSS or Atom feed into entries of the feed: RSS items and Atom entries alike.
 */
public class HtmlEntryParser {

    public List<Entry> parseStream(Context context, Feed feed, InputStream stream) throws IOException {
        // A null charset lets jsoup detect the encoding; feedUrl serves as the base URI.
        return parse(feed, Jsoup.parse(stream, null, feed.feedUrl, Parser.xmlParser()));
    }

    /** The jsoup fallback reads the feed with its HTML parser, where RSS's link is an empty tag before its URL. */
    public List<Entry> parseDocument(Context context, Feed feed, j.a.h.f_2 document) {
        return parse(feed, document.document);
    }

    private List<Entry> parse(Feed feed, Document document) {
        List<Entry> entries = new ArrayList<>();
        for (Element item : document.select("item, entry")) {
            Entry entry = JsonEntryParser.newEntry(feed);
            entry.title = HtmlUtils.stripHtml(text(item, "title"));
            entry.url = link(item);
            entry.author = text(item, "dc|creator, author > name, author");
            entry.date = text(item, "pubDate, published, updated, dc|date");
            entry.dateMillis = HtmlUtils.toMillis(entry.date, true);
            // Content prefers the full content:encoded body, while the excerpt prefers description
            // or summary: the same selectors in reverse order.
            entry.content = text(item, "content|encoded, content, description, summary");
            entry.excerpt = HtmlUtils.stripHtml(text(item, "description, summary, content|encoded, content"));
            Element media = item.selectFirst("media|content[url], media|thumbnail[url], enclosure[type^=image]");
            // A media element or image enclosure url wins; otherwise the thumbnail comes from the
            // content HTML.
            entry.thumbUrl = media != null ? media.attr("url") : EntryHtmlBuilder.extractThumbnail(entry.content);
            entries.add(entry);
        }
        return entries;
    }

    /** The text of the first selector, in the order given, that the item holds. */
    private static String text(Element item, String query) {
        // The query is split on exactly comma-space, so it must use that separator. For an RSS
        // item holding both pubDate and dc:date, pubDate wins because it is listed first. No match
        // gives an empty string.
        for (String selector : query.split(", ")) {
            Element element = item.selectFirst(selector);
            if (element != null) return element.wholeText().trim();
        }
        return "";
    }

    private static String link(Element item) {
        Element link = item.selectFirst("link[rel=alternate]");
        if (link == null) link = item.selectFirst("link");
        if (link == null) return "";
        // Atom links carry the URL in href and XML-parsed RSS links in their text; under the HTML
        // parser the URL follows the empty link tag as a sibling text node.
        if (link.hasAttr("href")) return link.attr("href");
        if (!TextUtils.isEmpty(link.text())) return link.text().trim();
        Node next = link.nextSibling();
        return next instanceof TextNode ? ((TextNode) next).text().trim() : "";
    }
}
