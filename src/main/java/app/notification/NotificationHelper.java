/*
 * Registers the app's notification channels on Oreo and later, then builds and posts notifications
 * through a lazily created NotificationManagerCompat. The constructor creates four channels: two
 * silent feed channels at default and high importance, a high-importance channel that plays the
 * default notification sound and vibrates, and a silent channel at no importance.
 * showActionNotification reads a tag, launch URL and call-to-action text from WorkManager Data,
 * and showLauncherNotification opens the start activity; both post through notify. Accent and
 * light colors come from getThemeColor, which turns the theme name stored by PreferenceStore into
 * a color resource.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import app.share.platform.ThemeMode;
import com.alnetro.app.R;
import com.alnetro.app.StartActivity;
import com.alnetro.app.receiver.ActionReceiver;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Data;
import androidx.core.content.ContextCompat;

public class NotificationHelper extends ContextWrapper {

    /**
     * Null until the first getNotificationManagerCompat call fills it, so read it through that
     * getter rather than directly.
     */
    public NotificationManagerCompat notificationManagerCompat;
    public NotificationManager notificationManager;
    /**
     * Application context taken from the base context and used for intents, pending intents and
     * theme color lookups.
     */
    public final Context appContext;

    public NotificationHelper(Context base) {
        super(base);
        this.appContext = base.getApplicationContext();

        // Channels exist only from Android 8, so on older devices the constructor creates none.
        // Calling createNotificationChannel with an existing id only updates the name and
        // description, so changing lights, sound or importance here won't reach devices that
        // already have the channel.
        if (AppUtils.isOreoOrAbove()) {
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

            NotificationChannel cNotificationChannel = new NotificationChannel("new_feeds_channel_default", getString(R.string.notification_channel_new_feeds_default), android.app.NotificationManager.IMPORTANCE_DEFAULT);
            cNotificationChannel.enableLights(true);
            cNotificationChannel.setLightColor(getThemeColor());
            cNotificationChannel.enableVibration(false);
            // Passing a null sound makes the channel silent even though the channel's importance
            // would otherwise allow sound.
            cNotificationChannel.setSound(null, null);
            cNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(cNotificationChannel);

            NotificationChannel hNotificationChannel = new NotificationChannel("new_feeds_channel_high", getString(R.string.notification_channel_new_feeds_high), android.app.NotificationManager.IMPORTANCE_HIGH);
            hNotificationChannel.enableLights(true);
            hNotificationChannel.setLightColor(getThemeColor());
            hNotificationChannel.enableVibration(false);
            hNotificationChannel.setSound(null, null);
            hNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(hNotificationChannel);

            // Unlike the feed channels, this one takes its id from a string resource and plays the
            // default notification ringtone with the sonification attributes built above.
            NotificationChannel highNotificationChannel = new NotificationChannel(getString(R.string.notification_channel_fcm_default), getString(R.string.notification_channel_push_name), android.app.NotificationManager.IMPORTANCE_HIGH);
            highNotificationChannel.enableLights(true);
            highNotificationChannel.setLightColor(getThemeColor());
            highNotificationChannel.enableVibration(true);
            highNotificationChannel.setSound(soundUri, audioAttributes);
            highNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(highNotificationChannel);

            // IMPORTANCE_NONE means notifications posted to this channel are not shown to the
            // user.
            NotificationChannel defaultNotificationChannel = new NotificationChannel(getString(R.string.notification_channel_one_signal_silent), getString(R.string.notification_channel_push_name), android.app.NotificationManager.IMPORTANCE_NONE);
            defaultNotificationChannel.enableLights(false);
            defaultNotificationChannel.setSound(null, null);
            defaultNotificationChannel.enableVibration(false);
            getNotificationManager().createNotificationChannel(defaultNotificationChannel);
        }
    }

    /**
     * Posts only when launchURL is non-empty; with a null or empty URL the builder is dropped and
     * nothing appears. The id is fixed at 777, so a second notification with the same tag replaces
     * the first, while different tags show side by side.
     */
    public static void showActionNotification(NotificationHelper context, NotificationCompat.Builder builder, Data data) {
        String notificationTag = data.getString("notificationId");
        String url = data.getString("launchURL");
        String ctaText = data.getString("CTA");

        if (!TextUtils.isEmpty(url)) {
            Intent nIntent = new Intent(context.appContext, ActionReceiver.class);
            nIntent.setAction("com.alnetro.app.service.CTA");
            nIntent.putExtra("launchURL", url);
            nIntent.putExtra("notificationTag", notificationTag);
            // Same id that notify uses below, so the receiver gets both the tag and the id of the
            // notification that fired it.
            nIntent.putExtra("notificationId", 777);
            // The nanoTime request code makes each PendingIntent almost always distinct, so one
            // notification's launchURL extra isn't carried over to another, since extras don't
            // count when matching pending intents. FLAG_CANCEL_CURRENT discards any earlier match.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context.appContext, (int) System.nanoTime(), nIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // The action button is added only when CTA text exists; the button and the
            // notification body fire the same broadcast.
            if (!TextUtils.isEmpty(ctaText)) {
                builder.addAction(0, ctaText, contentIntent);
            }
            builder.setContentIntent(contentIntent);
            context.notify(notificationTag, 777, builder.build());
        }
    }

    public final void applyDefaults(NotificationCompat.Builder builder) {
        // -1 is Notification.DEFAULT_ALL (sound, vibration and lights); from Oreo on, the
        // channel's own settings decide these instead.
        builder.setDefaults(-1);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setWhen(System.currentTimeMillis());
        builder.setColor(getThemeColor());
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
    }

    public final NotificationManagerCompat getNotificationManagerCompat() {
        if (notificationManagerCompat == null) {
            notificationManagerCompat = NotificationManagerCompat.from(this);
        }
        return notificationManagerCompat;
    }

    /**
     * The stored name must match a ThemeMode constant exactly, or valueOf throws
     * IllegalArgumentException. Because the constructor calls this on Oreo and later, a bad stored
     * value makes construction itself fail.
     */
    public int getThemeColor() {
        String theme = PreferenceStore.getThemeApp(appContext);
        ThemeMode themeMode = ThemeMode.valueOf(theme);
        return ContextCompat.getColor(appContext, themeMode.colorRes);
    }

    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public final void notify(String tag, int id, Notification notification) {
        getNotificationManagerCompat().notify(tag, id, notification);
    }

    /**
     * Fixed request code 5004 with FLAG_UPDATE_CURRENT reuses one PendingIntent, and the fixed id
     * 5002 with a null tag means each call replaces the previous launcher notification.
     */
    public final void showLauncherNotification(NotificationCompat.Builder builder) {
        Intent i = new Intent(appContext, StartActivity.class);
        builder.setContentIntent(PendingIntent.getActivity(appContext, 5004, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        notify(null, 5002, builder.build());
    }
}
