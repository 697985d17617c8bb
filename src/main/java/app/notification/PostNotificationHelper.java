/*
 * Creates the two new-post notification channels, one at default and one at high importance, when
 * the helper is built on Oreo or later. Builders made elsewhere are then posted under one fixed
 * id, with a tag the caller gives. createPendingIntent supplies a tap action that opens
 * StartActivity. The NotificationManagerCompat is fetched on the first post and reused after that.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alnetro.app.R;
import com.alnetro.app.StartActivity;

/**
 * Posts the new-post notifications that pushes bring, on the new_posts_channel_* channels it
 * creates. A tap without a post opens the app.
 */
public class PostNotificationHelper extends ContextWrapper {
    public NotificationManagerCompat notificationManagerCompat;
    public final Context appContext;

    public PostNotificationHelper(Context base) {
        super(base);
        appContext = base.getApplicationContext();
        // Channels only exist from Oreo on, so older devices skip this step and post without one.
        if (AppUtils.isOreoOrAbove()) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("new_posts_channel_default",
                    getString(R.string.notification_channel_new_posts_default), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel("new_posts_channel_high",
                    getString(R.string.notification_channel_new_posts_high), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public PendingIntent createPendingIntent() {
        Intent intent = new Intent(appContext, StartActivity.class);
        // A fixed request code with FLAG_UPDATE_CURRENT means every call returns the same
        // PendingIntent rather than a new one per notification. FLAG_IMMUTABLE is required on
        // Android 12 and later.
        return PendingIntent.getActivity(appContext, 5005, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Id 1001 with the push's tag, as the picture path posts it. */
    public void showNotification(NotificationCompat.Builder builder, String tag) {
        // The manager is fetched lazily on the first notification and kept for later ones.
        if (notificationManagerCompat == null) {
            notificationManagerCompat = NotificationManagerCompat.from(this);
        }
        // The tag and id pair identifies the notification. A second call with the same tag
        // replaces the earlier notification, and a different tag adds another.
        notificationManagerCompat.notify(tag, 1001, builder.build());
    }
}
