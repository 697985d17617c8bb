package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.ContentDao;
import app.ads.model.RecentWatched;
import app.ui.relatedvideos.VideoListFragment;

/** The WordPress video module: category tabs, playback and its screens, search, saved and recent videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    static VideoListFragment firstTab(MainActivity main) {
        Fragment tabs = MainTest.open(main, R.id.nav_video);
        MainTest.rows(tabs, R.id.video_list);
        return MainTest.shown(tabs, VideoListFragment.class);
    }

    static View row(VideoListFragment tab, int postId) {
        return MubTest.row(tab.getView().findViewById(R.id.video_list), i -> tab.getPostAt(i).postId, postId);
    }

    /** Taps the post's row in the first tab and opens the player screen it starts. */
    static VideoPostDetailActivity openPlayer(MainActivity main, int postId) {
        row(firstTab(main), postId).performClick();
        return Robolectric.buildActivity(VideoPostDetailActivity.class, MainTest.started(main)).setup().get();
    }

    /** A tap opens the player of the post's kind; a premium post shows the premium sheet instead. */
    @Test
    public void postsOpenByKindBehindThePremiumGate() throws Exception {
        MainActivity main = AppRun.launch();
        VideoListFragment tab = firstTab(main);
        MubTest.opensByKind(main, tab, id -> row(tab, id), 3000, VideoPostDetailActivity.class, "YoutubeIFrameActivity", "VideoPostIFrameActivity");
    }

    /**
     * The player gets the post's stream; leaving keeps the watch position; the video is recent,
     * can be saved, lists related videos, and the saved and recent screens list it. Opening a
     * video expires recent rows older than the configured days.
     */
    @Test
    public void playbackKeepsPositionRecentAndSaved() throws Exception {
        MainActivity main = AppRun.launch();
        ContentDao dao = FeedTest.dao(main);
        RecentWatched old = new RecentWatched();
        old.postId = 77;
        old.timestamp = System.currentTimeMillis() - java.util.concurrent.TimeUnit.DAYS.toMillis(400);
        AppRun.off(() -> { dao.insertRecentWatched(old); return null; });
        VideoListFragment tab = firstTab(main);
        row(tab, 3000).performClick();
        ActivityController<VideoPostDetailActivity> controller = Robolectric.buildActivity(VideoPostDetailActivity.class, MainTest.started(main)).setup();
        VideoPostDetailActivity detail = controller.get();
        assertEquals(1, detail.allStreams.size());
        AppRun.waitUntil("recent", () -> AppRun.off(() -> dao.getVideoPostRecents().size() == 1 && dao.getVideoPostRecents().get(0).postId == 3000));
        AppRun.waitUntil("expired", () -> AppRun.off(() -> dao.getRecentWatchedByPostId(77)) == null);
        controller.pause();
        AppRun.waitUntil("position", () -> AppRun.off(() -> dao.getRecentWatchedByPostId(3000)) != null);
        controller.resume();
        // The favourite button sits below the player's controls.
        int[] fab = new int[2], player = new int[2];
        detail.favoriteButton.getLocationInWindow(fab);
        detail.playerView.getLocationInWindow(player);
        assertTrue(fab[1] >= player[1] + detail.playerView.getHeight());
        detail.favoriteButton.performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> dao.getVideoSavedPost(3000)) != null);
        RecyclerView relatedList = detail.getSupportFragmentManager().findFragmentByTag("post_video_detail_fragment").getView().findViewById(R.id.relatedVideoPostList);
        AppRun.waitUntil("related", () -> relatedList.getAdapter() != null && relatedList.getAdapter().getItemCount() > 0);
        MubTest.savedAndRecentList(main, R.id.rvVideoList);
    }

    /**
     * The player plays the post's stream with its subtitles (the languages that have a file,
     * sorted) through the client that sends the referer the post names; its menus show the
     * chosen subtitles and mark the stream playing.
     */
    @Test
    public void playerSubtitlesQualityAndHeaders() throws Exception {
        MainActivity main = AppRun.launch();
        VideoPostDetailActivity detail = openPlayer(main, 3008);
        AppRun.waitUntil("stream", () -> detail.player != null && detail.player.getCurrentMediaItem() != null);
        java.util.List<com.google.android.exoplayer2.MediaItem.Subtitle> subtitles = detail.player.getCurrentMediaItem().playbackProperties.subtitles;
        assertEquals("en fr", subtitles.get(0).language + " " + subtitles.get(1).language);
        assertTrue(detail.dataSourceFactory instanceof e.e.b.b.x1.a.b);
        detail.subtitlesButton.performClick();
        assertEquals(3, detail.popupMenu.getMenu().size());
        detail.popupMenu.getMenu().performIdentifierAction(1, 0);
        assertEquals("fr", ((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) detail.player.getTrackSelector()).getParameters().preferredTextLanguages.get(0));
        detail.qualityButton.performClick();
        assertTrue(detail.popupMenu.getMenu().getItem(0).isChecked());
    }

    /** A post whose stream is an HLS playlist on the site plays as HLS: the player loads the playlist and prepares it. */
    @Test
    public void hlsStreamPlays() throws Exception {
        MainActivity main = AppRun.launch();
        VideoPostDetailActivity detail = openPlayer(main, 3010);
        AppRun.waitUntil("hls playlist", () -> detail.player != null && detail.player.getCurrentManifest() instanceof com.google.android.exoplayer2.source.hls.HlsManifest);
        assertTrue(detail.player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE);
    }

    /** The site has no related videos for a post whose tag no other post has; the related list falls back to the posts stored here. */
    @Test
    public void relatedFallsBackToStoredPosts() throws Exception {
        MainActivity main = AppRun.launch();
        VideoPostDetailActivity detail = openPlayer(main, 3010);
        RecyclerView related = detail.getSupportFragmentManager().findFragmentByTag("post_video_detail_fragment").getView().findViewById(R.id.relatedVideoPostList);
        // The tab's six stored posts, less the one open.
        MubTest.untilRows(related, 5);
    }

    /** Search asks the site: a query that matches nothing says so, one that matches lists what it finds. */
    @Test
    public void searchShowsNoResultsThenSiteResults() throws Exception {
        MainActivity main = AppRun.launch();
        firstTab(main);
        app.ui.relatedvideos.VideoPostSearchFragment results = MubTest.search(main, com.alnetro.app.ui.activities.wordpress.video.VideoPostSearchActivity.class, app.ui.relatedvideos.VideoPostSearchFragment.class, fragment -> fragment.searchView);
        results.searchView.setQuery("nothing like this", true);
        android.widget.TextView second = results.emptyView.findViewById(R.id.msg_2);
        AppRun.waitUntil("no results", () -> results.emptyView.getVisibility() == View.VISIBLE && second.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.search_no_results), ((android.widget.TextView) results.emptyView.findViewById(R.id.msg_1)).getText().toString());
        assertEquals(main.getString(R.string.search_try_different_keywords), second.getText().toString());
        results.searchView.setQuery("post 3", true);
        MubTest.untilRows(results.getView().findViewById(R.id.rvVideoList), 1);
        AppRun.waitUntil("progress hidden", () -> results.progressBar.getVisibility() != View.VISIBLE);
    }

    /** A long press opens the context sheet: favourite, share the trailer link, share to an app, subtitles and the EPG link. */
    @Test
    public void longPressContextSheet() throws Exception {
        MainActivity main = AppRun.launch();
        VideoListFragment tab = firstTab(main);
        View sheet = MubTest.openSheet(tab, app.ui.relatedvideos.VideoContextSheet.class, row(tab, 3000)).getView();
        sheet.findViewById(R.id.fabFavorite).performClick();
        AppRun.waitUntil("saved", () -> AppRun.off(() -> FeedTest.dao(main).getVideoSavedPost(3000)) != null);
        sheet.findViewById(R.id.btnPlayContainer).performClick();
        android.content.Intent chooser = MainTest.started(main);
        assertTrue(((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT).contains("trailer3000x"));
        sheet.findViewById(R.id.share_whatsapp).performClick();
        assertEquals("com.whatsapp", MainTest.started(main).getPackage());
        MubTest.subtitlesAndEpg(MubTest.openSheet(tab, app.ui.relatedvideos.VideoContextSheet.class, row(tab, 3008)), "https://video.example.com/epg/3008");
    }

    /** With five posts a page the end of the list loads the second page; pull-to-refresh loads the site's posts again. */
    @Test
    public void loadMoreAndRefresh() throws Exception {
        MainActivity main = AppRun.launch("api_wp_per_page", 5);
        VideoListFragment tab = firstTab(main);
        RecyclerView list = tab.getView().findViewById(R.id.video_list);
        MubTest.untilCount(list, FeedTest.dao(main), "video_post", 6, i -> tab.getPostAt(i) == null ? null : tab.getPostAt(i).postId);
        androidx.sqlite.db.SupportSQLiteDatabase db = FeedTest.dao(main).database.getOpenHelper().getWritableDatabase();
        AppRun.off(() -> db.update("video_post", 0, MubTest.values("title", "Stale"), null, null));
        AppRun.waitUntil("idle", () -> !app.notification.PreferenceStore.isVideoPageLoading(main, tab.getArguments().getInt("module_id")));
        tab.onRefresh();
        MubTest.untilTitle(db, "video_post", 3000, "Video post 1");
    }

    /** A site that answers with an error fails the tab's work and leaves the tab without posts. */
    @Test
    public void failedResponseLeavesTabEmpty() throws Exception {
        AppRun.start();
        org.json.JSONObject video = MubTest.moduleAt("module_video.json", null);
        video.getJSONObject("module").getJSONObject("video_wordpress").put("url", AppRun.server.baseUrl() + "missing/");
        MubTest.failedTabStaysEmpty("module_video_json", video, R.id.nav_video, VideoListFragment.class, "post_refresh_work", R.id.video_list);
    }
}
