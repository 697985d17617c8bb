/*
 * Glide target that receives a downloaded post image and finishes a post notification with it.
 * When the image arrives, onResourceReady puts the bitmap and title into custom compact and
 * expanded layouts. It then picks the detail activity from the post format, video URL and iframe
 * flag in the extras bundle, and posts under the bundle's notificationId tag with id 1001. When
 * loading fails, it sets the content text and hands the builder back to
 * PostNotificationHelper.showNotification. The builder comes from the caller and is changed in
 * place by whichever callback runs.
 */
package app.notification;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity;


public class NotificationImageTarget2 extends CustomTarget<Bitmap> {
    public final NotificationCompat.Builder builder;
    public final PostNotificationHelper context;
    public final String notificationId;
    public final Bundle extras;
    public final String title;
    public final String contentTitle;

    public NotificationImageTarget2(
        PostNotificationHelper context,
        NotificationCompat.Builder builder,
        String title,
        String subTitle,
        Bundle extras,
        String contentTitle,
        String notificationId
    ) {
        super();
        this.context = context;
        this.builder = builder;
        this.title = title;
        this.extras = extras;
        this.contentTitle = contentTitle;
        this.notificationId = notificationId;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Fallback path without custom layouts: the notification shows contentTitle as its text
        // and is posted by the helper.
        builder.setContentText(contentTitle);
        context.showNotification(builder, notificationId);
    }

    /**
     * Nothing to release here, since the bitmap is only passed to RemoteViews and never kept in a
     * field.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;

        // Both layouts are inflated from the helper's own package; only the compact one also gets
        // the small icon below.
        RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small);
        RemoteViews largeView = new RemoteViews(context.getPackageName(), R.layout.notification_large);
        smallView.setImageViewBitmap(R.id.notification_small_thumb, bitmap);
        largeView.setImageViewBitmap(R.id.notification_large_thumb, bitmap);
        smallView.setImageViewResource(R.id.notification_small_icon, R.drawable.ic_notification_black);
        smallView.setTextViewText(R.id.notification_small_title, title);
        largeView.setTextViewText(R.id.notification_large_title, title);
        builder.setCustomContentView(smallView);
        builder.setCustomBigContentView(largeView);

        // The tag may be null. With the fixed id 1001, a later notification with the same tag
        // replaces this one, while different tags stack.
        String notificationTag = extras.getString("notificationId", null);
        // With a default, Bundle.getString returns "" for both missing keys and explicitly null
        // values, so the string calls below never see null.
        String videoUrl = extras.getString("videoUrl", "");
        String format = extras.getString("format", "");
        boolean isIframe = extras.getBoolean("is_iframe", false);

        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from outside an activity context; CLEAR_TOP
        // reuses an existing instance of the target activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("i_bundle", extras);
        intent.putExtra("is_go_home", true);

        // Pick the detail screen matching the post format
        Class<?> target;
        // Trace: format "Video", is_iframe true and a URL accepted by AppUtils.isYoutubeUrl gives
        // YoutubeWpIFrameActivity; the same with another URL gives WpPostIFrameActivity; "video"
        // without the iframe flag gives WpPostDetailActivity; any other format, including "",
        // gives PostDetailActivity.
        if (format.equalsIgnoreCase("video")) {
            if (isIframe) {
                if (AppUtils.isYoutubeUrl(videoUrl)) {
                    target = YoutubeWpIFrameActivity.class;
                } else {
                    target = WpPostIFrameActivity.class;
                }
            } else {
                target = WpPostDetailActivity.class;
            }
        } else {
            target = PostDetailActivity.class;
        }
        intent.setClass(context.appContext, target);
        // A nanoTime request code keeps each post's PendingIntent separate; a shared code with
        // FLAG_UPDATE_CURRENT would overwrite earlier notifications' bundles with this one.
        builder.setContentIntent(PendingIntent.getActivity(context.appContext, (int) System.nanoTime(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        Notification notification = builder.build();
        // Fills the helper's cached manager on first use so later posts reuse it.
        if (context.notificationManagerCompat == null) {
            context.notificationManagerCompat = NotificationManagerCompat.from(context);
        }
        context.notificationManagerCompat.notify(notificationTag, 1001, notification);
    }
}
