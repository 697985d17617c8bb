package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import d.i.b.l;
import d.i.b.m;
import d.i.b.n;
import d.j0.e_2;

/**
 * Image target that shows a big-picture notification once the image is loaded,
 * or a big-text notification when loading fails.
 */
public class BigPictureNotificationTarget extends e.b.a.p.i.c_2 {
    public final NotificationHelper notifier;
    public final n builder;
    public final Bitmap bitmap;
    public final String text;
    public final e_2 data;
    public final String title;

    public BigPictureNotificationTarget(NotificationHelper notifier, n builder, Bitmap bitmap, String text, e_2 data, String title) {
        this.notifier = notifier;
        this.builder = builder;
        this.bitmap = bitmap;
        this.text = text;
        this.data = data;
        this.title = title;
    }

    @Override
    public void b(Object resource, e.b.a.p.j.b transition) {
        Bitmap image = (Bitmap) resource;

        builder.h(bitmap == null ? image : bitmap); // Large icon: the given bitmap, else the loaded image.

        // Supply the downloaded bitmap as the BigPicture for the notification.
        l style = new l();
        style.e = image;
        style.f = null; // Clear the large icon when the BigPicture is expanded.
        style.g = true;

        if (!TextUtils.isEmpty(text)) {
            style.c = n.c(text);
            style.d_5 = true;
        }

        builder.k(style);
        NotificationHelper.showActionNotification(notifier, builder, data);
    }

    /**
     * Fallback when the image fails to load: shows the title and text without a picture.
     */
    @Override
    public void e(Drawable errorDrawable) {
        m style = new m();
        style.b = n.c(title);

        // With a null title or text, String.format writes the word "null" in its place.
        String html = String.format("<b>%s</b><br>%s", title, text);
        // The two-argument fromHtml requires Nougat or later; older versions use the one-argument
        // form.
        String htmlBody = String.valueOf(AppUtils.isNougat() ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html));
        if (!TextUtils.isEmpty(htmlBody)) {
            style.b(htmlBody);
            style.c = n.c(htmlBody);
            style.d_5 = true;
        }

        builder.k(style);
        NotificationHelper.showActionNotification(notifier, builder, data);
    }

    @Override
    public void j(Drawable placeholder) {

    }
}
