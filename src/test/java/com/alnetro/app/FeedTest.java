package com.alnetro.app;

import static org.junit.Assert.assertEquals;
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

    static ContentDao dao(Activity activity) {
        return ((MyApplication) activity.getApplicationContext()).getAppRepository();
    }

    static List<Entry> entries(Activity activity) {
        return AppRun.off(() -> dao(activity).database.entryDao().findShowInHomeExcludingUrl("", 100));
    }

    /** Opens the first row of the home list and returns the entry screen it starts. */
    static FragmentActivity openFirstEntry(MainActivity main) {
        Fragment home = MainTest.open(main, R.id.nav_home);
        RecyclerView list = MainTest.rows(home, R.id.entry_list);
        AppRun.waitUntil("both feeds listed", () -> list.getAdapter().getItemCount() == 15);
        list.scrollToPosition(0);
        AppRun.layout(list);
        list.getChildAt(0).performClick();
        Intent intent = MainTest.started(main);
        Class<? extends FragmentActivity> screen = intent.getComponent().getClassName().endsWith("EntryDetailActivity") ? EntryDetailActivity.class : EntryDetailsActivity.class;
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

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

    static app.share.dialog.ShareSheet sheet(FragmentActivity screen) {
        app.share.dialog.ShareSheet[] found = new app.share.dialog.ShareSheet[1];
        AppRun.waitUntil("share sheet", () -> (found[0] = find(screen.getSupportFragmentManager(), app.share.dialog.ShareSheet.class)) != null
                && found[0].getDialog() != null);
        return found[0];
    }

    /** The first fragment of the type at any depth. */
    static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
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
        assertEquals(3, tabs.getTabCount());
        assertEquals(main.getString(R.string.title_all_items), tabs.getTabAt(0).getText());
        AppRun.waitUntil("both feeds", () -> entries(main).size() == 15);
    }

    /** A sync keeps no duplicates and keeps the read and bookmark state of stored entries. */
    @Test
    public void syncKeepsStateAndAddsNoDuplicates() throws Exception {
        MainActivity main = AppRun.launch();
        MainTest.rows(MainTest.open(main, R.id.nav_home), R.id.entry_list);
        AppRun.waitUntil("entries", () -> entries(main).size() == 15);
        Entry first = entries(main).get(0);
        AppRun.off(() -> { dao(main).updateBookmarkByUrls(1, java.util.Collections.singletonList(first.url)); dao(main).updateUnreadByUrls(0, java.util.Collections.singletonList(first.url)); return null; });
        com.alnetro.app.service.feed.FeedSyncWorker.startSync(main);
        Thread.sleep(1500);
        AppRun.waitUntil("sync", () -> entries(main).size() == 15);
        Entry again = AppRun.off(() -> dao(main).getEntryById(first.id));
        assertEquals(1, again.isBookmarked);
        assertEquals(0, again.isUnread);
    }

    /** Tapping an entry opens it: its page is built from the stored entry with the theme's styles, and it is marked read. */
    @Test
    public void entryOpensBuiltPageAndIsMarkedRead() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        String html = shadowOf(page(screen)).getLastLoadDataWithBaseURL().data;
        Entry first = entries(main).get(0);
        assertTrue(html.contains(first.title));
        assertTrue(html.contains("<style"));
        AppRun.waitUntil("read", () -> AppRun.off(() -> dao(main).getEntryById(first.id)).isUnread == 0);
    }

    /** The single-page flag opens the single entry screen instead of the pager. */
    @Test
    public void singleLayoutFlagOpensSingleScreen() throws Exception {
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
        AppRun.waitUntil("bookmarked", () -> AppRun.off(() -> dao(main).getEntryById(first.id)).isBookmarked == 1);
        Fragment bookmarks = MainTest.open(main, R.id.nav_bookmarks);
        assertEquals(1, MainTest.rows(bookmarks, R.id.entry_list).getAdapter().getItemCount());
    }

    /** Share hands the entry's link to the share sheet; open in browser views its URL. */
    @Test
    public void shareAndOpenInBrowser() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        page(screen);
        Entry first = entries(main).get(0);
        shadowOf(screen).clickMenuItem(R.id.menu_open_in_browser);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(first.url, view.getData().toString());
        shadowOf(screen).clickMenuItem(R.id.menu_share);
        app.share.dialog.ShareSheet sheet = sheet(screen);
        sheet.getDialog().findViewById(R.id.social_more).performClick();
        AppRun.waitUntil("share", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(android.net.Uri.parse((send == null ? chooser : send).getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link").contains(first.url));
    }

    /** Under the page, related entries list the unread others; a download from the page goes to the download manager. */
    @Test
    public void relatedEntriesAndDownload() throws Exception {
        MainActivity main = AppRun.launch();
        FragmentActivity screen = openFirstEntry(main);
        WebView web = page(screen);
        RecyclerView related = ((View) web.getParent()).findViewById(R.id.related_list);
        AppRun.waitUntil("related", () -> related.getAdapter().getItemCount() == 5);
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1/files/report.pdf", "agent", null, "application/pdf", 10);
        android.app.DownloadManager downloads = (android.app.DownloadManager) screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    /** A sync trims the stored entries to the storage limit, keeping the newest. */
    @Test
    public void syncTrimsToStorageLimit() throws Exception {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("entries", () -> entries(main).size() == 15);
        android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("items_storage_limit", 8).commit();
        com.alnetro.app.service.feed.FeedSyncWorker.startSync(main);
        AppRun.waitUntil("trimmed", () -> entries(main).size() == 8);
        assertEquals("News post 1", entries(main).get(0).title);
    }

    /** Search asks each searchable feed's site and lists what it finds. */
    @Test
    public void searchFindsEntriesOnFeedSites() throws Exception {
        MainActivity main = AppRun.launch();
        Fragment home = MainTest.open(main, R.id.nav_home);
        shadowOf(main).clickMenuItem(R.id.action_entry_search);
        FragmentActivity search = Robolectric.buildActivity(com.alnetro.app.ui.activities.feed.EntrySearchActivity.class, MainTest.started(main)).setup().get();
        app.ui.entry.EntrySearchFragment results = find(search.getSupportFragmentManager(), app.ui.entry.EntrySearchFragment.class);
        AppRun.waitUntil("search view", () -> results.searchView != null);
        results.searchView.setQuery("post 12", true);
        AppRun.waitUntil("results", () -> results.getView().<RecyclerView>findViewById(R.id.recycler_view_list).getAdapter().getItemCount() == 1);
    }
}
