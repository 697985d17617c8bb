/*
 * Reads app settings by key through the instance returned by g_2.c(), and rebuilds the local feed
 * and category tables. fetchRemoteConfig gives that instance a settings object holding a
 * 1200-second interval, passes it R.xml.remote_config_defaults and registers a
 * RemoteConfigListener with a new thread pool. The static getters read single keys through four
 * private helpers, and many of them replace blank ids, small page sizes or negative delays with
 * fixed fallbacks. loadFeeds empties both tables, parses feed JSON, falling back to
 * module_feeds.json, inserts the feeds and resets the stored state of each category.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.alnetro.app.MyApplication;
import com.alnetro.app.R;

import d.a0.m;
import d.c0.a.f.f_2;

import e.e.b.d.c.a;
import e.e.d.y.e_2;
import e.e.d.y.g_2;
import e.e.d.y.l;

import app.ads.AdHelper;
import app.ads.ContentDao;
import com.alnetro.app.ads.database.dao.CategoryDaoImpl;
import app.entries.data.FeedDaoImpl;
import app.main.core.data.model.entity.Category;
import app.reader.core.data.model.entity.Feed;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class AppConfig {

    /**
     * Any exception raised while building the settings or registering the listener is caught and
     * dropped. The caller sees no failure, and steps that ran before the throw stay applied.
     */
    public static void fetchRemoteConfig(final Context context) {

        try {

            final g_2 firebaseRemoteConfig = g_2.c();

            long cacheExpiration = 60 * 20; // 20 min

            l.b firebaseRemoteConfigSettings = new l.b();

            if (cacheExpiration < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + cacheExpiration + " is an invalid argument");
            }

            firebaseRemoteConfigSettings.a = cacheExpiration;

            l settings = new l(firebaseRemoteConfigSettings, null);
            // apply the settings on the remote config's own executor
            a.d(firebaseRemoteConfig.c, new e_2(firebaseRemoteConfig, settings));

            firebaseRemoteConfig.f(R.xml.remote_config_defaults);

            final ExecutorService executor2 = Executors.newCachedThreadPool();

            // The listener gets the context and this same instance, and each call to
            // fetchRemoteConfig creates a fresh cached thread pool for it.
            firebaseRemoteConfig.a().c(executor2, new RemoteConfigListener(context, firebaseRemoteConfig));

        } catch (Exception e) {
        }
    }

    /**
     * PreferenceStore.toggleGlobalRefresh is called exactly once on every path that gets past
     * parsing and insertion.
     */
    public static void loadFeeds(Context context, String json) throws JSONException {

        // The context must be the MyApplication instance itself; any other Context throws
        // ClassCastException here, before anything is deleted.
        ContentDao appRepository = ((MyApplication) context).getAppRepository();

        // empty the feed table before it is filled again
        FeedDaoImpl feedDao = (FeedDaoImpl) appRepository.database.feedDao();
        // The statement is obtained and d() is called on it inside a try. On any Throwable, g()
        // runs, the statement is passed to deleteStatement.c and the throwable is rethrown, so
        // loadFeeds stops before the category table is touched.
        feedDao.database.b();
        f_2 feedStatement = feedDao.deleteStatement.a();
        feedDao.database.c();
        try {
            feedStatement.d();
            feedDao.database.l();
        } catch (Throwable t) {
            feedDao.database.g();
            feedDao.deleteStatement.c(feedStatement);
            throw t;
        }
        feedDao.database.g();
        m feedDeleteAll = feedDao.deleteStatement;
        // After a successful run, flag a is cleared only when the statement used here is the same
        // object as field c.
        if (feedStatement == feedDeleteAll.c) {
            feedDeleteAll.a.set(false);
        }

        // same for the category table
        CategoryDaoImpl categoryDao = (CategoryDaoImpl) appRepository.database.categoryDao();
        // This block repeats the feed sequence; a throw here leaves the feed table already emptied
        // and skips parsing.
        categoryDao.database.b();
        f_2 categoryStatement = categoryDao.deleteAllStatement.a();
        categoryDao.database.c();
        try {
            categoryStatement.d();
            categoryDao.database.l();
        } catch (Throwable t) {
            categoryDao.database.g();
            categoryDao.deleteAllStatement.c(categoryStatement);
            throw t;
        }
        categoryDao.database.g();
        m categoryDeleteAll = categoryDao.deleteAllStatement;
        if (categoryStatement == categoryDeleteAll.c) {
            categoryDeleteAll.a.set(false);
        }

        // TextUtils.isEmpty is true for null and "", so either one makes the method read
        // module_feeds.json instead. Whitespace-only json is passed to the parser as given.
        if (TextUtils.isEmpty(json)) {
            json = AppUtils.readJsonFile(context, "module_feeds.json");
        }

        // Parsing runs only after both tables were emptied, so an exception from here or from
        // insertAll reaches the caller with both tables left empty.
        List<Feed> feeds = AdHelper.parseCategoryFeeds(appRepository.database, json);

        appRepository.database.feedDao().insertAll(feeds);

        // If reading categories fails, the per-category reset is skipped, but the global toggle
        // still runs once.
        List<Category> categories = null;
        try {
            categories = appRepository.getAllCategories();
        } catch (Exception e) {
            PreferenceStore.toggleGlobalRefresh(context);
            return;
        }
        // An exception inside the loop is swallowed and ends the reset for the remaining
        // categories, while the toggle below still runs. For example, with three categories and a
        // failure on the second, the third keeps its old state.
        try {
            if (!categories.isEmpty()) {
                for (Category category : categories) {
                    PreferenceStore.setCategoryRefreshed(context, category.id, false);
                    PreferenceStore.setCurrentListPosition(context, category.id, 0);
                }
            }
        } catch (Exception e) {
        }
        PreferenceStore.toggleGlobalRefresh(context);
    }

    /**
     * Each helper calls g_2.c() on every use instead of keeping a reference, and passes the key
     * straight through; any fallback is added by the getters below.
     */
    private static String getString(String key) {
        return g_2.c().e(key);
    }

    private static boolean getBoolean(String key) {
        return g_2.c().b(key);
    }

    /**
     * The cast keeps only the low 32 bits of the long. For example, 4294967306 (2^32 + 10) becomes
     * 10, and 2147483648 becomes -2147483648, which getOkhttpMaxRequests then turns into 3.
     */
    private static int getInt(String key) {
        return (int) g_2.c().d(key);
    }

    private static long getLong(String key) {
        return g_2.c().d(key);
    }

    public static boolean isShowBannerWpPostDetail() {
        return getBoolean("show_banner_wp_post_detail");
    }

    public static boolean isShowBannerWpPostDetailYt() {
        return getBoolean("show_banner_wp_post_detail_yt");
    }

    public static boolean isShowBannerFullscreenWpVideo() {
        return getBoolean("show_banner_fullscreen_wp_video");
    }

    public static boolean isShowFacebookBannerWpPostDetail() {
        return getBoolean("show_facebook_banner_wp_post_detail");
    }

    public static boolean isShowFacebookBannerWpPostDetailYt() {
        return getBoolean("show_facebook_banner_wp_post_detail_yt");
    }

    public static boolean isShowFacebookBannerFullscreen() {
        return getBoolean("show_facebook_banner_fullscreen");
    }

    public static boolean isShowFacebookInterstitialWpPostDetail() {
        return getBoolean("show_facebook_interstitial_wp_post_detail");
    }

    public static boolean isShowFacebookBannerRectangleWpPostDetail() {
        return getBoolean("show_facebook_banner_rectangle_wp_post_detail");
    }

    public static boolean isShowFacebookBannerRectangleWpPostDetailYt() {
        return getBoolean("show_facebook_banner_rectangle_wp_post_detail_yt");
    }

    public static boolean isShowMopubBannerWpPostDetail() {
        return getBoolean("show_mopub_banner_wp_post_detail");
    }

    public static boolean isShowMopubBannerWpPostDetailYt() {
        return getBoolean("show_mopub_banner_wp_post_detail_yt");
    }

    public static boolean isShowMopubInterstitialWpPostDetail() {
        return getBoolean("show_mopub_interstitial_wp_post_detail");
    }

    public static boolean isShowMopubBannerRectangleWpPostDetail() {
        return getBoolean("show_mopub_banner_rectangle_wp_post_detail");
    }

    public static boolean isShowMopubBannerRectangleWpPostDetailYt() {
        return getBoolean("show_mopub_banner_rectangle_wp_post_detail_yt");
    }

    public static boolean isShowNativeWpPostDetail() {
        return getBoolean("show_native_wp_post_detail");
    }

    public static boolean isShowNativeWpPostDetailYt() {
        return getBoolean("show_native_wp_post_detail_yt");
    }

    public static boolean isShowInterstitialWpPostDetail() {
        return getBoolean("show_interstitial_wp_post_detail");
    }

    public static boolean isReduceVpDragSensitivity() {
        return getBoolean("is_reduce_vp_drag_sensitivity");
    }

    public static boolean isShowPlayButton() {
        return getBoolean("is_show_play_button");
    }

    public static boolean isShowDownloadButton() {
        return getBoolean("is_show_download_button");
    }

    public static boolean isShowSubscribeButton() {
        return getBoolean("is_show_subscribe_button");
    }

    public static boolean isShowRewardedButton() {
        return getBoolean("is_show_rewarded_button");
    }

    public static boolean isShowFullscreenButton() {
        return getBoolean("is_show_fullscreen_button");
    }

    public static boolean isShowFeedTitle() {
        return getBoolean("is_show_feed_title");
    }

    public static boolean isShowMuvTitle() {
        return getBoolean("is_show_muv_title");
    }

    public static boolean isShowBannerRectangleWpPostDetail() {
        return getBoolean("show_banner_rectangle_wp_post_detail");

    }

    public static boolean isShowBannerRectangleWpPostDetailYt() {
        return getBoolean("show_banner_rectangle_wp_post_detail_yt");
    }

    /**
     * This check does not trim, so a value made only of spaces is returned unchanged; null or ""
     * becomes "".
     */
    public static String getAdmobBannerIdFullscreen() {

        String string = getString("admob_banner_id_fullscreen");

        if (TextUtils.isEmpty(string)) return "";

        return string;
    }

    public static String getAdmobBannerIdWpPostDetail() {

        String string = getString("admob_banner_id_wp_post_detail");

        // The blank test trims, but the untrimmed value is returned: "  id  " keeps its spaces,
        // while "   " becomes "".
        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getAdmobBannerIdRectangleWpPostDetail() {

        String string = getString("admob_banner_id_rectangle_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getFacebookBannerIdFullscreen() {

        String string = getString("facebook_banner_id_fullscreen");

        // Getters with a placeholder fallback, like this one, never return an empty string.
        if (TextUtils.isEmpty(string)) return "YOUR_FACEBOOK_BANNER_FULLSCREEN_ID";

        return string;
    }

    public static String getFacebookBannerIdWpPostDetail() {

        String string = getString("facebook_banner_id_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_FACEBOOK_BANNER_WP_POST_DETAIL_ID";

        return string;
    }

    public static String getFacebookBannerIdRectangleWpPostDetail() {

        String string = getString("facebook_banner_id_rectangle_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_FACEBOOK_BANNER_RECTANGLE_WP_POST_DETAIL_ID";

        return string;
    }

    public static String getMopubBannerIdWpPostDetail() {

        String string = getString("mopub_banner_id_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getMopubBannerIdRectangleWpPostDetail() {

        String string = getString("mopub_banner_id_rectangle_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getAdmobInterstitialIdEntryDetail() {

        String string = getString("admob_interstitial_id_entry_detail");

        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getAdmobInterstitialIdWpPostDetail() {

        String string = getString("admob_interstitial_id_wp_post_detail");

        if (TextUtils.isEmpty(string)) return "";

        return string;
    }

    public static String getFacebookInterstitialIdWpPostDetail() {

        String string = getString("facebook_interstitial_id_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_FACEBOOK_INTERSTITIAL_WP_POST_DETAIL_ID";

        return string;
    }

    public static String getMopubInterstitialIdWpPostDetail() {

        String string = getString("mopub_interstitial_id_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "";

        return string;
    }

    public static String getMopubNativeIdWpPostList() {

        String string = getString("mopub_native_id_wp_post_list");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_MOPUB_NATIVE_WP_POST_LIST_ID";

        return string;
    }

    public static String getMopubNativeIdWpPostDetail() {

        String string = getString("mopub_native_id_wp_post_detail");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_MOPUB_NATIVE_WP_POST_DETAIL_ID";

        return string;
    }

    public static String getMopubNativeIdEntryList() {

        String string = getString("mopub_native_id_entry_list");

        if (TextUtils.isEmpty(string.trim())) return "YOUR_MOPUB_NATIVE_ENTRY_LIST_ID";

        return string;
    }

    /**
     * This getter and the plain string getters below return the stored value with no blank check
     * or fallback.
     */
    public static String getAppRegionCode() {

        return getString("app_region_code");
    }

    public static String getFrameSrcContains() {

        return getString("frame_src_contains");
    }

    public static String getImageSrcContains() {

        return getString("image_src_contains");
    }

    public static String getImageSrcEndsWith() {

        return getString("image_src_ends_with");
    }

    /**
     * Any value below 1 falls back to 3: a stored 0 returns 3, and 8 returns 8.
     */
    public static int getOkhttpMaxRequests() {

        int integer = getInt("okhttp_max_requests");

        if (integer < 1) return 3;

        return integer;
    }

    public static String getApiAndroidDeveloperKey() {

        return getString("api_android_developer_key");
    }

    public static int getApiWpPerPage() {

        int integer = getInt("api_wp_per_page");

        // Any value under 5 becomes 10, so the result is never below 5: 4 gives 10, 5 gives 5. The
        // next three getters use the same rule.
        if (integer < 5) return 10;

        return integer;
    }

    public static int getApiWpRelatedPerPage() {

        int integer = getInt("api_wp_related_per_page");

        if (integer < 5) return 10;

        return integer;
    }

    public static int getApiWpMubPerPage() {

        int integer = getInt("api_wp_mub_per_page");

        if (integer < 5) return 10;

        return integer;
    }

    public static int getApiWpMuvPerPage() {

        int integer = getInt("api_wp_muv_per_page");

        if (integer < 5) return 10;

        return integer;
    }

    public static String getAppContactEmail() {

        return getString("app_contact_email");
    }

    public static long getAppFooterDelayMillis() {

        long delayMillis = getLong("app_footer_delay_millis");

        // Negative values are clamped to 0, e.g. -250 returns 0. This getter reads the full long,
        // so no narrowing applies.
        if (delayMillis < 0) return 0;

        return delayMillis;
    }

    public static String getAppPackageName() {

        String string = getString("app_package_name");

        // A blank value falls back to the fixed package name; any other value is returned
        // untrimmed.
        if (TextUtils.isEmpty(string.trim())) return "com.alnetro.app";

        return string;
    }

    public static String getAppUnsafeWords() {

        return getString("app_unsafe_words");
    }
}
