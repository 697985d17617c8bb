package app.ui.listeners;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.DeepLinkActivity;

import e.e.b.d.l.f_2;
import e.e.d.o.c_2;

public final class DeepLinkSuccessListener implements f_2 {
    public final DeepLinkActivity activity;

    @Override
    public final void b(final Object from) {
        final DeepLinkActivity activity = this.activity;
        // Any other object type makes the cast throw ClassCastException. A null result is accepted
        // and leads to the fallback URL.
        final c_2 result = (c_2) from;
        Uri deepLink = null;
        if (result != null) {
            final DynamicLinkData data = result.a;
            if (data != null) {
                final String deepLinkString = data.d;
                if (deepLinkString != null) {
                    deepLink = Uri.parse(deepLinkString);
                }
            }
        }
        final DeepLinkActivity.DeepLinkResolver task;
        // Removing the prefixes turns a link like <scheme_my_app>://example.com/p into
        // example.com/p. A link with neither prefix passes through unchanged.
        if (deepLink != null && !TextUtils.isEmpty(deepLink.toString())) {
            String url = deepLink.toString();
            final String youtubeSchemaPrefix = activity.getString(R.string.scheme_youtube) + "://";
            if (url.startsWith(youtubeSchemaPrefix)) {
                url = url.substring(youtubeSchemaPrefix.length());
            }
            final String appSchemaPrefix = activity.getString(R.string.scheme_my_app) + "://";
            if (url.startsWith(appSchemaPrefix)) {
                url = url.substring(appSchemaPrefix.length());
            }
            task = new DeepLinkActivity.DeepLinkResolver(activity, url);
        } else {
            // No dynamic link: fall back to the URL the activity was started with
            final String url = activity.getDeepLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                final String youtubeSchema = activity.getString(R.string.scheme_youtube) + "://";
                String mUrl = url;
                if (mUrl.startsWith(youtubeSchema)) {
                    mUrl = mUrl.substring(youtubeSchema.length());
                }
                final String appSchema = activity.getString(R.string.scheme_my_app) + "://";
                if (mUrl.startsWith(appSchema)) {
                    mUrl = mUrl.substring(appSchema.length());
                }
                task = new DeepLinkActivity.DeepLinkResolver(activity, mUrl);
            } else {
                // The early return skips runInBackground, since no resolver was built on this
                // path.
                activity.goHome(activity);
                return;
            }
        }
        task.runInBackground();
    }

    public DeepLinkSuccessListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }
}
