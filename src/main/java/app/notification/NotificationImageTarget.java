/*
 * Finishes an entry notification once its cover image loads. On success it builds collapsed and
 * expanded custom layouts holding the image and title. It then sets a tap action that opens
 * EntryDetailActivity for the entry and posts under a fixed id. On failure it shows the title and
 * text in inbox style through the helper's launcher path instead.
 */
package app.notification;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import androidx.core.app.NotificationCompat;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;


import app.reader.core.storage.model.entry.Entry;

public class NotificationImageTarget extends CustomTarget<Bitmap> {
    public final NotificationHelper notifier;
    public final NotificationCompat.Builder builder;
    public final String title;
    public final Entry entry;
    public final String text;

    /**
     * text is read only on the failure path; the success path shows just title and image.
     */
    public NotificationImageTarget(NotificationHelper notifier, NotificationCompat.Builder builder, String title, String iconUrl, Entry entry, String text) {
        this.notifier = notifier;
        this.builder = builder;
        this.title = title;
        this.entry = entry;
        this.text = text;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap coverImage = (Bitmap) resource;

        RemoteViews contentSmall = new RemoteViews(notifier.getPackageName(), R.layout.notification_small);
        RemoteViews contentLarge = new RemoteViews(notifier.getPackageName(), R.layout.notification_large);

        contentSmall.setImageViewBitmap(R.id.notification_small_thumb, coverImage);
        contentLarge.setImageViewBitmap(R.id.notification_large_thumb, coverImage);

        // Only the collapsed layout gets the small notification icon.
        contentSmall.setImageViewResource(R.id.notification_small_icon, R.drawable.ic_notification_black);

        contentSmall.setTextViewText(R.id.notification_small_title, title);
        contentLarge.setTextViewText(R.id.notification_large_title, title);

        builder.setCustomContentView(contentSmall); // Content when collapsed.
        builder.setCustomBigContentView(contentLarge); // Content when expanded.

        // Open the entry detail screen when the notification is tapped.
        Bundle bundle = new Bundle();
        // The entry's id, post id, title, thumbnail URL and URL travel as one nested bundle under
        // "i_bundle".
        bundle.putInt("entry_id", entry.id);
        bundle.putInt("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("url", entry.url);
        Intent intent = new Intent(notifier.appContext, EntryDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", true);
        intent.putExtra("is_single_layout", true);
        // The request code is the low 32 bits of System.nanoTime, so each notification gets its
        // own PendingIntent rather than sharing one with an earlier entry's extras. FLAG_IMMUTABLE
        // makes fill-in extras supplied at send time ignored.
        builder.setContentIntent(PendingIntent.getActivity(notifier.appContext, (int) System.nanoTime(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Every successful load posts with a null tag and the same id, 5001.
        notifier.notify(null, 5001, builder.build());
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        builder.setContentText(text);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        // An empty title leaves the builder's title and the inbox heading unchanged; the content
        // text is set either way.
        if (!TextUtils.isEmpty(title)) {
            style.setBigContentTitle(title);
            builder.setContentTitle(title);
        }
        builder.setStyle(style);
        notifier.showLauncherNotification(builder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
