package com.alnetro.app.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import com.alnetro.app.service.feed.FeedSyncWorker;

import app.notification.PreferenceStore;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * Handles every OneSignal push itself. It either queues a NotificationWorker or starts a silent
 * feed sync, and it only lets OneSignal display the push when routing fails.
 */
public class MyNotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent receivedEvent) {
        OSNotification displayed = null;
        try {
            OSNotification notification = receivedEvent.getNotification();
            String notificationId = notification.getNotificationId();
            String title = notification.getTitle();
            String content = notification.getBody();
            String largeIcon = notification.getLargeIcon();
            String bigPicture = notification.getBigPicture();
            String launchURL = notification.getLaunchURL();
            List<OSNotification.ActionButton> actionButtons = notification.getActionButtons();

            HashMap<String, Object> data = new HashMap<>();
            data.put("notificationId", notificationId);
            data.put("title", title);
            data.put("content", content);
            data.put("bigPicture", bigPicture);
            data.put("largeIcon", largeIcon);
            data.put("launchURL", launchURL);
            String cta = null;
            // Only the first action button's id is forwarded as CTA.
            if (actionButtons != null && actionButtons.size() > 0) {
                cta = actionButtons.get(0).getId();
                data.put("CTA", cta);
            }

            if (!TextUtils.isEmpty(launchURL)) {
                // A malformed launchURL throws here. The catch below then skips all routing and
                // hands the push back to OneSignal.
                String host = new URL(launchURL).getHost();
                // This is a substring match of the host against each stored module URL.
                // NotificationWorker repeats the same rule.
                if (PreferenceStore.getWpVideoApiBaseUrl(context).contains(host)
                        || PreferenceStore.getWpMubApiBaseUrl(context).contains(host)
                        || PreferenceStore.getWpMuvApiBaseUrl(context).contains(host)) {
                    // our website
                    data.put("is_module_notification", true);
                    WorkRequest work = new OneTimeWorkRequest
                            .Builder(NotificationWorker.class)
                            .setInputData(new Data.Builder().putAll(data).build())
                            .build();

                    WorkManagerImpl
                            .getInstance(context)
                            .beginWith((OneTimeWorkRequest) work)
                            .enqueue();
                } else {
                    // not our website
                    if (TextUtils.isEmpty(cta)) {
                        // attempt to update the feed silently.
                        FeedSyncWorker.startSync(context);
                    } else {
                        // show notification (regular style notification)
                        data.put("is_module_notification", false);
                        WorkRequest work = new OneTimeWorkRequest
                                .Builder(NotificationWorker.class)
                                .setInputData(new Data.Builder().putAll(data).build())
                                .build();

                        WorkManagerImpl
                                .getInstance(context)
                                .beginWith((OneTimeWorkRequest) work)
                                .enqueue();
                    }
                }
            } else {
                // attempt to update the feed silently.
                FeedSyncWorker.startSync(context);
            }
        }
        catch (Exception e) {
            Log.w("MyNotificationServiceExt", "Routing push failed", e);
            displayed = receivedEvent.getNotification();
        }

        // complete the event, passing the notification on only if routing failed
        try {
            // This sits outside the first try, so the event is completed even when routing failed.
            // Passing null stops OneSignal from showing its own notification; after a routing
            // failure the push is passed on so that it is still shown.
            receivedEvent.complete(displayed);
        }
        catch (Exception ignored) {
        }
    }
}
