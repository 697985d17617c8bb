/*
 * Handles the broadcast for the "com.alnetro.app.service.CTA" action. It opens the intent's
 * launchURL in a new task, then cancels the notification named by the notificationId and
 * notificationTag extras; every exception is swallowed.
 */
package com.alnetro.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.notification.NotificationHelper;

public class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                if (intent.getExtras() == null) {
                    return;
                }
                String action = intent.getAction();
                if ("com.alnetro.app.service.CTA".equals(action)) {
                    String url = intent.getStringExtra("launchURL");
                    int notificationId = intent.getIntExtra("notificationId", 0);
                    String tag = intent.getStringExtra("notificationTag");
                    Intent in = new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setData(Uri.parse(url))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // activity; if startActivity throws, the cancel below is skipped.
                    context.startActivity(in);

                    // cancel this notification
                    try {
                        // Cancelling both untagged and tagged forms removes the notification
                        // whichever way it was posted; notificationId falls back to 0 when absent.
                        new NotificationHelper(context).getNotificationManagerCompat().cancel(null, notificationId);
                        new NotificationHelper(context).getNotificationManagerCompat().cancel(tag, notificationId);
                    }
                    catch (Exception ignored) {
                    }
                }
            }
        }
        catch (Exception ignored) {
        }
    }
}
