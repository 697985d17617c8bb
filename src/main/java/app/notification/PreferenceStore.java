/*
 * Static accessors over the app's default SharedPreferences, one getter or setter per key, holding
 * no state of their own. Setters write with apply(), so the in-memory value changes at once and
 * the disk write happens in the background. Getters return hard-coded defaults when a key is
 * absent. Several keys are built by appending an int, such as a list position or category slug, to
 * a fixed prefix, which gives one stored value per list or category. The store covers paging and
 * loading state, tokens, ad event strings, premium and banner flags, module switches, API base
 * URLs, font size and the theme name that NotificationHelper turns into a color.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alnetro.app.R;

public class PreferenceStore {

    /**
     * Any exception is swallowed, so the caller can't tell whether registration worked.
     * SharedPreferences holds listeners weakly, so the caller must keep its own strong reference
     * or the listener may stop firing.
     */
    public static void registerPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(listener);
        } catch (Exception ignore) {}
    }

    /**
     * Pass the same listener instance that was registered; failures are ignored just as in
     * registration.
     */
    public static void unregisterPreferenceListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(listener);
        } catch (Exception ignore) {}
    }

    /**
     * Reads, negates and writes back; an absent key counts as false, so the first call stores true
     * and the second stores false.
     */
    public static void toggleGlobalRefresh(Context context) {
        boolean global = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("global_refresh", false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("global_refresh", global).apply();
    }

    /**
     * Same flip as the global refresh toggle: absent means false, so the first call stores true.
     */
    public static void toggleToolbarClicked(Context context) {
        boolean toolbarClick = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("toolbar_clicked", false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("toolbar_clicked", toolbarClick).apply();
    }

    /**
     * Read back by isTemporaryHideBannerSet, which returns false until this is called with true.
     */
    public static void setTemporaryHideBanner(Context context, boolean isTempHideBanner) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_temporary_hide_banner", isTempHideBanner).apply();}
    public static boolean isTemporaryHideBannerSet(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_temporary_hide_banner", false);}
    /**
     * Premium status defaults to false when never written.
     */
    public static void setHasPremium(Context context, boolean hasPremium) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("has_premium", hasPremium).apply();}
    public static boolean hasPremium(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_premium", false);}
    /**
     * Each ad event string is stored verbatim under its own key; no format is checked.
     */
    public static void setInterstitialAdOpened(Context context, String date) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_opened", date).apply();}
    public static void setInterstitialAdLoaded(Context context, String date) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_loaded", date).apply();}
    public static void setInterstitialAdFailed(Context context, String date) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_failed", date).apply();}
    public static void setInterstitialAdClosed(Context context, String date) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_closed", date).apply();}
    /**
     * Key is the prefix plus position, e.g. position 3 and scrollY 420 store 420 under
     * "current_list_position3". synchronized locks the PreferenceStore class, so it only orders
     * calls against the other synchronized setters here.
     */
    public static synchronized void setCurrentListPosition(Context context, int position, int scrollY) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_list_position" + position, scrollY).apply();}
    public static void setNavigationItem(Context context, int position) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("navigation_selected_item", position).apply();}
    /**
     * This prefix ends in an underscore, unlike the page-number prefixes: slug 12 writes
     * "is_category_refreshed_12".
     */
    public static void setCategoryRefreshed(Context context, int slug, boolean isRefreshed) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_category_refreshed_" + slug, isRefreshed).apply();}
    /**
     * Slug 5 writes "current_video_page_number5", which getVideoPageNumber reads back with a
     * default of 1.
     */
    public static synchronized void setVideoPageNumber(Context context, int slug, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_video_page_number" + slug, pageNumber).apply();}
    /**
     * Related and search pages use fixed suffix keys rather than a slug, so there is one value for
     * each across all categories.
     */
    public static synchronized void setVideoPageNumberRelated(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_video_page_number_related", pageNumber).apply();}
    public static synchronized void setVideoPageNumberSearch(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_video_page_number_search", pageNumber).apply();}
    public static synchronized void setWpPageNumberRelated(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_wp_page_number_related", pageNumber).apply();}
    /**
     * Same per-slug scheme as the video page number, under its own prefix; getMubPageNumber reads
     * it back with default 1.
     */
    public static synchronized void setMubPageNumber(Context context, int slug, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_mub_page_number" + slug, pageNumber).apply();}
    public static synchronized void setMubPageNumberRelated(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_mub_page_number_related", pageNumber).apply();}
    public static synchronized void setMubPageNumberSearch(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_mub_page_number_search", pageNumber).apply();}
    /**
     * Same per-slug scheme again under the muv prefix; getMuvPageNumber reads it back with default
     * 1.
     */
    public static synchronized void setMuvPageNumber(Context context, int slug, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_muv_page_number" + slug, pageNumber).apply();}
    public static synchronized void setMuvPageNumberRelated(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_muv_page_number_related", pageNumber).apply();}
    public static synchronized void setMuvPageNumberSearch(Context context, int pageNumber) {PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_muv_page_number_search", pageNumber).apply();}
    /**
     * Per-slug loading flags; each matching is...PageLoading getter returns false for a slug never
     * written.
     */
    public static void setVideoPageLoading(Context context, int slug, boolean isLoading) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("current_video_page_loading" + slug, isLoading).apply();}
    public static void setMubPageLoading(Context context, int slug, boolean isLoading) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("current_mub_page_loading" + slug, isLoading).apply();}
    public static void setMuvPageLoading(Context context, int slug, boolean isLoading) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("current_muv_page_loading" + slug, isLoading).apply();}
    /**
     * The unsuffixed key and the per-slug keys are separate values: slug 7 writes
     * "youtube_next_page_token7" and leaves "youtube_next_page_token" untouched.
     */
    public static void setYoutubeNextPageToken(Context context, String nextPageToken) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_next_page_token", nextPageToken).apply();}
    public static void setYoutubeNextPageTokenAt(Context context, int slug, String nextPageToken) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_next_page_token" + slug, nextPageToken).apply();}
    /**
     * The global searching flag and the per-slug flags written by setYoutubeSearchingAt are
     * independent keys.
     */
    public static void setYoutubeSearching(Context context, boolean isLoading) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_youtube_searching", isLoading).apply();}
    public static void setYoutubeSearchingAt(Context context, int slug, boolean isLoading) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_youtube_searching" + slug, isLoading).apply();}
    /**
     * Stores the URL verbatim under "wp_api_base_url"; the module getters below read their own
     * separate URL keys.
     */
    public static void setWpApiBaseUrl(Context context, String apiUrl) {PreferenceManager.getDefaultSharedPreferences(context).edit().putString("wp_api_base_url", apiUrl).apply();}
    public static void setYoutubeKindsUpdated(Context context, boolean updated) {PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_youtube_kinds_updated", updated).apply();}
    /**
     * Returns false for a slug that was never marked as searching.
     */
    public static boolean isYoutubeSearchingAt(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_youtube_searching" + slug, false);}
    /**
     * An empty string means no token has been stored for that key.
     */
    public static String getYoutubeNextPageToken(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_next_page_token", "");}
    public static String getYoutubeNextPageTokenAt(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_next_page_token" + slug, "");}
    /**
     * Defaults to 1, so a slug with no stored number starts from the first page.
     */
    public static int getVideoPageNumber(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_video_page_number" + slug, 1);}
    public static int getMubPageNumber(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_mub_page_number" + slug, 1);}
    public static int getMuvPageNumber(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_muv_page_number" + slug, 1);}
    public static boolean isVideoPageLoading(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("current_video_page_loading" + slug, false);}
    public static boolean isMubPageLoading(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("current_mub_page_loading" + slug, false);}
    public static boolean isMuvPageLoading(Context context, int slug) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("current_muv_page_loading" + slug, false);}
    /**
     * Notifications count as enabled until the user turns them off.
     */
    public static boolean areNotificationsEnabled(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("app_notifications", true);}

    /**
     * Both module switches default to off when the key is absent.
     */
    public static boolean isMubModuleEnabled(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_mub_module", false);}
    public static boolean isMuvModuleEnabled(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enable_muv_module", false);}
    /**
     * Each module version defaults to "", as do the module API base URLs below.
     */
    public static String getVideoJsonVersion(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("module_video_json_version", "");}
    public static String getMubJsonVersion(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("module_mub_json_version", "");}
    public static String getMuvJsonVersion(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("module_muv_json_version", "");}
    public static String getWpVideoApiBaseUrl(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("wp_video_api_base_url", "");}
    public static String getWpMubApiBaseUrl(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("wp_mub_api_base_url", "");}
    public static String getWpMuvApiBaseUrl(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("wp_muv_api_base_url", "");}
    /**
     * Font size is kept as a string, defaulting to "2"; callers must parse it themselves.
     */
    public static String getEntryDetailFontSize(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("entry_detail_font_size", "2");}
    /**
     * The stored value goes into ThemeMode.valueOf in NotificationHelper, so both this default and
     * any value written here must be valid ThemeMode constant names.
     */
    public static String getThemeApp(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_app", FontConstants.lightFontName);}

    /**
     * The stored key overrides the app id string resource, and the resource is the default when
     * that key is absent. If anything in the try throws, it falls back to reading the resource
     * again, and an exception there propagates to the caller.
     */
    public static String getOneSignalAppId(Context context) {
        String defaultAppId;
        try {
            defaultAppId = context.getString(R.string.onesignal_app_id);
            return PreferenceManager.getDefaultSharedPreferences(context).getString("onesignal_app_id_x", defaultAppId);
        } catch (Exception e) {
            return context.getString(R.string.onesignal_app_id);
        }
    }

    /**
     * Defaults to true when the key has never been written.
     */
    public static boolean isSafeCountry(Context context) {return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_safe_country", true);}
}
