package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alnetro.app.ui.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.ui.search.feed.VideoFeedFragment;

/** YouTube tabs of the video module: titles, channel and playlist videos, search and playback, from the API served here. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    /** Opens the video module and the YouTube tab at the index; returns its list fragment once it has rows. */
    static VideoFeedFragment youtubeTab(MainActivity main, int index) {
        Fragment tabs = MainTest.open(main, R.id.nav_video);
        MainTest.rows(tabs, R.id.video_list);
        ((TabLayout) tabs.getView().findViewById(R.id.tabs)).getTabAt(index).select();
        VideoFeedFragment[] tab = new VideoFeedFragment[1];
        AppRun.waitUntil("youtube rows", () -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoFeedFragment
                && f.getArguments().getInt("kind_id") == index + 5 && (tab[0] = (VideoFeedFragment) f).getView() != null
                && tab[0].adapter.getItemCount() > 0));
        return tab[0];
    }

    /** The tabs take their titles from the channel and playlist; a channel's videos list and a tap plays one. */
    @Test
    public void channelVideosListAndPlay() throws Exception {
        MainActivity main = AppRun.launch();
        VideoFeedFragment channel = youtubeTab(main, 2);
        AppRun.waitUntil("titles", () -> AppRun.off(() -> FeedTest.dao(main).getVideoModules()).stream().map(m -> m.title).collect(Collectors.toList())
                .containsAll(java.util.Arrays.asList("Sample channel", "Sample playlist")));
        AppRun.layout(channel.recyclerView);
        channel.recyclerView.getChildAt(0).performClick();
        Intent play = MainTest.started(main);
        assertTrue(play.getComponent().getClassName().endsWith("YoutubeIFrameActivity"));
    }

    /** A playlist tab lists the playlist's videos, each with its duration as the worker formats it. */
    @Test
    public void playlistVideosListWithDurations() throws Exception {
        MainActivity main = AppRun.launch();
        VideoFeedFragment playlist = youtubeTab(main, 3);
        AppRun.waitUntil("playlist", () -> playlist.adapter.getItemCount() == 4);
        AppRun.layout(playlist.recyclerView);
        java.util.Set<String> durations = new java.util.HashSet<>();
        for (int i = 0; i < playlist.recyclerView.getChildCount(); i++) {
            durations.add(((android.widget.TextView) playlist.recyclerView.getChildAt(i).findViewById(R.id.duration)).getText().toString());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("0:45", "4:05", "12:00", "1:02:03")), durations);
    }

    /** Search from a YouTube tab asks the API and lists what it finds. */
    @Test
    public void searchListsApiResults() throws Exception {
        MainActivity main = AppRun.launch();
        youtubeTab(main, 2);
        app.ui.search.feed.VideoSearchFragment results = MubTest.search(main, com.alnetro.app.ui.activities.wordpress.video.VideoPostSearchActivity.class, app.ui.search.feed.VideoSearchFragment.class, fragment -> fragment.searchView);
        results.searchView.setQuery("video 3", true);
        MubTest.untilRows(results.getView().findViewById(R.id.rvVideoList), 1);
    }

    /** Without an API key the API refuses (403): the tab's work ends and nothing is stored. */
    @Test
    public void refusedRequestStoresNothing() throws Exception {
        MainActivity main = AppRun.launch("api_android_developer_key", "");
        Fragment tabs = MainTest.open(main, R.id.nav_video);
        MainTest.rows(tabs, R.id.video_list);
        ((TabLayout) tabs.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        AppRun.waitUntil("refused", () -> {
            List<androidx.work.WorkInfo> work = AppRun.off(() -> androidx.work.WorkManager.getInstance(main).getWorkInfosByTag("tag_kind_video_refresh_work7").get());
            return !work.isEmpty() && work.get(0).getState().isFinished();
        });
        try (android.database.Cursor stored = FeedTest.dao(main).database.getOpenHelper().getReadableDatabase().query("SELECT * FROM youtube_video")) {
            assertEquals(0, stored.getCount());
        }
    }
}
