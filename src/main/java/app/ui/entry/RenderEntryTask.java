/*
 * Runs on the UI thread with the entry read by LoadEntryTask. It copies the entry's title, URL and
 * related fields into the fragment, builds a meta line from feed title, author and date, and
 * extends the fragment's custom CSS for right-to-left text and the visit-website button before
 * passing everything to EntryHtmlBuilder. The resulting HTML is parsed with jsoup, stripped of
 * configured images and of image-wrapping links to the entry's own host, and loaded into the web
 * view with that host as base URL. ShowLoadingTask follows after a delay.
 */
package app.ui.entry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import app.config.AppConfig;
import com.alnetro.app.R;
import app.reader.core.storage.model.entry.Entry;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.AppUtils;
import app.notification.HtmlUtils;

import java.net.URL;
import java.text.Bidi;
import java.util.ArrayList;
import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Fills the fragment from the loaded entry and renders the entry's HTML into the web view.
 */
public final class RenderEntryTask implements Runnable {

    public final EntryDetailFragment.EntryFetchTask holder;
    public final Entry entry;

    public RenderEntryTask(final EntryDetailFragment.EntryFetchTask holder, final Entry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void run() {
        // A null entry means the lookup in LoadEntryTask failed or the fragment was gone, so
        // nothing is rendered.
        if (entry == null) {
            return;
        }
        try {
            final EntryDetailFragment fragment = holder.fragmentRef.get();

            if (fragment == null
                    || !fragment.isAdded()
                    || fragment.isRemoving()
                    || fragment.getActivity() == null) {
                return;
            }

            final Context context = fragment.getActivity();

            // Other tasks read these fields later: OpenEntryDetailTask and ShareMenuItemListener
            // read entryUrl, ShareMenuItemListener reads entryTitle and entryPublisher, and the
            // single-layout image filter below also reads entryPublisher.
            fragment.feedId = entry.postId;
            fragment.entryTitle = entry.title;
            fragment.entryUrl = entry.url;
            fragment.entryPublisher = entry.thumbUrl;

            final String htmlContent = entry.content;
            final String feedTitle = entry.feedTitle;
            final String entryAuthor = entry.author;

            final String rawEntryDate = entry.date;
            final long entryDateMillis = entry.dateMillis;
            // The button is kept only when the lookup for "is_visit_website" returns true and the
            // entry's own flag is 1; any other combination gives 0, which hides the button further
            // down.
            final int visitWebsite = (e.e.d.y.g_2.c().b("is_visit_website")
                    && entry.isVisitWebsite == 1) ? 1 : 0;

            fragment.bookmarkState = entry.isBookmarked;
            // Invalidating after bookmarkState is set makes the options menu be re-created for
            // this entry.
            fragment.getActivity().invalidateOptionsMenu();

            String internalUrlPrefix = null;
            try {
                final URL url = new URL(fragment.entryUrl);
                final String protocol = url.getProtocol();
                final String host = url.getHost();
                internalUrlPrefix = protocol + "://" + host;
                fragment.internalUrlPrefix = internalUrlPrefix;
            } catch (final Exception ignored) {
            }

            String entryDateValue = rawEntryDate;

            // A non-zero millisecond time takes priority and is shown as an abbreviated span
            // relative to now. Only when it is 0 is the raw date string cleaned by
            // HtmlUtils.formatDate. In either case an empty result keeps the previous value.
            if (entryDateMillis != 0L) {
                try {
                    final long now = System.currentTimeMillis();
                    final CharSequence relative = DateUtils.getRelativeTimeSpanString(
                            entryDateMillis,
                            now,
                            DateUtils.SECOND_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
                    if (!TextUtils.isEmpty(relative)) {
                        entryDateValue = relative.toString();
                    }
                } catch (final Exception ignored) {
                }
            } else {
                try {
                    final String clean = HtmlUtils.formatDate(rawEntryDate);
                    if (!TextUtils.isEmpty(clean)) {
                        entryDateValue = clean;
                    }
                } catch (final Exception ignored) {
                }
            }

            final String feedTitleHtml = TextUtils.isEmpty(feedTitle)
                    ? "" : String.format("<span id=\"feedTitle\">%s</span>", TextUtils.htmlEncode(feedTitle));
            final int showFeedTitle = (AppConfig.isShowFeedTitle()
                    && !TextUtils.isEmpty(feedTitleHtml)) ? 1 : 0;

            final String authorHtml = TextUtils.isEmpty(entryAuthor)
                    ? "" : String.format("<span id=\"entryAuthor\">%s</span>", TextUtils.htmlEncode(entryAuthor));

            final String dateHtml = TextUtils.isEmpty(entryDateValue)
                    ? "" : String.format("<span id=\"entryDate\">%s</span>", TextUtils.htmlEncode(entryDateValue));

            final String entryMeta;
            // With the feed title shown and an author present, the line reads feed title / author
            // / date; without an author it reads feed title / date. When the feed title is hidden
            // only the date span remains, and the author is dropped as well.
            if (showFeedTitle != 0) {
                entryMeta = !TextUtils.isEmpty(authorHtml)
                        ? String.format("%s%s%s%s%s",
                        feedTitleHtml, "<span> / </span>", authorHtml, "<span> / </span>", dateHtml)
                        : String.format("%s%s%s",
                        feedTitleHtml, "<span> / </span>", dateHtml);
            } else {
                entryMeta = String.format("%s", dateHtml);
            }

            // Runs before the RTL and visit-website rules, so those rules are appended after
            // whatever it puts in customCss.
            EntryDetailFragment.applyCustomCss(fragment);

            if (e.e.d.y.g_2.c().b("is_check_rtl")) {
                try {
                    final String rtlChecks = Jsoup.parse(
                                    htmlContent + fragment.entryTitle)
                            .body()
                            .text();

                    // The base direction comes from the first strong character and falls back to
                    // left-to-right. Text that is wholly right-to-left, or mixed text that starts
                    // with a right-to-left character, switches both the CSS and the web view's
                    // layout direction.
                    final Bidi bidi = new Bidi(rtlChecks, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                    final boolean isRTL = bidi.isRightToLeft()
                            || (bidi.isMixed() && !bidi.baseIsLeftToRight());

                    if (isRTL) {
                        fragment.customCss = fragment.customCss
                                + "body{direction:rtl;text-align:right;unicode-bidi:normal;}";
                        fragment.webView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    }
                } catch (final Exception ignored) {
                }
            }

            if (visitWebsite == 0) {
                fragment.customCss = fragment.customCss
                        + ".bodywrap_x #visitWeb{display:none !important;}";
            }

            final String visitTxt = context.getString(R.string.browse_visit_website);

            final String html = EntryHtmlBuilder.build(
                    fragment.entryTitle,
                    entryMeta,
                    fragment.entryUrl,
                    htmlContent,
                    fragment.customCss,
                    visitTxt);

            final Parser parser = Parser.htmlParser();
            final Document doc = parser.parseInput(html, "");

            // single layout image filter
            if (fragment.isSingleLayout && !TextUtils.isEmpty(fragment.entryPublisher)) {
                // In single layout, any image whose src contains entryPublisher, which holds the
                // entry's thumbUrl copied above, is removed from the body.
                doc.body()
                        .select("img[src*=" + fragment.entryPublisher + "]")
                        .remove();
            }

            // The config holds semicolon-separated substrings; an empty string gives an empty
            // array, so no images are removed.
            final String[] imgContains = TextUtils.split(AppConfig.getImageSrcContains(), ";");
            if (imgContains != null && imgContains.length > 0) {
                for (final String srcStrings : imgContains) {
                    if (!srcStrings.equalsIgnoreCase("file:///")) {
                        doc.body()
                                .select("img[src*=" + srcStrings + "]")
                                .remove();
                    }
                }
            }

            // Suffixes follow the same scheme: a value of "a;b" removes images whose src ends in a
            // or in b.
            final String[] imgEndsWith = TextUtils.split(AppConfig.getImageSrcEndsWith(), ";");
            if (imgEndsWith != null && imgEndsWith.length > 0) {
                for (final String srcEndStrings : imgEndsWith) {
                    doc.body().select("img[src$=" + srcEndStrings + "]").remove();
                }
            }

            if (internalUrlPrefix != null && !TextUtils.isEmpty(internalUrlPrefix)) {
                String internalUrlPrefixProtocolRemoved = internalUrlPrefix;
                if (internalUrlPrefix.startsWith("https://")) {
                    internalUrlPrefixProtocolRemoved = internalUrlPrefix.substring(8);
                } else if (internalUrlPrefix.startsWith("http://")) {
                    internalUrlPrefixProtocolRemoved = internalUrlPrefix.substring(7);
                }

                // replace links to the entry's own host that wrap an image with the plain image
                final ArrayList linksToGarbage = doc.body()
                        .select("a[href*=" + internalUrlPrefixProtocolRemoved + "] > img");
                if (!linksToGarbage.isEmpty()) {
                    for (final Object item : linksToGarbage) {
                        final Element image = (Element) item;
                        final String src = image.attr("src");
                        // The selector takes only direct children, so the parent is always the
                        // wrapping link. Locally sourced images keep their link; any other image
                        // is re-inserted as a bare img with an encoded src and an empty alt before
                        // its link, and the link is then removed.
                        if (!src.startsWith("file:///")) {
                            image.parent().before("<img src=\"" + TextUtils.htmlEncode(src) + "\" alt=\"\">");
                            image.parent().remove();
                        }
                    }
                }
            }

            if (AppUtils.isDarkTheme(context)) {
                doc.body().select("blockquote[class*=\"twitter\"]").attr("data-theme", "dark");
            }

            final String doc_html = doc.outerHtml();

            // Using the host prefix as base URL lets relative links and images in the content
            // resolve against the entry's site.
            fragment.webView.loadDataWithBaseURL(
                    internalUrlPrefix,
                    doc_html,
                    "text/html",
                    "UTF-8",
                    null);

            // visual feedback delayed
            if (fragment.isAdded() && !fragment.isRemoving()) {
                // The check guards against the fragment being removed while the page loaded;
                // ShowLoadingTask checks again when it fires after the configured footer delay.
                new Handler(Looper.getMainLooper())
                        .postDelayed(new ShowLoadingTask(fragment), AppConfig.getAppFooterDelayMillis());
            }

        } catch (final Exception ignored) {
        }
    }
}
