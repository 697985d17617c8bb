package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.ContentDao;
import app.ui.home.screen.MuvPostListFragment;

/** The muv module: posts from the WordPress site served here, their screens, search, saved and recent posts. */
@RunWith(RobolectricTestRunner.class)
public class MuvTest {

    static MuvPostListFragment firstTab(MainActivity main) {
        Fragment tabs = MainTest.open(main, R.id.nav_muv);
        MainTest.rows(tabs, R.id.muv_list);
        return MainTest.shown(tabs, MuvPostListFragment.class);
    }

    static View row(MuvPostListFragment tab, int postId) {
        return MubTest.row(tab.getView().findViewById(R.id.muv_list), i -> tab.adapter.differ.a(i).postId, postId);
    }

    /** A tap opens the screen of the post's kind; a premium post shows the premium sheet instead. */
    @Test
    public void postsOpenByKindBehindThePremiumGate() throws Exception {
        MainActivity main = AppRun.launch();
        MuvPostListFragment tab = firstTab(main);
        MubTest.opensByKind(main, tab, id -> row(tab, id), 2000, MuvPostDetailActivity.class, "YoutubeMuvIFrameActivity", "MuvPostIFrameActivity");
    }

    /** The detail screen records the post as recent, saves it as favourite and lists related posts; the saved and recent screens list it. */
    @Test
    public void detailKeepsRecentAndSavedAndListsRelated() throws Exception {
        MainActivity main = AppRun.launch();
        MuvPostListFragment tab = firstTab(main);
        row(tab, 2000).performClick();
        app.ui.video.PostDetailBaseActivity detail = (app.ui.video.PostDetailBaseActivity) Robolectric.buildActivity(MuvPostDetailActivity.class, MainTest.started(main)).setup().get();
        ContentDao dao = FeedTest.dao(main);
        AppRun.waitUntil("recent", () -> AppRun.off(() -> dao.getMuvPostRecents().size() == 1 && dao.getMuvPostRecents().get(0).postId == 2000));
        detail.favoriteButton.performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> dao.getMuvSavedPost(2000)) != null);
        Fragment related = detail.getSupportFragmentManager().findFragmentByTag("post_muv_detail_fragment");
        RecyclerView relatedList = related.getView().findViewById(R.id.relatedVideoPostList);
        AppRun.waitUntil("related", () -> relatedList.getAdapter() != null && relatedList.getAdapter().getItemCount() > 0);
        MubTest.savedAndRecentList(main, R.id.rvMuvList);
    }

    /** Search asks the site and lists what it finds. */
    @Test
    public void searchListsSiteResults() throws Exception {
        MainActivity main = AppRun.launch();
        firstTab(main);
        app.ui.home.screen.SearchFragment results = MubTest.search(main, com.alnetro.app.ui.activities.wordpress.muv.MuvPostSearchActivity.class, app.ui.home.screen.SearchFragment.class, fragment -> fragment.searchView);
        results.searchView.setQuery("post 3", true);
        MubTest.untilRows(results.getView().findViewById(R.id.rvMuvList), 1);
    }

    /** A long press opens the context sheet: favourite, copy the trailer link, share to an app, subtitles and the EPG link. */
    @Test
    public void longPressContextSheet() throws Exception {
        MainActivity main = AppRun.launch();
        MuvPostListFragment tab = firstTab(main);
        View sheet = MubTest.openSheet(tab, app.ui.home.screen.VideoContextSheet.class, row(tab, 2000)).getView();
        sheet.findViewById(R.id.fabFavorite).performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> FeedTest.dao(main).getMuvSavedPost(2000)) != null);
        sheet.findViewById(R.id.btnPlayContainer).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("trailer2000x"));
        sheet.findViewById(R.id.share_whatsapp).performClick();
        assertEquals("com.whatsapp", MainTest.started(main).getPackage());
        MubTest.subtitlesAndEpg(MubTest.openSheet(tab, app.ui.home.screen.VideoContextSheet.class, row(tab, 2008)), "https://muv.example.com/epg/2008");
    }

    /** With five posts a page the end of the list loads the second page; pull-to-refresh loads the site's posts again and keeps the module. */
    @Test
    public void loadMoreAndRefresh() throws Exception {
        MainActivity main = AppRun.launch("api_wp_muv_per_page", 5);
        MuvPostListFragment tab = firstTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.muv_list);
        MubTest.untilCount(list, FeedTest.dao(main), "muv_post", 6, i -> tab.adapter.differ.a(i) == null ? null : tab.adapter.differ.a(i).postId);
        androidx.sqlite.db.SupportSQLiteDatabase db = FeedTest.dao(main).database.getOpenHelper().getWritableDatabase();
        AppRun.off(() -> db.update("muv_post", 0, MubTest.values("title", "Stale"), null, null));
        AppRun.waitUntil("idle", () -> !app.notification.PreferenceStore.isMuvPageLoading(main, tab.getArguments().getInt("module_id")));
        tab.onRefresh();
        MubTest.untilTitle(db, "muv_post", 2000, "Muv post 1");
        assertEquals(2, (int) AppRun.off(() -> FeedTest.dao(main).getMuvModules().size()));
    }

    /** A site that answers with an error fails the tab's work and leaves the tab without posts. */
    @Test
    public void failedResponseLeavesTabEmpty() throws Exception {
        AppRun.start();
        MubTest.failedTabStaysEmpty("module_muv_json", MubTest.moduleAt("module_muv.json", AppRun.server.baseUrl() + "missing/"), R.id.nav_muv, MuvPostListFragment.class, "muv_post_refresh_work", R.id.muv_list);
    }
}
