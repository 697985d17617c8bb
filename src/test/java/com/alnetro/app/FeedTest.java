/*
 * Drives the feed reader through its real screens under Robolectric. Each test launches the app
 * with AppRun.launch, which serves two local feeds, then reaches further screens by taking the
 * Intent the current screen started and building that activity from it. Syncs, searches and read
 * or bookmark updates run on background threads, so results are awaited with AppRun.waitUntil and
 * checked through the application's ContentDao off the main thread. The static helpers open the
 * first home entry, find its WebView page and share sheet, and tap share targets or page links;
 * the tests chain them in that order.
 */
package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;

/** The feed reader: tabs of entries, sync, the entry screen and what it offers. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Takes the dao from the activity's application, the one AppRun.start rebuilt for this test.
     */
    static ContentDao dao(Activity activity) {
        return ((MyApplication) activity.getApplicationContext()).getAppRepository();
    }

    static List<Entry> entries(Activity activity) {
        // Up to 100 entries flagged for home, in the order the dao returns them; the tests treat
        // the first item as the entry in the home list's first row.
        return AppRun.off(() -> dao(activity).database.entryDao().findShowInHomeExcludingUrl("", 100));
    }

    /** Opens the first row of the home list and returns the entry screen it starts. */
    static FragmentActivity openFirstEntry(MainActivity main) {
        // The home list holds 15 rows once both local feeds are synced; tapping before that could
        // open an entry from a partial list.
        Fragment home = MainTest.open(main, R.id.nav_home);
        RecyclerView list = MainTest.rows(home, R.id.entry_list);
        AppRun.waitUntil("both feeds listed", () -> list.getAdapter().getItemCount() == 15);
        // getChildAt(0) matches position 0 only once the list is scrolled to the top and laid out
        // now.
        list.scrollToPosition(0);
        AppRun.layout(list);
        list.getChildAt(0).performClick();
        Intent intent = MainTest.started(main);
        // The tap starts either the single entry screen or the pager screen, which the
        // is_single_entry_detail_layout setting selects; the started Intent's class name decides
        // which activity is built.
        Class<? extends FragmentActivity> screen = intent.getComponent().getClassName().endsWith("EntryDetailActivity") ? EntryDetailActivity.class : EntryDetailsActivity.class;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Searches each fragment and its child fragments, one level deep, for the detail WebView, and
     * waits until it has received HTML through loadDataWithBaseURL, so callers can read the built
     * page.
     */
    static WebView page(FragmentActivity screen) {
        WebView[] web = new WebView[1];
        AppRun.waitUntil("page", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && (web[0] = f.getView().findViewById(R.id.detailWebView)) != null
                        && shadowOf(web[0]).getLastLoadDataWithBaseURL() != null) return true;
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child.getView() != null && (web[0] = child.getView().findViewById(R.id.detailWebView)) != null
                            && shadowOf(web[0]).getLastLoadDataWithBaseURL() != null) return true;
                }
            }
            return false;
        });
        return web[0];
    }

    /**
     * Waits for a ShareSheet at any depth whose dialog already exists, as the dialog is created
     * only after the fragment is added.
     */
    static app.share.dialog.ShareSheet sheet(FragmentActivity screen) {
        app.share.dialog.ShareSheet[] found = new app.share.dialog.ShareSheet[1];
        AppRun.waitUntil("share sheet", () -> (found[0] = find(screen.getSupportFragmentManager(), app.share.dialog.ShareSheet.class)) != null
                && found[0].getDialog() != null);
        return found[0];
    }

    /** The first fragment of the type at any depth. */
    static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Depth first: a fragment is checked before its children, and the first match in each
        // manager's fragment order is returned; null when none matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Home shows one tab per category after "All items", and the entries of the feeds served here. */
    @Test
    public void homeTabsListEntriesFromBothFeeds() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment home = MainTest.open(main, R.id.nav_home);
        MainTest.rows(home, R.id.entry_list);
        TabLayout tabs = home.getView().findViewById(R.id.tabs);
        // The count includes the All items tab, so two tabs come from categories.
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.title_all_items), tabs.getTabAt(0).getText());
        // 15 is the total from the two feeds AppRun.start points at the local server: news.xml and
        // the WordPress posts endpoint.
        AppRun.waitUntil("both feeds", () -> entries(main).size() == 15);
    }

    /** Pull-to-refresh syncs again: a removed entry comes back, with no duplicates, and stored entries keep their read and bookmark state. */
    @Test
    public void pullToRefreshKeepsStateAndAddsNoDuplicates() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment home = MainTest.open(main, R.id.nav_home);
        RecyclerView list = MainTest.rows(home, R.id.entry_list);
        AppRun.waitUntil("entries", () -> entries(main).size() == 15);
        // first is marked bookmarked and read and gone is deleted; the refresh must bring gone
        // back while first keeps its state.
        Entry first = entries(main).get(0);
        Entry gone = entries(main).get(1);
        AppRun.off(() -> { dao(main).updateBookmarkByUrls(1, java.util.Collections.singletonList(first.url)); dao(main).updateUnreadByUrls(0, java.util.Collections.singletonList(first.url));
            dao(main).deleteEntriesByIds(java.util.Collections.singletonList(gone.id)); return null; });
        // The pull is simulated by calling onRefresh on the page fragment whose view holds this
        // list, instead of a swipe gesture.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().findViewById(R.id.entry_list) == list) ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        }
        // gone reappearing by URL marks the end of the sync; the count then being 15 again shows
        // no entry was stored twice.
        AppRun.waitUntil("sync", () -> AppRun.off(() -> dao(main).getEntryByUrl(gone.url)) != null);
        assertEquals(15, entries(main).size());
        Entry again = AppRun.off(() -> dao(main).getEntryById(first.id));
        assertEquals(1, again.isBookmarked);
        assertEquals(0, again.isUnread);
    }

    /** Tapping an entry opens it: its page is built from the stored entry with the theme's styles, and it is marked read. */
    @Test
    public void entryOpensBuiltPageAndIsMarkedRead() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        // The HTML the entry screen handed to the WebView must include the entry's title and a
        // style element.
        String html = shadowOf(page(screen)).getLastLoadDataWithBaseURL().data;
        Entry first = entries(main).get(0);
        assertTrue(html.contains(first.title));
        assertTrue(html.contains("<style"));
        // The read mark is written in the background, so the test waits for isUnread to reach 0.
        AppRun.waitUntil("read", () -> AppRun.off(() -> dao(main).getEntryById(first.id)).isUnread == 0);
    }

    /** The single-page flag opens the single entry screen instead of the pager. */
    @Test
    public void singleLayoutFlagOpensSingleScreen() throws Exception {
        // Settings are name and value pairs that AppRun.start writes into the remote config before
        // the app starts.
        MainActivity main = AppRun.launch("is_single_entry_detail_layout", true);
        assertTrue(openFirstEntry(main) instanceof EntryDetailActivity);
    }

    /** The bookmark action marks the entry, which then lists under bookmarks. */
    @Test
    public void bookmarkShowsUnderBookmarks() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        page(screen);
        Entry first = entries(main).get(0);
        shadowOf(screen).clickMenuItem(R.id.menu_toggle_bookmark);
        // The menu action writes in the background; only after isBookmarked is 1 does the
        // bookmarks screen list exactly one entry.
        AppRun.waitUntil("bookmarked", () -> AppRun.off(() -> dao(main).getEntryById(first.id)).isBookmarked == 1);
        Fragment bookmarks = MainTest.open(main, R.id.nav_bookmarks);
        assertEquals(1, MainTest.rows(bookmarks, R.id.entry_list).getAdapter().getItemCount());
    }

    /** Each share target gets the entry's link (apps by package, message, report mail, clipboard, system sheet); open in browser views its URL. */
    @Test
    public void shareAndOpenInBrowser() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        page(screen);
        Entry first = entries(main).get(0);
        // Open in browser must start an Intent whose data is the entry's URL.
        shadowOf(screen).clickMenuItem(R.id.menu_open_in_browser);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(first.url, view.getData().toString());
        // The more target may start a chooser wrapping a send Intent, so the text is read from the
        // wrapped Intent when present, else from the chooser itself; it is a link on
        // link.example.com whose link parameter holds the entry URL.
        Intent chooser = share(screen, R.id.social_more);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        android.net.Uri link = android.net.Uri.parse((send == null ? chooser : send).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(link.getQueryParameter("link").contains(first.url));
        assertEquals("link.example.com", link.getHost());
        assertFalse(link.getQueryParameterNames().contains(""));
        // The three app targets are checked only by the package their Intent is bound to.
        assertEquals("com.whatsapp", share(screen, R.id.share_whatsapp).getPackage());
        assertEquals("com.facebook.katana", share(screen, R.id.share_facebook).getPackage());
        assertEquals("com.twitter.android", share(screen, R.id.share_twitter).getPackage());
        // The message target uses an smsto URI, and the report target an ACTION_SENDTO Intent.
        assertEquals("smsto", share(screen, R.id.share_message).getData().getScheme());
        assertEquals(Intent.ACTION_SENDTO, share(screen, R.id.report).getAction());
        // Copy link starts no activity, so it is checked on the clipboard, where the clip must
        // contain the entry URL in its encoded form.
        shadowOf(screen).clickMenuItem(R.id.menu_share);
        sheet(screen).getDialog().findViewById(R.id.copy_link).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        AppRun.waitUntil("copied", () -> clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(android.net.Uri.encode(first.url)));
    }

    /** Opens the share sheet and taps one of its targets; returns what that target starts. */
    static Intent share(FragmentActivity screen, int target) {
        // Each call opens a new sheet from the menu; waiting with peek and then taking the Intent
        // with getNext consumes it, so the next call does not see this one.
        shadowOf(screen).clickMenuItem(R.id.menu_share);
        sheet(screen).getDialog().findViewById(target).performClick();
        AppRun.waitUntil("share", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Under the page, related entries list the unread others; a download from the page goes to the download manager. */
    @Test
    public void relatedEntriesAndDownload() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        WebView web = page(screen);
        // The related list sits beside the WebView in its parent view, and 5 rows are expected
        // there.
        RecyclerView related = ((View) web.getParent()).findViewById(R.id.related_list);
        AppRun.waitUntil("related", () -> related.getAdapter().getItemCount() == 5);
        // Calls the page's download listener directly, as a tap on a PDF link would; the shadow
        // DownloadManager must then hold exactly one request.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/files/report.pdf", "agent", null, "application/pdf", 10);
        android.app.DownloadManager downloads = (android.app.DownloadManager) screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /** A sync trims the stored entries to the storage limit, keeping the newest. */
    @Test
    public void syncTrimsToStorageLimit() throws Exception {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("entries", () -> entries(main).size() == 15);
        // Lowers the limit below the 15 stored entries before a manual sync; afterwards exactly 8
        // remain, with News post 1 first.
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("items_storage_limit", 8).commit();
        com.alnetro.app.service.feed.FeedSyncWorker.startSync(main);
        AppRun.waitUntil("trimmed", () -> entries(main).size() == 8);
        assertEquals("News post 1", entries(main).get(0).title);
    }

    /** Search asks each searchable feed's site, adds the stored entries that match, and opens a result, which is stored as read. */
    @Test
    public void searchFindsEntriesOnFeedSites() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment home = MainTest.open(main, R.id.nav_home);
        shadowOf(main).clickMenuItem(R.id.action_entry_search);
        // The search action started an Intent, which is used here to build the search activity.
        FragmentActivity search = Robolectric.buildActivity(com.alnetro.app.ui.activities.feed.EntrySearchActivity.class, MainTest.started(main)).setup().get();
        app.ui.entry.EntrySearchFragment results = find(search.getSupportFragmentManager(), app.ui.entry.EntrySearchFragment.class);
        // searchView is set only after the fragment finishes its set-up, so the test waits before
        // querying.
        AppRun.waitUntil("search view", () -> results.searchView != null);
        RecyclerView list = results.getView().findViewById(R.id.recycler_view_list);
        // post 12 must yield exactly one result from the feed sites.
        results.searchView.setQuery("post 12", true);
        AppRun.waitUntil("results", () -> list.getAdapter().getItemCount() == 1);
        // Waiting for all 15 entries and for every worker under the search tag to finish keeps the
        // first search's stores from landing while the second query runs.
        AppRun.waitUntil("entries", () -> entries(main).size() == 15);
        // The first search has ended (a search replaced while it runs still stores what it finds).
        AppRun.waitUntil("search ended", () -> AppRun.off(() -> androidx.work.WorkManager.getInstance(main).getWorkInfosByTag("tag_x_feed_search_work").get())
                .stream().allMatch(w -> w.getState().isFinished()));
        // item 3 must yield one row, News item 3, read from the adapter's differ at position 0.
        results.searchView.setQuery("item 3", true);
        AppRun.waitUntil("stored matches", () -> list.getAdapter().getItemCount() == 1 && "News item 3".equals(results.adapter.differ.a(0).title));
        AppRun.layout(list);
        list.getChildAt(0).performClick();
        AppRun.waitUntil("opened", () -> shadowOf(search).peekNextStartedActivity() != null);
        // The opened screen receives the result's URL inside the i_bundle extra.
        assertEquals("https://news.example.com/item-3", shadowOf(search).getNextStartedActivity().getBundleExtra("i_bundle").getString("url"));
        // The opened result is stored as read.
        assertEquals(0, entries(main).stream().filter(e -> e.url.equals("https://news.example.com/item-3")).findFirst().get().isUnread);
    }

    /** Taps a link in the page, as the WebView reports it to its client. */
    static void click(WebView web, String url) {
        // The proxy answers every method with the parsed Uri, which is what getUrl needs; the
        // client is called directly, as the shadow WebView loads no page itself.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                FeedTest.class.getClassLoader(), new Class<?>[] {android.webkit.WebResourceRequest.class}, (proxy, method, args) -> android.net.Uri.parse(url)));
    }

    /** A link in the page to another stored entry (looked up under http) opens that entry; a link on the override list does nothing, any other opens outside; a page's video goes fullscreen and back. */
    @Test
    public void pageLinksAndFullscreenVideo() throws Exception {
        // /ignored is put on the override list, so its click must start nothing and the only
        // started Intent is the one for /elsewhere.
        MainActivity main = AppRun.launch("webview_urls_to_override", "/ignored");
        FragmentActivity screen = openFirstEntry(main);
        WebView web = page(screen);
        click(web, "http://127.0.0.1/ignored");
        click(web, "http://127.0.0.1/elsewhere");
        AppRun.waitUntil("outside link", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://127.0.0.1/elsewhere", outside.getDataString());
        // Null here shows the ignored link started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Showing a custom view must set FLAG_FULLSCREEN on the window, and hiding it must clear
        // the flag again.
        chrome.onShowCustomView(new View(screen), () -> { });
        assertTrue((screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        chrome.onHideCustomView();
        assertEquals(0, screen.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The entry is stored under http though the page link is https; opening it depends on that
        // http lookup, and the started screen must get this entry's id in i_bundle.
        Entry second = AppRun.off(() -> dao(main).getEntryByUrl("http://news.example.com/item-2"));
        click(web, "https://news.example.com/item-2");
        AppRun.waitUntil("entry link", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(second.id, opened.getBundleExtra("i_bundle").getInt("entry_id"));
    }
}
