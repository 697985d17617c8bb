/*
 * Base activity that shows one video in a WebView. onCreate reads the post bundle from saved state
 * or the launching Intent, wraps an iframe of videoUrl in a black-background HTML page and loads
 * it. It may also start loading an interstitial behind a non-cancelable dialog. After each page
 * load the web clients tap the view's centre unless an interstitial is due, and onBackPressed
 * leaves fullscreen before anything else. onCreate registers prefsListener; onDestroy unregisters
 * it and tears down the ads, the dialog and the WebView in that order.
 */
package app.ui.video;

import app.share.ShareUtils;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;
import com.alnetro.app.model.Misc;
import com.alnetro.app.model.StreamData;
import app.config.AppConfig;
import app.ads.AdHelper;
import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;
import com.alnetro.app.ui.web.FullscreenWebChromeClient;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.UUID;
import org.jsoup.parser.Parser;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public abstract class VideoDetailActivity extends WpBackgroundActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Loading dialog created in onCreate while an interstitial loads; onDestroy dismisses it if it
     * is still showing.
     */
    public AlertDialog adDialog;
    public StreamData streamData;
    /**
     * When true, back navigation goes through goHome and no interstitial is shown; it is read from
     * saved state or the Intent and saved again in onSaveInstanceState.
     */
    public boolean isGoHome;
    /**
     * Post data taken from the Intent's i_bundle; its title, url, thumbFull, post_id, videoUrl and
     * content keys feed sharing and the page. It is null when neither source supplies it, and the
     * share methods then return early.
     */
    public Bundle extras;
    public e.e.b.d.a.l adMobInterstitial;
    public InterstitialAd facebookInterstitial;
    public MoPubInterstitial mopubInterstitial;
    public AdView facebookBanner;
    public e.e.b.d.a.h_2 adMobBanner;
    public MoPubView mopubBanner;
    public SwipeRefreshLayout swipeRefreshLayout;
    public FullscreenWebChromeClient fullscreenChromeClient;
    public WebView webView;
    public FrameLayout webContainer;
    public String videoUrl;
    public String contentHtml;
    public String pageUrl;
    /**
     * Registered in onCreate and unregistered in onDestroy; both calls must use this same instance
     * for the removal to match.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new InterstitialAdListener2(this);
    public int extraInt2;
    public int extraInt1;
    public int extraInt0;

    /**
     * Client for newer WebView versions, chosen when AppUtils.useModernWebClient() is true. The
     * activity is held weakly so a late page callback does not keep a finished activity alive.
     */
    public static class WebClient extends WebViewClient {
        public final WeakReference<VideoDetailActivity> activityRef;

        public WebClient(VideoDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels every navigation the WebView would start for a link or
            // redirect, so the top page stays the HTML from loadVideoHtml.
            return true;
        }

        @Override // android.webkit.WebViewClient
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VideoDetailActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Runs after every finished load, not only the first; the activity check keeps the tap
            // from reaching a finishing or collected screen.
            VideoDetailActivity.tapWebView(activity, view);
        }
    }

    /**
     * Counterpart of WebClient, used when useModernWebClient() is false: it overrides the
     * String-URL form of shouldOverrideUrlLoading, blocks every navigation the same way, and taps
     * the page after each load through tapWebView.
     */
    public static class LegacyWebClient extends WebViewClient {
        public final WeakReference<VideoDetailActivity> activityRef;

        public LegacyWebClient(VideoDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override // android.webkit.WebViewClient
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            VideoDetailActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            VideoDetailActivity.tapWebView(activity, view);
        }
    }

    // Simulates a tap in the middle of the web view so the embedded player starts.
    public static void tapWebView(VideoDetailActivity activity, WebView webView) {
        try {
            // The tap is skipped whenever shouldShowInterstitial() is true, that is, when the
            // interstitial flag is on and isGoHome is false.
            if (!activity.shouldShowInterstitial()) {
                long now = android.os.SystemClock.uptimeMillis();
                // The point is the view's left and top edges plus half its width and height, with
                // integer division; for left 0 and width 1080, x is 540.
                float evX = webView.getLeft() + (webView.getWidth() / 2);
                float evY = webView.getTop() + (webView.getHeight() / 2);
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP, with event times 100 and 102 ms
                // after the shared down time; source 2 is InputDevice.SOURCE_CLASS_POINTER, which
                // marks them as pointer events.
                MotionEvent evDown = MotionEvent.obtain(now, now + 100L, 0, evX, evY, 0);
                evDown.setSource(2);
                MotionEvent evUp = MotionEvent.obtain(now, now + 100 + 2, 1, evX, evY, 0);
                evUp.setSource(2);
                // Down is dispatched before up so the pair reads as one tap; any exception from
                // the view is dropped.
                webView.dispatchTouchEvent(evDown);
                webView.dispatchTouchEvent(evUp);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds the page on every call and overwrites contentHtml, so the content value read from
     * extras in onCreate does not survive it.
     */
    public void loadVideoHtml() {
        StringBuilder htmlStr = new StringBuilder();
        htmlStr.append("<!doctype html><html><head>");
        htmlStr.append("<meta charset=\"UTF-8\">");
        htmlStr.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        htmlStr.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style_video.css\">");
        htmlStr.append("</head><body>");
        htmlStr.append("<div class=\"bodywrap_x\"><div class=\"content_x\">");
        // htmlEncode escapes quotes and angle brackets in videoUrl before it goes into the src
        // attribute, so the value cannot close the attribute early.
        String safeVideoUrl = this.videoUrl == null ? null : TextUtils.htmlEncode(this.videoUrl);
        this.contentHtml = "<div class=\"videoBox widescreen vimeo\"><iframe width=\"100%\" height=\"100%\" src=\"" + safeVideoUrl + "\" scrolling=\"no\" frameborder=\"0\" allowfullscreen allowtransparency></iframe></div>";
        htmlStr.append(this.contentHtml);
        htmlStr.append("</div></div></body></html>");
        String htmlStr2 = htmlStr.toString();
        // jsoup finds the iframe; when its parent is a div, that div gets an inline black
        // background, and outerHtml then turns the whole document back into a string.
        Parser parser = Parser.htmlParser();
        Document doc = parser.parseInput(htmlStr2, "");
        Element iframe = doc.body().selectFirst("iframe");
        if (iframe != null && iframe.hasParent() && iframe.parent().tagName().equals("div")) {
            iframe.parent().attr("style", "background-color: #000;");
        }
        String html = doc.outerHtml();
        // Default base URL, kept if anything in the try block throws, for example on a null or
        // malformed pageUrl.
        String baseUrl = "https://www.youtube.com";
        try {
            URL fallbackUrl = new URL(this.pageUrl);
            // A non-empty webview_custom_base_url replaces pageUrl only if it is an http or https
            // URL. An empty one replaces pageUrl with an https host named by a random UUID.
            // pageUrl therefore survives only when a custom value is set but is not http(s).
            String customBaseUrl = e.e.d.y.g_2.c().e("webview_custom_base_url");
            if (!TextUtils.isEmpty(customBaseUrl)) {
                if (URLUtil.isHttpsUrl(customBaseUrl) || URLUtil.isHttpUrl(customBaseUrl)) {
                    fallbackUrl = new URL(customBaseUrl);
                }
            } else {
                String generatedUrl = String.format("%s%s%s", "https://", UUID.randomUUID().toString(), ".com");
                fallbackUrl = new URL(generatedUrl);
            }
            // Only scheme and host are kept; the path, query and port of the chosen URL are
            // dropped.
            String origin = fallbackUrl.getProtocol();
            String host = fallbackUrl.getHost();
            baseUrl = origin + "://" + host;
        } catch (Exception e) {
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }

    public abstract int getLayoutResId();

    @Override // android.app.Activity
    public void onBackPressed() {
        FullscreenWebChromeClient fullscreenWebChromeClient = this.fullscreenChromeClient;
        // exitFullscreen() returning true consumes the press; otherwise isGoHome decides between
        // goHome and the default back behaviour.
        if (fullscreenWebChromeClient == null || !fullscreenWebChromeClient.exitFullscreen()) {
            if (!this.isGoHome) {
                super.onBackPressed();
            } else {
                goHome(this);
            }
        }
    }

    public void onClickButton(View view) {
        // With no extras there is nothing to share, so every button is ignored.
        if (this.extras == null) {
            return;
        }
        // The url extra fills two arguments of buildShareBundle, and post_id falls back to -1 when
        // absent.
        Bundle bundle = AppUtils.buildShareBundle(this.extras.getInt("post_id", -1), this.extras.getString("title"),
                this.extras.getString("url"), this.extras.getString("thumbFull"), this.extras.getString("url"),
                getString(R.string.scheme_my_app));
        SharePlatform platform;
        ShareSheet shareSheet;
        if (view.getId() == R.id.share_whatsapp) {
            // valueOf with a constant's own name returns that constant, so platform is simply
            // WHATSAPP.
            platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            shareSheet = new ShareSheet();
        } else if (view.getId() == R.id.share_facebook) {
            platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            shareSheet = new ShareSheet();
        } else {
            // Any other id returns here; only social_more opens the full ShareSheet with the
            // bundle, and neither path reaches share().
            if (view.getId() != R.id.share_twitter) {
                if (view.getId() == R.id.social_more) {
                    ShareSheet dialog = ShareSheet.newInstance(bundle);
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }
                return;
            }
            platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            shareSheet = new ShareSheet();
        }
        shareSheet.share(this, bundle, platform);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        // A layout id of 0 or below leaves the activity blank: no views, no preference listener
        // and no web page are set up.
        if (layoutResId > 0) {
            setContentView(getLayoutResId());
            PreferenceStore.registerPreferenceListener(this, this.prefsListener);
            // Saved state takes priority over the Intent, so a recreated activity keeps the bundle
            // and flag written in onSaveInstanceState.
            if (savedInstanceState != null) {
                this.extras = savedInstanceState.getBundle("key_bundle");
                this.isGoHome = savedInstanceState.getBoolean("is_go_home", false);
            } else {
                Intent intent = getIntent();
                if (intent != null && intent.getExtras() != null) {
                    this.extras = intent.getBundleExtra("i_bundle");
                    this.isGoHome = intent.getBooleanExtra("is_go_home", false);
                }
            }
            Bundle bundle = this.extras;
            if (bundle != null) {
                try {
                    // A missing or malformed x_stream_data leaves streamData null; the fullscreen
                    // check below treats that as not hiding the button.
                    this.streamData = new Gson().fromJson(bundle.getString("x_stream_data"), StreamData.class);
                } catch (Exception e) {
                }
                this.videoUrl = this.extras.getString("videoUrl");
                this.contentHtml = this.extras.getString("content");
                this.pageUrl = this.extras.getString("url");
            }
            this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
            this.swipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(this, true));
            this.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(this, false));
            this.swipeRefreshLayout.setOnRefreshListener(this);
            View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);
            ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoFullscreenLayout);
            this.webContainer = (FrameLayout) findViewById(R.id.webViewContainer);
            // The WebView is built with the application context and placed in webViewContainer, so
            // onDestroy can detach it before destroying it.
            this.webView = new WebView(getApplicationContext());
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            this.webContainer.addView(this.webView);
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setSaveFormData(false);
            settings.setMediaPlaybackRequiresUserGesture(false);
            // Overrides onProgressChanged with an empty body; nonVideoLayout and videoLayout go to
            // the client, and FullscreenToggler becomes its callback.
            this.fullscreenChromeClient = new FullscreenWebChromeClient(nonVideoLayout, videoLayout) {
                @Override // android.webkit.WebChromeClient
                public void onProgressChanged(WebView view, int newProgress) {
                }
            };
            this.fullscreenChromeClient.callback = new FullscreenToggler(this);
            // The chrome client is attached only when AppConfig allows the fullscreen button and
            // misc does not set hideFullscreenButton; even when it is not attached, onBackPressed
            // still asks it to exitFullscreen.
            boolean fullscreenEnabled = true;
            if (AppConfig.isShowFullscreenButton()) {
                StreamData streamData = this.streamData;
                Misc misc;
                boolean hideFullscreenButton;
                if (streamData != null && streamData.xData != null && (misc = streamData.xData.misc) != null) {
                    hideFullscreenButton = misc.hideFullscreenButton;
                } else {
                    hideFullscreenButton = false;
                }
                if (hideFullscreenButton) {
                    fullscreenEnabled = false;
                }
            } else {
                fullscreenEnabled = false;
            }
            if (fullscreenEnabled) {
                this.webView.setWebChromeClient(this.fullscreenChromeClient);
            }
            this.webView.setWebViewClient(AppUtils.useModernWebClient() ? new WebClient(this) : new LegacyWebClient(this));
            // ViewCompat.MEASURED_STATE_MASK is 0xff000000, which as a colour is opaque black.
            this.webView.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
            loadVideoHtml();
            try {
                // The dialog is shown before the ad request and cannot be cancelled by the user;
                // it stays until code dismisses it or onDestroy closes it.
                if (shouldShowInterstitial()) {
                    View adLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_ad_loading, (ViewGroup) null);
                    AlertDialog.Builder adLoadingBuilder = new AlertDialog.Builder(this);
                    adLoadingBuilder.setCancelable(false);
                    adLoadingBuilder.setView(adLoadingView);
                    this.adDialog = adLoadingBuilder.create();
                    this.adDialog.show();
                    // Provider order is MoPub, then Facebook, then AdMob, each chosen by its own
                    // key. An existing MoPub object is reused, a Facebook one is destroyed and
                    // replaced, and an AdMob one is always created anew.
                    if (e.e.d.y.g_2.c().b("show_mopub_interstitial_wp_post_detail_yt")) {
                        if (this.mopubInterstitial == null) {
                            this.mopubInterstitial = new MoPubInterstitial(this, AppConfig.getMopubInterstitialIdWpPostDetail());
                        }
                        AdHelper.loadMoPubInterstitial(this, this.mopubInterstitial);
                        return;
                    } else if (e.e.d.y.g_2.c().b("show_facebook_interstitial_wp_post_detail_yt")) {
                        if (this.facebookInterstitial != null) {
                            this.facebookInterstitial.destroy();
                            this.facebookInterstitial = null;
                        }
                        this.facebookInterstitial = new InterstitialAd(this, AppConfig.getFacebookInterstitialIdWpPostDetail());
                        AdHelper.loadFacebookInterstitial(this, this.facebookInterstitial);
                        return;
                    } else {
                        this.adMobInterstitial = new e.e.b.d.a.l(this);
                        AdHelper.loadAdMobInterstitial(this, this.adMobInterstitial, AppConfig.getAdmobInterstitialIdWpPostDetail());
                        return;
                    }
                }
                return;
            } catch (Exception e2) {
                // Any exception from the dialog or ad setup ends onCreate here, leaving the page
                // loaded with no ad.
                return;
            }
        }
    }

    /**
     * Facebook and MoPub banners are destroyed and their fields cleared, while the AdMob banner
     * only gets a(). Emptying bannerLayoutBottom last removes whichever banner view was added.
     */
    public void destroyAds() {
        e.e.b.d.a.j_2 adMobBannerView = this.adMobBanner;
        if (adMobBannerView != null) {
            adMobBannerView.a();
        }
        AdView facebookBannerView = this.facebookBanner;
        if (facebookBannerView != null) {
            facebookBannerView.destroy();
            this.facebookBanner = null;
        }
        MoPubView mopubBannerView = this.mopubBanner;
        if (mopubBannerView != null) {
            mopubBannerView.destroy();
            this.mopubBanner = null;
        }
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    public void loadAdMobBanner(String adUnitId) {
        // The new h_2 is stored in adMobBanner before AdHelper gets it, so onPause, onResume and
        // destroyAds can reach it.
        AdHelper.loadAdMobBanner(this, this.adMobBanner = new e.e.b.d.a.h_2(this), adUnitId, true, true);
    }

    public void loadFacebookBanner(String placementId) {
        // Tablets get the height-90 size and other devices the height-50 one; the view goes into
        // bannerLayoutBottom, which destroyAds later empties.
        AdSize size = AppUtils.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        this.facebookBanner = new AdView(this, placementId, size);
        this.facebookBanner.loadAd();
        ((RelativeLayout) findViewById(R.id.bannerLayoutBottom)).addView(this.facebookBanner);
    }

    public void loadMoPubBanner(String adUnitId) {
        MoPubView.MoPubAdSize size = AppUtils.isTablet(this) ? MoPubView.MoPubAdSize.HEIGHT_90
                : MoPubView.MoPubAdSize.HEIGHT_50;
        this.mopubBanner = new MoPubView(this);
        this.mopubBanner.setAdUnitId(adUnitId);
        this.mopubBanner.setAdSize(size);
        // Both keyword setters get null before loadAd, so no keywords are set on the request.
        this.mopubBanner.setKeywords(null);
        this.mopubBanner.setUserDataKeywords(null);
        this.mopubBanner.loadAd();
        ((RelativeLayout) findViewById(R.id.bannerLayoutBottom)).addView(this.mopubBanner);
    }

    public void scheduleRefreshStop() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // Runs HideRefreshRunnable on an animation frame at least 150 ms later; nothing is
            // posted while the layout is null.
            swipeRefreshLayout.postOnAnimationDelayed(new HideRefreshRunnable(this), 150L);
        }
    }

    public void shareContent(String scheme) {
        Bundle bundle = this.extras;
        if (bundle != null) {
            // Passes title, url and the given scheme to ShareUtils.trackPageView; without extras
            // nothing happens.
            ShareUtils.trackPageView(this, bundle.getString("title"), this.extras.getString("url"), scheme);
        }
    }

    @Override
    public void onDestroy() {
        // Ads and the loading dialog are closed first; the preference listener is removed only
        // after super.onDestroy.
        destroyAds();
        if (this.adDialog != null && this.adDialog.isShowing()) {
            this.adDialog.dismiss();
        }
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, this.prefsListener);
        try {
            // The WebView is removed from its container before destroy(), which must only be
            // called once the view is out of the view system. The chrome client is cleared and
            // about:blank loaded first, and nulling the field makes onPause and onResume skip it.
            if (this.webContainer != null && this.webView != null) {
                this.webContainer.removeAllViews();
                this.webView.clearHistory();
                this.webView.clearCache(true);
                this.webView.setWebChromeClient(null);
                this.webView.loadUrl("about:blank");
                this.webView.onPause();
                this.webView.removeAllViews();
                this.webView.destroyDrawingCache();
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // The AdMob banner's c() runs before super.onPause and the WebView is paused after it;
        // onResume mirrors this with super.onResume first, then d() and WebView.onResume.
        e.e.b.d.a.j_2 adMobBannerView = this.adMobBanner;
        if (adMobBannerView != null) {
            adMobBannerView.c();
        }
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        e.e.b.d.a.j_2 adMobBannerView = this.adMobBanner;
        if (adMobBannerView != null) {
            adMobBannerView.d();
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key_bundle and is_go_home keys must match the ones read in onCreate's saved-state
        // branch.
        outState.putBundle("key_bundle", this.extras);
        outState.putBoolean("is_go_home", this.isGoHome);
    }

    public final boolean shouldShowInterstitial() {
        // True only when the flag under show_interstitial_wp_post_detail_yt is on and the activity
        // was not opened with isGoHome; onCreate and tapWebView both check it.
        return e.e.d.y.g_2.c().b("show_interstitial_wp_post_detail_yt") && !this.isGoHome;
    }
}
