package com.alnetro.app.html;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Builds the page a post or feed item is shown in, and reads a WordPress post's content: the
 * cleaned HTML, its first image, and the stream data a post carries as JSON in an element of class
 * "x_stream_data".
 */
public final class EntryHtmlBuilder {

    private static final String STREAM_DATA = ".x_stream_data";

    private EntryHtmlBuilder() {
    }

    /** The detail page: title linking to the url, the meta line, the content and a visit button. */
    public static String build(String title, String meta, String url, String content, String css, String visitWebsiteText) {
        String link = TextUtils.htmlEncode(url == null ? "" : url);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img,iframe,video{max-width:100%;height:auto;}" + (css == null ? "" : css) + "</style></head>"
                + "<body><div class=\"bodywrap_x\">"
                + "<div class=\"header_x\"><h2><a href=\"" + link + "\">" + (title == null ? "" : title) + "</a></h2></div>"
                + "<div class=\"subheader_x\">" + (meta == null ? "" : meta) + "</div>"
                + "<div class=\"content_x\">" + (content == null ? "" : content) + "</div>"
                + "<div id=\"visitWeb\"><a class=\"buttonVisitWeb\" href=\"" + link + "\">" + (visitWebsiteText == null ? "" : visitWebsiteText) + "</a></div>"
                + "</div></body></html>";
    }

    /** The post HTML without its stream data and scripts. */
    public static String buildEntryContent(String html) {
        if (TextUtils.isEmpty(html)) return "";
        Document document = Jsoup.parseBodyFragment(html);
        document.select(STREAM_DATA).remove();
        document.select("script").remove();
        return document.body().html();
    }

    /** The stream data JSON a post carries, or "" when it has none. */
    public static String extractStreamJson(String html) {
        if (TextUtils.isEmpty(html)) return "";
        Element element = Jsoup.parseBodyFragment(html).selectFirst(STREAM_DATA);
        return element == null ? "" : element.wholeText().trim();
    }

    /** The first image's source in the HTML, or "". */
    public static String extractThumbnail(String html) {
        if (TextUtils.isEmpty(html)) return "";
        Element image = Jsoup.parseBodyFragment(html).selectFirst("img[src]");
        return image == null ? "" : image.attr("src");
    }
}
