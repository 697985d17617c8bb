/*
 * Places ads into layouts of the calling screen, and turns JSON configuration strings into feed
 * and category lists. The ad loaders share no state with each other. Each one configures the view
 * or ad object it is given, attaches a new listener and starts a load, and some check first
 * whether a load is already pending. The parsers read required keys and map JSON booleans to 1 or
 * 0 ints. When a WordPress API URL differs from the stored one, they write it to default shared
 * preferences and null that API's static client field. parseCategoryFeeds also inserts category
 * rows into the database before returning the feeds.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;
import com.alnetro.app.db.AppDatabase;
import com.alnetro.app.ads.database.dao.CategoryDaoImpl;
import app.notification.AdMobActivityListener;
import app.notification.AdMobBannerListener;
import app.notification.AdMobNoOpListener;
import app.notification.AdMobSilentListener;
import app.notification.FacebookInterstitialListener;
import app.notification.MoPubBannerListener;
import app.notification.MoPubInterstitialListener;
import app.notification.PreferenceStore;
import app.main.config.ads.entity.MubModule;
import app.main.config.ads.entity.MuvModule;
import app.main.config.ads.entity.VideoModule;
import app.reader.core.data.model.entity.Feed;

import e.e.b.d.a.e_2;
import e.e.b.d.a.f_2;
import e.e.b.d.a.h_2;
import e.e.b.d.a.l;
import e.e.b.d.h.a.bk2;
import e.e.b.d.h.a.tl2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdHelper {

    public static String apiBaseUrl;

    /**
     * Fills the top or bottom banner container with the given ad view, picks a size, attaches a
     * listener and sends a request. isAnchored selects bannerLayoutBottom when true and
     * bannerLayoutTop when false. It also chooses the fallback size if the adaptive computation
     * fails.
     */
    public static void loadAdMobBanner(Activity activity, h_2 adView,
                                       String unitId, boolean isAdaptive,
                                       boolean isAnchored) {

        RelativeLayout bannerLayout = activity.findViewById(
                isAnchored ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop
        );

        AdMobNoOpListener adListener = new AdMobNoOpListener();

        adView.setAdUnitId(unitId);
        // Clearing the container first leaves the ad view as its only child, so repeated calls
        // with the same view and layout do not stack copies.
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);

        f_2 adSize;

        if (isAdaptive) {
            try {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The width is converted to density-independent units: for example, 1080 pixels at
                // density 2.75 gives 392.7, truncated to 392.
                int adWidth = (int) (widthPixels / density);

                adSize = f_2.a(activity, adWidth);
            } catch (Exception ex) {
                adSize = isAnchored ? f_2.m : f_2.g;
            }
        } else {
            // Non-adaptive banners always use f_2.g, whatever isAnchored says.
            adSize = f_2.g;
        }

        // The size and listener are both set before the request is sent below, so the listener is
        // attached for the whole load.
        adView.setAdSize(adSize);

        e_2 adRequest = new e_2.a().b();
        adView.setAdListener(adListener);
        adView.b(adRequest);

    }

    /**
     * Sets the unit id and a listener tied to the activity. It sends a new request only when the
     * remote check reports no request in progress and interstitialAd.a() returns false.
     */
    public static void loadAdMobInterstitial(final Activity activity,
                                             final l interstitialAd,
                                             String unitId) {

        interstitialAd.d(unitId);

        AdMobActivityListener adListener = new AdMobActivityListener(activity);

        interstitialAd.c(adListener);

        // Ask the remote ad whether a request is still in progress.
        tl2 delegate = interstitialAd.a_4;
        // A missing remote object and a RemoteException both count as not loading, so in either
        // case a request can still be sent if a() is false.
        boolean isLoading;
        try {
            bk2 remoteAd = delegate.e_4;
            if (remoteAd != null) {
                isLoading = remoteAd.o();
            } else {
                isLoading = false;
            }
        } catch (RemoteException ex) {
            e.e.b.d.c.a.h3("#007 Could not call remote method.", ex);
            isLoading = false;
        }

        // When either check blocks the request, the call does nothing beyond resetting the unit id
        // and listener.
        if (!isLoading && !interstitialAd.a()) {
            e_2 interstitialRequest = new e_2.a().b();
            interstitialAd.b(interstitialRequest);
        }

    }

    /**
     * Inserts one Category row per entry of category_feeds and returns Feed objects for the
     * caller; the feeds themselves are not saved here. Any missing key or wrong type throws
     * JSONException, and an empty defaults array throws at index 0.
     */
    public static List<Feed> parseCategoryFeeds(AppDatabase db, String source)
            throws JSONException {

        List<Feed> feeds = new ArrayList<>();
        JSONObject sourceObject = new JSONObject(source);

        JSONArray defaultsArray = sourceObject.getJSONArray("defaults");

        // Only the first element of defaults is read; any later elements are ignored.
        JSONObject firstDefault = defaultsArray.getJSONObject(0);

        JSONArray categoryArray = firstDefault.getJSONArray("category_feeds");

        for (int i = 0; i < categoryArray.length(); i++) {

            JSONObject eachCategory = categoryArray.getJSONObject(i);

            app.main.core.data.model.entity.Category category =
                    new app.main.core.data.model.entity.Category();

            category.title = eachCategory.getString("category");
            // orderNum follows array position, so the first category gets 0, the next 1, and so
            // on.
            category.orderNum = i;

            // Insert the category inside a transaction and keep its row id.
            CategoryDaoImpl categoryDao = (CategoryDaoImpl) db.categoryDao();
            // Each category is wrapped separately in the transaction described above, and the
            // finally block runs g() whether or not the insert throws.
            categoryDao.database.b();
            categoryDao.database.c();
            long insertedId;
            try {
                insertedId = categoryDao.insertionAdapter.g(category);
                categoryDao.database.l();
            } finally {
                categoryDao.database.g();
            }

            // The row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap to a
            // negative value.
            int lastCategoryId = (int) insertedId;

            JSONArray feedsArray = eachCategory.getJSONArray("feeds");

            for (int j = 0; j < feedsArray.length(); j++) {

                Feed feed = new Feed();

                JSONObject eachFeed = feedsArray.getJSONObject(j);

                // Each of these flags is required and is stored as 1 for true and 0 for false.
                int isFetch = eachFeed.getBoolean("is_fetch") ? 1 : 0;
                int isNotify = eachFeed.getBoolean("is_notify") ? 1 : 0;
                int isJson = eachFeed.getBoolean("is_json") ? 1 : 0;
                int isSearch = eachFeed.getBoolean("is_search") ? 1 : 0;
                int isShowInHome = eachFeed.getBoolean("is_show_in_home") ? 1 : 0;
                int isVisitWebsite = eachFeed.getBoolean("is_visit_website") ? 1 : 0;

                // Every feed carries the row id of the category inserted just above, which links
                // it to that category.
                feed.categoryId = lastCategoryId;
                feed.title = eachFeed.getString("name");
                feed.feedUrl = eachFeed.getString("url");
                feed.siteUrl = eachFeed.getString("web");
                feed.googleBlogId = eachFeed.getString("google_blog_id");
                feed.orderBy = eachFeed.getString("order_by");
                feed.isFetch = isFetch;
                feed.isNotify = isNotify;
                feed.isJson = isJson;
                feed.isSearch = isSearch;
                feed.isShowInHome = isShowInHome;
                feed.isVisitWebsite = isVisitWebsite;

                feeds.add(feed);

            }

            // Add a placeholder feed model to hold deep links.
            if (i == 0) {
                // Only the first category gets this entry, placed after its real feeds. For
                // example, categories with 3 and 2 feeds yield 6 entries: the 3 feeds, the
                // placeholder, then the 2. All its flags are 0 and its blog id is empty.
                Feed deepLink = new Feed();
                deepLink.categoryId = lastCategoryId;
                deepLink.title = "DeepLink";
                deepLink.feedUrl = "https://deeplink.co2.fake";
                deepLink.siteUrl = "https://deeplink.co2.fake";
                deepLink.googleBlogId = "";
                deepLink.orderBy = "date";
                deepLink.isFetch = 0;
                deepLink.isNotify = 0;
                deepLink.isJson = 0;
                deepLink.isSearch = 0;
                deepLink.isShowInHome = 0;
                deepLink.isVisitWebsite = 0;

                feeds.add(deepLink);
            }

        }

        return feeds;

    }

    /**
     * Builds MubModule entries from enabled categories, copying the shared url, exclude, include
     * and order_by values into each. Any exception, including invalid JSON or a missing key, is
     * swallowed and the entries collected so far are returned. A failure at the third category
     * therefore still returns the first two, if they were enabled.
     */
    public static List<MubModule> parseNewsCategories(Context context, String source) {

        List<MubModule> newsCategories = new ArrayList<>();

        try {

            JSONObject sourceObject = new JSONObject(source);
            String apiUrl = sourceObject.getString("url");
            String exclude = sourceObject.getString("exclude");
            String include = sourceObject.getString("include");
            String orderBy = sourceObject.getString("order_by");

            // A URL of only whitespace counts as empty and yields an empty list with no preference
            // change. A non-blank URL is stored untrimmed.
            if (!TextUtils.isEmpty(apiUrl.trim())) {

                JSONArray categoryArray = sourceObject.getJSONArray("categories");

                if (categoryArray.length() > 0) {

                    for (int i = 0; i < categoryArray.length(); i++) {

                        JSONObject eachCategory = categoryArray.getJSONObject(i);

                        // Disabled entries are skipped before their other keys are read, so they
                        // may omit cat_id, title, order and is_linear.
                        if (eachCategory.getBoolean("is_enabled")) {

                            String categoryId = eachCategory.getString("cat_id");
                            String title = eachCategory.getString("title");
                            int order = eachCategory.getInt("order");
                            int isLinear = eachCategory.getBoolean("is_linear") ? 1 : 0;

                            MubModule category = new MubModule();
                            category.catId = categoryId;
                            category.exclude = exclude;
                            category.include = include;
                            category.title = title;
                            category.url = apiUrl;
                            category.orderBy = orderBy;
                            category.order = order;
                            category.isLinear = isLinear;

                            newsCategories.add(category);

                        }

                    }

                    // The URL is compared only after the loop and only when categories is
                    // non-empty, even if every entry was disabled. An exception inside the loop
                    // skips this step.
                    String preApiUrl = PreferenceStore.getWpMubApiBaseUrl(context);

                    // When the URL differs, the client field of the first WordPress API package is
                    // nulled and the new URL is written under wp_mub_api_base_url. apply() updates
                    // the in-memory preferences at once and writes to disk in the background.
                    if (!apiUrl.equals(preApiUrl)) {
                        app.common.core.api.wordpress.first.PostsClient.retrofit = null;
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString("wp_mub_api_base_url", apiUrl)
                                .apply();
                    }

                }

            }

        } catch (Exception ignored) {
        }

        return newsCategories;

    }

    /**
     * Parses the same way as parseNewsCategories but builds MuvModule entries without is_linear.
     * It uses the second WordPress API package and the wp_muv_api_base_url key.
     */
    public static List<MuvModule> parseMuvCategories(Context context, String source) {

        List<MuvModule> muvList = new ArrayList<>();

        try {

            JSONObject sourceObject = new JSONObject(source);
            String apiUrl = sourceObject.getString("url");
            String exclude = sourceObject.getString("exclude");
            String include = sourceObject.getString("include");
            String orderBy = sourceObject.getString("order_by");

            if (!TextUtils.isEmpty(apiUrl.trim())) {

                JSONArray categoryArray = sourceObject.getJSONArray("categories");

                if (categoryArray.length() > 0) {

                    for (int i = 0; i < categoryArray.length(); i++) {

                        JSONObject eachCategory = categoryArray.getJSONObject(i);

                        if (eachCategory.getBoolean("is_enabled")) {

                            String categoryId = eachCategory.getString("cat_id");
                            String title = eachCategory.getString("title");
                            int order = eachCategory.getInt("order");

                            MuvModule category = new MuvModule();
                            category.catId = categoryId;
                            category.exclude = exclude;
                            category.include = include;
                            category.title = title;
                            category.url = apiUrl;
                            category.orderBy = orderBy;
                            category.order = order;

                            muvList.add(category);

                        }

                    }

                    String preApiUrl = PreferenceStore.getWpMuvApiBaseUrl(context);

                    // A changed URL nulls only the second package's client field, separate from
                    // the one reset by parseNewsCategories.
                    if (!apiUrl.equals(preApiUrl)) {
                        app.common.core.api.wordpress.second.PostsClient.retrofit = null;
                        PreferenceManager.getDefaultSharedPreferences(context)
                                .edit()
                                .putString("wp_muv_api_base_url", apiUrl)
                                .apply();
                    }

                }

            }

        } catch (Exception ignored) {
        }

        return muvList;

    }

    /**
     * Reads module.video_wordpress and module.video_youtube into one list. It returns null only
     * when module is absent or JSON null. Invalid JSON or a non-object module is caught by the
     * outer handler instead and yields an empty list.
     */
    public static List<VideoModule> parseVideoCategories(Context context, String source) {

        List<VideoModule> listOfVideos = new ArrayList<>();

        try {

            JSONObject sourceObject = new JSONObject(source);

            if (sourceObject.isNull("module")) {
                return null;
            }

            JSONObject categories = sourceObject.getJSONObject("module");

            // This inner handler isolates the WordPress section: if it fails, entries already
            // added stay and parsing goes on with video_youtube.
            try {

                JSONObject videoWpCategories = categories.getJSONObject("video_wordpress");
                String apiUrl = videoWpCategories.getString("url");
                String exclude = videoWpCategories.getString("exclude");
                String include = videoWpCategories.getString("include");
                String orderBy = videoWpCategories.getString("order_by");

                if (!TextUtils.isEmpty(apiUrl.trim())) {

                    JSONArray categoryArray = videoWpCategories.getJSONArray("categories");

                    if (categoryArray.length() > 0) {

                        for (int i = 0; i < categoryArray.length(); i++) {

                            JSONObject eachCategory = categoryArray.getJSONObject(i);

                            if (eachCategory.getBoolean("is_enabled")) {

                                String form = "video_wordpress";

                                String categoryId = eachCategory.getString("cat_id");
                                String title = eachCategory.getString("title");
                                int order = eachCategory.getInt("order");

                                VideoModule category = new VideoModule();
                                // subModuleId records which section produced the entry, either
                                // video_wordpress or video_youtube.
                                category.subModuleId = form;
                                category.catId = categoryId;
                                category.exclude = exclude;
                                category.include = include;
                                category.title = title;
                                category.url = apiUrl;
                                category.orderBy = orderBy;
                                category.order = order;

                                listOfVideos.add(category);

                            }

                        }

                        // As in the other parsers, the stored URL is checked only when categories
                        // is non-empty, here under wp_video_api_base_url with the third package's
                        // client field.
                        String preApiUrl = PreferenceStore.getWpVideoApiBaseUrl(context);

                        if (!apiUrl.equals(preApiUrl)) {
                            app.common.core.api.wordpress.third.PostsClient.retrofit = null;
                            PreferenceManager.getDefaultSharedPreferences(context)
                                    .edit()
                                    .putString("wp_video_api_base_url", apiUrl)
                                    .apply();
                        }

                    }

                }

            } catch (Exception ignored) {
            }

            // A missing video_youtube object or kinds array goes to the outer handler, which
            // returns only the WordPress entries.
            JSONObject videoYoutubeCategories = categories.getJSONObject("video_youtube");
            JSONArray youtubeCategoryArray = videoYoutubeCategories.getJSONArray("kinds");

            if (youtubeCategoryArray.length() > 0) {

                for (int i = 0; i < youtubeCategoryArray.length(); i++) {

                    JSONObject eachCategory = youtubeCategoryArray.getJSONObject(i);

                    if (eachCategory.getBoolean("is_enabled")) {

                        String form = "video_youtube";

                        String categoryId = eachCategory.getString("kind_id");
                        String title = eachCategory.getString("title");
                        int order = eachCategory.getInt("order");

                        // Kind ids beginning with "UC" are flagged as channels: "UC123" gives 1
                        // and anything else gives 0. The check is case-sensitive.
                        int isChannel = categoryId.startsWith("UC") ? 1 : 0;

                        // YouTube entries leave url, exclude, include and orderBy unset, unlike
                        // the WordPress ones.
                        VideoModule category = new VideoModule();
                        category.subModuleId = form;
                        category.catId = categoryId;
                        category.title = title;
                        category.order = order;
                        category.isChannel = isChannel;

                        listOfVideos.add(category);

                    }

                }

            }

        } catch (Exception ignored) {
        }

        return listOfVideos;

    }

    /**
     * Works like loadAdMobBanner, except that the caller supplies the container, the size is
     * always f_2.g, and a silent listener is used.
     */
    public static void loadAnchoredBanner(RelativeLayout bannerLayout,
                                          h_2 adView,
                                          String unitId) {

        AdMobSilentListener adListener = new AdMobSilentListener();

        adView.setAdUnitId(unitId);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        adView.setAdSize(f_2.g);

        e_2 adRequest = new e_2.a().b();
        adView.setAdListener(adListener);
        adView.b(adRequest);

    }

    /**
     * Finds bannerLayoutRectangle inside the given view, fills it with the ad view at size f_2.k,
     * and hands the view and context to the listener.
     */
    public static void loadRectangleBanner(Context context, View view, h_2 adView, String unitId) {

        RelativeLayout bannerLayout = view.findViewById(R.id.bannerLayoutRectangle);

        AdMobBannerListener adListener = new AdMobBannerListener(view, context);

        adView.setAdUnitId(unitId);
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        adView.setAdSize(f_2.k);

        e_2 adRequest = new e_2.a().b();
        adView.setAdListener(adListener);
        adView.b(adRequest);

    }

    /**
     * Builds a listener on each call but starts a load only when no ad is loaded yet. An already
     * loaded ad is left as it is, so repeated calls do not discard it.
     */
    public static void loadFacebookInterstitial(Activity activity, InterstitialAd interstitialAd) {

        FacebookInterstitialListener adListener = new FacebookInterstitialListener(activity);

        if (!interstitialAd.isAdLoaded()) {

            InterstitialAd.InterstitialAdLoadConfigBuilder
                    interstitialAdLoadConfig = interstitialAd.buildLoadAdConfig();

            interstitialAdLoadConfig.withAdListener(adListener);
            // CacheFlag.VIDEO asks the SDK to cache video assets along with the ad.
            interstitialAdLoadConfig.withCacheFlags(EnumSet.of(CacheFlag.VIDEO));
            interstitialAd.loadAd(interstitialAdLoadConfig.build());

        }

    }

    /**
     * Unlike the other interstitial loaders, this one calls load() with no check for an ad already
     * loaded or loading. Passing null to both keyword setters clears them.
     */
    public static void loadMoPubInterstitial(Activity activity, MoPubInterstitial interstitialAd) {

        com.mopub.mobileads.MoPubInterstitial
                .InterstitialAdListener interstitialAdListener =
                new MoPubInterstitialListener(activity);

        interstitialAd.setInterstitialAdListener(interstitialAdListener);
        interstitialAd.setKeywords(null);
        interstitialAd.setUserDataKeywords(null);
        interstitialAd.load();

    }

    /**
     * The listener is attached before the view joins the layout and before loadAd, so it receives
     * the outcome of this load. The unit id and the HEIGHT_250 size are also set before loadAd.
     */
    public static void loadMoPubRectangle(Context context,
                                          View view,
                                          MoPubView adView,
                                          String unitId) {

        RelativeLayout bannerLayout = view.findViewById(R.id.bannerLayoutRectangle);

        adView.setBannerAdListener(new MoPubBannerListener(view, context));
        bannerLayout.removeAllViews();
        bannerLayout.addView(adView);
        adView.setAdUnitId(unitId);
        adView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);

        adView.setKeywords(null);
        adView.setUserDataKeywords(null);
        adView.loadAd();

    }

}
