package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.ui.activities.DeepLinkActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Set;
import java.util.TreeSet;

import app.ui.entry.detail.StreamPostsFragment;

/** The WordPress post screens a link to a module's post opens: the player with related posts under it, and the iframe pages. */
@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

    /** Follows a link to a post of a module's site through the deep-link screen and opens the screen it starts. */
    static FragmentActivity openLink(String path) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(AppRun.server.baseUrl() + path));
        DeepLinkActivity screen = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        AppRun.waitUntil("post screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return open(shadowOf(screen).getNextStartedActivity());
    }

    static FragmentActivity open(Intent intent) throws Exception {
        return (FragmentActivity) Robolectric.buildActivity((Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * A video post's screen offers the download of its stream, if configured, and lists the site's
     * other posts that share its tag; an iframe post among them opens its page, in which the
     * iframe plays the post's embed under a base URL of its own, a premium one shows the premium
     * sheet, and a long press the context sheet with the post's subtitles and EPG link.
     */
    @Test
    public void relatedPostsUnderVideoPostOpenByKind() throws Exception {
        AppRun.launch("is_show_download_button", true);
        FragmentActivity detail = openLink("mub/?p=1000&xpId=1000");
        StreamPostsFragment posts = FeedTest.find(detail.getSupportFragmentManager(), StreamPostsFragment.class);
        assertEquals(View.VISIBLE, posts.getView().findViewById(R.id.downloadContainer).getVisibility());
        RecyclerView list = posts.getView().findViewById(R.id.relatedVideoPostList);
        MubTest.untilRows(list, 3);
        Set<Integer> related = new TreeSet<>();
        for (int i = 0; i < 3; i++) related.add(posts.postAdapter.differ.getItem(i).postId);
        assertEquals("[1003, 1006, 1009]", related.toString());
        MubTest.row(list, i -> posts.postAdapter.differ.getItem(i).postId, 1006).performClick();
        Intent iframe = MainTest.started(detail);
        assertEquals(WpPostIFrameActivity.class.getName(), iframe.getComponent().getClassName());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(((WpPostIFrameActivity) open(iframe)).webView).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("src=\"https://player.example.com/embed/1006\""));
        assertTrue(page.baseUrl, page.baseUrl.matches("https://[0-9a-f-]{36}\\.com"));
        MubTest.row(list, i -> posts.postAdapter.differ.getItem(i).postId, 1009).performClick();
        AppRun.waitUntil("premium sheet", () -> FeedTest.find(posts.getChildFragmentManager(), app.ui.entry.detail.PremiumFragment.class) != null);
        MubTest.row(list, i -> posts.postAdapter.differ.getItem(i).postId, 1006).performLongClick();
        AppRun.waitUntil("context sheet", () -> FeedTest.find(posts.getChildFragmentManager(), app.ui.entry.detail.VideoContextFragment.class) != null);
        MubTest.subtitlesAndEpg(FeedTest.find(posts.getChildFragmentManager(), app.ui.entry.detail.VideoContextFragment.class), "https://mub.example.com/epg/1006");
    }

    /** Under a post without tags every other post is related, five a page; "load more" adds the next page. */
    @Test
    public void relatedPostsLoadMore() throws Exception {
        AppRun.launch("api_wp_related_per_page", 5);
        StreamPostsFragment posts = FeedTest.find(openLink("mub/?p=1012&xpId=1012").getSupportFragmentManager(), StreamPostsFragment.class);
        RecyclerView list = posts.getView().findViewById(R.id.relatedVideoPostList);
        MubTest.untilRows(list, 5);
        AppRun.waitUntil("refreshed", () -> AppRun.off(() -> androidx.work.WorkManager.getInstance(list.getContext()).getWorkInfosForUniqueWork("name_related_wp_post_refresh_work").get())
                .stream().allMatch(w -> w.getState().isFinished()));
        posts.getView().findViewById(R.id.loadMoreButton).performClick();
        MubTest.untilRows(list, 10);
    }

    /** An article post's page opens its links outside, except those on the override list. */
    @Test
    public void articlePostLinks() throws Exception {
        AppRun.launch("webview_urls_to_override", "/ignored");
        FragmentActivity screen = openLink("mub/?p=1003&xpId=1003");
        android.webkit.WebView web = FeedTest.page(screen);
        FeedTest.click(web, "http://127.0.0.1/ignored");
        FeedTest.click(web, "http://127.0.0.1/elsewhere");
        assertEquals("http://127.0.0.1/elsewhere", MainTest.started(screen).getDataString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A YouTube iframe post's page plays its embed under the configured base URL's host. */
    @Test
    public void youtubePostPageUsesConfiguredBaseUrl() throws Exception {
        AppRun.launch("webview_custom_base_url", "https://embed.example.com/videos");
        YoutubeWpIFrameActivity screen = (YoutubeWpIFrameActivity) openLink("mub/?p=1002&xpId=1002");
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(screen.webView).getLastLoadDataWithBaseURL();
        assertEquals("https://embed.example.com", page.baseUrl);
        assertTrue(page.data.contains("src=\"https://www.youtube.com/embed/abcdefghij2\""));
    }
}
