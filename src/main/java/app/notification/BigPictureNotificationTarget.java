/*
 * Finishes an already prepared notification builder once a Glide bitmap load settles. A loaded
 * image becomes a big-picture style. A failed load falls back to title and text in a big-text
 * style. Either path ends in NotificationHelper.showActionNotification with the same builder and
 * data, so the notification is posted only after the load outcome is known.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image target that shows a big-picture notification once the image is loaded,
 * or a big-text notification when loading fails.
 */
public class BigPictureNotificationTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper notifier;
    public final NotificationCompat.Builder builder;
    public final Bitmap bitmap;
    public final String text;
    public final Data data;
    public final String title;

    public BigPictureNotificationTarget(NotificationHelper notifier, NotificationCompat.Builder builder, Bitmap bitmap, String text, Data data, String title) {
        this.notifier = notifier;
        this.builder = builder;
        this.bitmap = bitmap;
        this.text = text;
        this.data = data;
        this.title = title;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap image = (Bitmap) resource;

        builder.setLargeIcon(bitmap == null ? image : bitmap); // Large icon: the given bitmap, else the loaded image.

        // Supply the downloaded bitmap as the BigPicture for the notification.
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(image);
        style.bigLargeIcon(null); // Clear the large icon when the BigPicture is expanded.

        // The summary line is set only for non-empty text. A null or empty text leaves the
        // expanded view with the image alone.
        if (!TextUtils.isEmpty(text)) {
            style.setSummaryText(text);
        }

        builder.setStyle(style);
        NotificationHelper.showActionNotification(notifier, builder, data);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);

        // Title and text are joined as HTML. For example, title "News" and text "Hi" give
        // "<b>News</b><br>Hi". A null value is formatted as the word "null".
        String html = String.format("<b>%s</b><br>%s", title, text);
        // From Android N the overload with FROM_HTML_MODE_LEGACY is used; older releases use the
        // one-argument form. String.valueOf keeps only the characters, so the example becomes
        // "News" and "Hi" on two lines.
        String htmlBody = String.valueOf(AppUtils.isNougatOrAbove() ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
        if (!TextUtils.isEmpty(htmlBody)) {
            style.bigText(htmlBody);
            style.setSummaryText(htmlBody);
        }

        builder.setStyle(style);
        NotificationHelper.showActionNotification(notifier, builder, data);
    }

    /**
     * No view displays the bitmap, so there is nothing to release here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
