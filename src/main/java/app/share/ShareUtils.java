package app.share;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events for screens and searches.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Records that a page was opened: its title and url, and the screen it was opened from. */
    public static void trackPageView(Context context, String title, String url, String source) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, title);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, url);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, source);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    /** Records a search and its terms. */
    public static void logSearch(Context context, String query) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SEARCH, params);
    }
}
