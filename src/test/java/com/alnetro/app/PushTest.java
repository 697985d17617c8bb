package com.alnetro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alnetro.app.ui.activities.MainActivity;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pushes handed to the OneSignal stand-in, as OneSignal hands them to the app. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    static NotificationManager notifications(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A push about a page of a module's site whose post can't be found (no shortlink, no post
     * class) posts the new-post notification; one about another site with a button posts a
     * notification whose button opens the link.
     */
    @Test
    public void pushesEndInNotifications() throws Exception {
        MainActivity main = AppRun.launch();
        OneSignal.deliver(main, new OSNotification(new JSONObject().put("notificationId", "n1").put("title", "New post")
                .put("body", "A page").put("launchURL", AppRun.server.baseUrl() + "files/news.xml")));
        AppRun.waitUntil("module notification", () -> shadowOf(notifications(main)).getAllNotifications().size() == 1);
        OneSignal.deliver(main, new OSNotification(new JSONObject().put("notificationId", "n2").put("title", "Offer")
                .put("body", "Elsewhere").put("launchURL", "https://elsewhere.example.com/offer")
                .put("actionButtons", new JSONArray().put(new JSONObject().put("id", "open").put("text", "Open")))));
        AppRun.waitUntil("button notification", () -> shadowOf(notifications(main)).getAllNotifications().size() == 2);
        Notification withButton = null;
        for (Notification n : shadowOf(notifications(main)).getAllNotifications()) if (n.actions != null && n.actions.length > 0) withButton = n;
        // The button reaches ActionReceiver, which opens the link and removes the notification.
        withButton.actions[0].actionIntent.send();
        AppRun.waitUntil("button handled", () -> shadowOf(notifications(main)).getAllNotifications().size() == 1);
        android.content.Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("https://elsewhere.example.com/offer", opened.getDataString());
    }

    /** A deep link to a module's post reads it from the site and opens its screen: a video its player, an article the post screen with its content. */
    @Test
    public void deepLinkOpensPost() throws Exception {
        AppRun.launch();
        androidx.fragment.app.FragmentActivity video = PostScreenTest.openLink("mub/?p=1000&xpId=1000");
        assertTrue(video.getClass().getName(), video.getClass().getName().contains("wordpress"));
        assertEquals(1000, video.getIntent().getBundleExtra("i_bundle").getInt("post_id"));
        androidx.fragment.app.FragmentActivity page = PostScreenTest.openLink("mub/?p=1003&xpId=1003");
        android.webkit.WebView web = FeedTest.page(page);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Post 4 of the mub site"));
    }

    /** A push without a launch URL posts nothing and syncs the feeds silently. */
    @Test
    public void pushWithoutLinkSyncsFeeds() throws Exception {
        MainActivity main = AppRun.launch();
        OneSignal.deliver(main, new OSNotification(new JSONObject().put("notificationId", "n3").put("title", "Update")));
        AppRun.waitUntil("synced", () -> FeedTest.entries(main).size() == 15);
        assertEquals(0, shadowOf(notifications(main)).getAllNotifications().size());
    }
}
