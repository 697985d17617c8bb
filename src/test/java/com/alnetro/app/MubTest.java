package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.ContentDao;
import app.mub.ui.MubPostListFragment;

/** The mub module: posts from the WordPress site served here, their screens, search, saved and recent posts. */
@RunWith(RobolectricTestRunner.class)
public class MubTest {

    /** The first tab's linear list, once it shows posts. */
    static MubPostListFragment firstTab(MainActivity main) {
        Fragment tabs = MainTest.open(main, R.id.nav_mub);
        MainTest.rows(tabs, R.id.video_list);
        return MainTest.shown(tabs, MubPostListFragment.class);
    }

    /** The row view showing the given post, laid out. */
    static View row(RecyclerView list, java.util.function.IntFunction<Integer> postIdAt, int postId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (postIdAt.apply(i) == postId) {
                list.scrollToPosition(i);
                AppRun.layout(list);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for post " + postId);
    }

    /**
     * Waits for the list to show the given number of posts (each once: two first-page loads
     * close together, as when another tab's insert reloads an empty list, store that page
     * twice in the app as written). A load-more asked while the last load is still flagged is
     * dropped by the app; a user at the end of the list then sees the next change of the list,
     * which this stands for by telling the list its table changed (only once it shows posts: an
     * empty list asks for a first page again).
     */
    static void untilCount(RecyclerView list, ContentDao dao, String table, int count, java.util.function.IntFunction<Integer> postIdAt) {
        long[] next = {System.currentTimeMillis() + 2000};
        AppRun.waitUntil(count + " posts", () -> {
            java.util.Set<Integer> shown = new java.util.HashSet<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(postIdAt.apply(i));
            if (shown.size() == count && !shown.contains(null)) return true;
            if (System.currentTimeMillis() > next[0] && list.getAdapter().getItemCount() > 0) {
                next[0] += 2000;
                dao.database.getInvalidationTracker().notifyObserversByTableNames(table);
            }
            return false;
        });
    }

    /** Opens the module's saved and recent screens from the menu; each lists the one post. */
    static void savedAndRecentList(MainActivity main, int listId) throws Exception {
        for (int action : new int[] {R.id.action_favorite, R.id.action_recent_watched}) {
            shadowOf(main).clickMenuItem(action);
            FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(
                    (Class<? extends android.app.Activity>) Class.forName(MainTest.started(main).getComponent().getClassName()), null).setup().get();
            untilRows(screen.findViewById(listId), 1);
        }
    }

    /** Opens the search screen from the menu; returns its search fragment once its search view is up. */
    static <T extends Fragment> T search(MainActivity main, Class<? extends FragmentActivity> screen, Class<T> fragment, java.util.function.Function<T, Object> searchView) {
        shadowOf(main).clickMenuItem(R.id.action_search);
        FragmentActivity search = Robolectric.buildActivity(screen, MainTest.started(main)).setup().get();
        T results = FeedTest.find(search.getSupportFragmentManager(), fragment);
        AppRun.waitUntil("search view", () -> searchView.apply(results) != null);
        return results;
    }

    static void untilRows(RecyclerView list, int count) {
        AppRun.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Waits until the stored post has the given title again. */
    static void untilTitle(androidx.sqlite.db.SupportSQLiteDatabase db, String table, int postId, String title) {
        AppRun.waitUntil("reloaded", () -> AppRun.off(() -> {
            try (android.database.Cursor c = db.query("SELECT title FROM " + table + " WHERE postId = ?", new Object[] {postId})) {
                return c.moveToFirst() && title.equals(c.getString(0));
            }
        }));
    }

    static View row(MubPostListFragment tab, int postId) {
        return row(tab.getView().findViewById(R.id.video_list), i -> tab.getPostAt(i).postId, postId);
    }

    /**
     * A tap opens the screen of the post's kind: the native player (base), the YouTube iframe
     * screen (base + 2), the iframe screen (base + 6), each web player with the share row and the
     * related posts below it; a premium post (base + 4) shows the premium sheet instead, as no
     * reward was earned. The sample sites hold these kinds at these ids.
     */
    static void opensByKind(MainActivity main, Fragment tab, java.util.function.IntFunction<View> row, int base, Class<?> player, String youtubeScreen, String iframeScreen) throws Exception {
        row.apply(base).performClick();
        assertEquals(player.getName(), MainTest.started(main).getComponent().getClassName());
        for (int kind : new int[] {2, 6}) {
            row.apply(base + kind).performClick();
            Intent web = MainTest.started(main);
            assertTrue(web.getComponent().getClassName().endsWith(kind == 2 ? youtubeScreen : iframeScreen));
            FragmentActivity screen = PostScreenTest.open(web);
            View share = screen.findViewById(R.id.share_whatsapp), related = screen.findViewById(R.id.content_frame);
            AppRun.waitUntil("related posts below the player", () -> related.getHeight() > 0 && share.isShown());
            assertTrue(screen.findViewById(R.id.swipe_refresh_layout).getBottom() <= related.getTop());
        }
        row.apply(base + 4).performClick();
        AppRun.waitUntil("premium sheet", () -> FeedTest.find(tab.getChildFragmentManager(), app.ui.entry.detail.PremiumFragment.class) != null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Closes the tab's open context sheet of the type, if any, long-presses the row and returns the sheet it opens. */
    static <T extends androidx.fragment.app.DialogFragment> T openSheet(Fragment tab, Class<T> type, View row) {
        T open = FeedTest.find(tab.getChildFragmentManager(), type);
        if (open != null) open.dismiss();
        AppRun.waitUntil("closed", () -> open == null || !open.isAdded());
        row.performLongClick();
        AppRun.waitUntil("sheet", () -> FeedTest.find(tab.getChildFragmentManager(), type) != null);
        return FeedTest.find(tab.getChildFragmentManager(), type);
    }

    /** A tap opens the screen of the post's kind; a premium post shows the premium sheet instead. */
    @Test
    public void postsOpenByKindBehindThePremiumGate() throws Exception {
        MainActivity main = AppRun.launch();
        MubPostListFragment tab = firstTab(main);
        opensByKind(main, tab, id -> row(tab, id), 1000, MubPostDetailActivity.class, "YoutubeMubIFrameActivity", "MubPostIFrameActivity");
    }

    /** The gate opens a premium post when the premium dialog is switched off, or once a reward (set here, as the ad stand-in never rewards) was earned. */
    @Test
    public void premiumPostOpensWithGateOffOrAfterReward() throws Exception {
        MainActivity main = AppRun.launch("is_enable_premium_dialog", false);
        row(firstTab(main), 1004).performClick();
        assertEquals(MubPostDetailActivity.class.getName(), MainTest.started(main).getComponent().getClassName());
        main = AppRun.launch();
        MubPostListFragment tab = firstTab(main);
        app.notification.PreferenceStore.setHasPremium(main, true);
        row(tab, 1004).performClick();
        assertEquals(MubPostDetailActivity.class.getName(), MainTest.started(main).getComponent().getClassName());
    }

    /** The detail screen plays the post's stream, records it as recent, saves it as favourite and lists related posts; the module's saved and recent screens list it. */
    @Test
    public void detailKeepsRecentAndSavedAndListsRelated() throws Exception {
        MainActivity main = AppRun.launch();
        MubPostListFragment tab = firstTab(main);
        row(tab, 1000).performClick();
        app.ui.video.PostDetailBaseActivity detail = (app.ui.video.PostDetailBaseActivity) Robolectric.buildActivity(MubPostDetailActivity.class, MainTest.started(main)).setup().get();
        ContentDao dao = FeedTest.dao(main);
        AppRun.waitUntil("recent", () -> AppRun.off(() -> dao.getMubPostRecents().size() == 1 && dao.getMubPostRecents().get(0).postId == 1000));
        assertEquals(1, detail.allStreams.size());
        detail.favoriteButton.performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> dao.getMubSavedPost(1000)) != null);
        Fragment related = detail.getSupportFragmentManager().findFragmentByTag("post_mub_detail_fragment");
        RecyclerView relatedList = related.getView().findViewById(R.id.relatedVideoPostList);
        AppRun.waitUntil("related", () -> relatedList.getAdapter() != null && relatedList.getAdapter().getItemCount() > 0);
        savedAndRecentList(main, R.id.rvMubList);
    }

    /** Search asks the site and lists what it finds. */
    @Test
    public void searchListsSiteResults() throws Exception {
        MainActivity main = AppRun.launch();
        firstTab(main);
        app.mub.ui.MubSearchFragment results = search(main, com.alnetro.app.ui.activities.wordpress.mub.MubPostSearchActivity.class, app.mub.ui.MubSearchFragment.class, fragment -> fragment.searchView);
        results.searchView.setQuery("post 3", true);
        untilRows(results.getView().findViewById(R.id.rvMubList), 1);
    }

    /** A long press opens the context sheet: favourite, copy the trailer link, share to an app. */
    @Test
    public void longPressContextSheet() throws Exception {
        MainActivity main = AppRun.launch();
        MubPostListFragment tab = firstTab(main);
        View sheet = openSheet(tab, app.mub.ui.VideoContextFragment.class, row(tab, 1000)).getView();
        sheet.findViewById(R.id.fabFavorite).performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> FeedTest.dao(main).getMubSavedPost(1000)) != null);
        sheet.findViewById(R.id.btnPlayContainer).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("trailer1000x"));
        sheet.findViewById(R.id.share_whatsapp).performClick();
        Intent share = MainTest.started(main);
        assertEquals("com.whatsapp", share.getPackage());
    }

    /** With five posts a page, the end of the list loads the second page; pull-to-refresh loads the posts from the site again. */
    @Test
    public void loadMoreAndRefresh() throws Exception {
        MainActivity main = AppRun.launch("api_wp_mub_per_page", 5);
        MubPostListFragment tab = firstTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.video_list);
        untilCount(list, FeedTest.dao(main), "mub_post", 6, i -> tab.getPostAt(i) == null ? null : tab.getPostAt(i).postId);
        androidx.sqlite.db.SupportSQLiteDatabase db = FeedTest.dao(main).database.getOpenHelper().getWritableDatabase();
        AppRun.off(() -> db.update("mub_post", 0, values("title", "Stale"), null, null));
        AppRun.waitUntil("idle", () -> !app.notification.PreferenceStore.isMubPageLoading(main, tab.args.getInt("module_id")));
        tab.onRefresh();
        untilTitle(db, "mub_post", 1000, "Mub post 1");
        untilCount(list, FeedTest.dao(main), "mub_post", 6, i -> tab.getPostAt(i) == null ? null : tab.getPostAt(i).postId);
    }

    static android.content.ContentValues values(String key, String value) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(key, value);
        return values;
    }

    /** A site that answers with an error fails the tab's work and leaves the tab without posts. */
    @Test
    public void failedResponseLeavesTabEmpty() throws Exception {
        AppRun.start();
        failedTabStaysEmpty("module_mub_json", moduleAt("module_mub.json", AppRun.server.baseUrl() + "missing/"), R.id.nav_mub, MubPostListFragment.class, "mub_post_refresh_work", R.id.video_list);
    }

    static org.json.JSONObject moduleAt(String asset, String url) throws Exception {
        return new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/" + asset)))).put("version", "test").put("url", url);
    }

    /** Starts the app with the module's JSON setting, opens its first tab and waits for the tab's work to fail; the list stays empty. */
    static void failedTabStaysEmpty(String setting, org.json.JSONObject module, int navId, Class<? extends Fragment> tabClass, String work, int listId) throws Exception {
        MainActivity main = AppRun.launch(setting, module.toString());
        Fragment tabs = MainTest.open(main, navId);
        Fragment[] tab = new Fragment[1];
        AppRun.waitUntil("tab", () -> (tab[0] = FeedTest.find(tabs.getChildFragmentManager(), tabClass)) != null && tab[0].getView() != null);
        String tag = work + tab[0].getArguments().getInt("module_id");
        AppRun.waitUntil("refused", () -> AppRun.off(() -> androidx.work.WorkManager.getInstance(main).getWorkInfosByTag(tag).get())
                .stream().anyMatch(w -> w.getState() == androidx.work.WorkInfo.State.FAILED));
        assertEquals(0, ((RecyclerView) tab[0].getView().findViewById(listId)).getAdapter().getItemCount());
    }

    /** The sheet of a post with subtitles (one without a language) and an EPG link lists the languages that have a file, sorted, and shows the EPG in place of Twitter. */
    static void subtitlesAndEpg(androidx.fragment.app.DialogFragment sheet, String epgUrl) {
        View view = sheet.getView();
        assertEquals("en, fr", ((android.widget.TextView) view.findViewById(R.id.tSubtitles)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.twitterContainer).getVisibility());
        view.findViewById(R.id.epg).performClick();
        AppRun.waitUntil("epg", () -> FeedTest.find(sheet.getChildFragmentManager(), app.share.dialog.WebViewDialog.class) != null);
        assertEquals(epgUrl, FeedTest.find(sheet.getChildFragmentManager(), app.share.dialog.WebViewDialog.class).getArguments().getString("url"));
    }
}
