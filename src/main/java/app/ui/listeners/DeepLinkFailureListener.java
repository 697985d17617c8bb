/*
 * Handles the exception passed to e by ignoring it and falling back to the URL the activity was
 * started with. That URL has its scheme prefixes removed and is resolved in the background. If the
 * URL is empty, the user is sent home instead.
 */
package app.ui.listeners;

import android.text.TextUtils;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.DeepLinkActivity;

import e.e.b.d.l.e_2;

public final class DeepLinkFailureListener implements e_2 {
    public final DeepLinkActivity activity;

    @Override
    public final void e(final Exception e) {
        final DeepLinkActivity activity = this.activity;
        String url = activity.getDeepLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            final String appSchemaPrefix = activity.getString(R.string.scheme_youtube) + "://";
            // The scheme_youtube prefix is removed first and the scheme_my_app prefix second. A
            // URL such as <scheme_youtube>://<scheme_my_app>://rest therefore ends up as rest.
            if (url.startsWith(appSchemaPrefix)) {
                url = url.substring(appSchemaPrefix.length());
            }
            final String mainSchemaPrefix = activity.getString(R.string.scheme_my_app) + "://";
            if (url.startsWith(mainSchemaPrefix)) {
                url = url.substring(mainSchemaPrefix.length());
            }
            new DeepLinkActivity.DeepLinkResolver(activity, url).runInBackground();
        } else {
            activity.goHome(activity);
        }
    }

    public DeepLinkFailureListener(final DeepLinkActivity activity) {
        this.activity = activity;
    }
}
