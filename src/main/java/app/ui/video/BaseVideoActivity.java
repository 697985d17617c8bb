/*
 * Shows one video inside a WebView and surrounds it with interstitial and banner ads. onCreate
 * reads the launch arguments (from the intent on first start, from the saved state after
 * recreation), builds and configures the WebView, and loadVideoPage wraps videoUrl in a generated
 * iframe page. When that page finishes, the web client taps its centre unless an interstitial is
 * due. The interstitial is requested here behind a non-cancelable loading dialog, and
 * PrefsChangeListener later shows it or closes the dialog. FullscreenListener stores window state
 * in the saved* fields while video is fullscreen, and onDestroy releases the ads, dialog, listener
 * and WebView.
 */
package app.ui.video;

import androidx.appcompat.app.AlertDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.InputDevice;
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.R;
import app.ads.AdHelper;
import app.config.AppConfig;
import com.alnetro.app.model.StreamData;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.share.dialog.ShareSheet;
import app.share.platform.SharePlatform;
import com.alnetro.app.ui.web.FullscreenWebChromeClient;

import app.share.ShareUtils;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.UUID;
import org.jsoup.parser.Parser;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public abstract class BaseVideoActivity extends WpBackgroundActivity implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public FrameLayout webContainer;
    public WebView webView;
    /**
     * Parsed from the JSON under "x_stream_data"; stays null when it is absent or unparsable, so
     * every reader null-checks it down to xData.misc.
     */
    public StreamData streamData;
    /**
     * Null when the intent carried no extras; onClickButton and shareVideo then do nothing.
     */
    public Bundle args;
    public String videoUrl;
    /**
     * Read from args in onCreate, then overwritten with the iframe markup by loadVideoPage.
     */
    public String content;
    public String url;
    /**
     * Registered in onCreate and unregistered in onDestroy; interstitial events reach the activity
     * through it as preference changes.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefsChangeListener(this);

    public AlertDialog loadingDialog;
    public MoPubInterstitial mopubInterstitial;
    public InterstitialAd facebookInterstitial;
    public e.e.b.d.a.l admobInterstitial;
    /**
     * When true, no interstitial is requested, the centre tap always runs, and Back calls
     * goHome(this) instead of closing the screen.
     */
    public boolean goHome;
    public MoPubView mopubBanner;
    public com.facebook.ads.AdView facebookBannerBottom;
    public com.facebook.ads.AdView facebookBannerFullscreen;
    public e.e.b.d.a.h_2 admobBannerBottom;
    public e.e.b.d.a.h_2 admobBannerFullscreen;
    /**
     * Holds the activity through a WeakReference so the WebView's client does not keep it
     * reachable. Returning true from shouldOverrideUrlLoading swallows every navigation the page
     * tries, so the WebView stays on the generated page.
     */
    public static class WebClient extends WebViewClient {

        public final WeakReference<BaseVideoActivity> activity;

        public WebClient(BaseVideoActivity activity) {
            this.activity = new WeakReference<>(activity);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return true;
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BaseVideoActivity activity = this.activity.get();
            // Skipped when the activity was collected or is finishing.
            if (activity != null && !activity.isFinishing()) {
                performCenterTap(activity, view);
            }
        }

    }


    // Sends a tap to the centre of the web view unless an interstitial is going to be shown
    public static void performCenterTap(BaseVideoActivity activity, WebView view) {
        try {
            // Same condition as showInterstitial in onCreate, so the tap is skipped exactly when
            // an interstitial was requested.
            if (!(AppConfig.isShowInterstitialWpPostDetail() && !activity.goHome)) {
                long downTime = SystemClock.uptimeMillis();
                float x, y;
                // Integer division picks the centre; with left 0, width 1081, top 200 and height
                // 600 the tap lands at (540, 500).
                x = view.getLeft() + (view.getWidth() / 2);
                y = view.getTop() + (view.getHeight() / 2);
                // The down event is stamped 100 ms after downTime and the up event 102 ms after,
                // both marked as pointer input.
                MotionEvent motionEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_DOWN, x, y, 0);
                motionEvent.setSource(InputDevice.SOURCE_CLASS_POINTER);
                MotionEvent motionEvent1 = MotionEvent.obtain(downTime, downTime + 100 + 2, MotionEvent.ACTION_UP, x, y, 0);
                motionEvent1.setSource(InputDevice.SOURCE_CLASS_POINTER);
                view.dispatchTouchEvent(motionEvent);
                view.dispatchTouchEvent(motionEvent1);
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Same behaviour as WebClient through the String-URL overload; onCreate picks it when
     * AppUtils.useModernWebClient() is false.
     */
    @SuppressWarnings("deprecation")
    public static class LegacyWebClient extends WebViewClient {

        public final WeakReference<BaseVideoActivity> activity;

        public LegacyWebClient(BaseVideoActivity activity) {
            this.activity = new WeakReference<>(activity);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            BaseVideoActivity activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                performCenterTap(activity, view);
            }
        }

    }


    public void loadVideoPage() {
        String htmlStart = String.format("<!doctype html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style_video.css\"></head><body><div class=\"bodywrap_x\"><div class=\"content_x\">");

        // videoUrl is HTML-escaped before it goes into src; String.valueOf turns a null videoUrl
        // into the text "null". The doubled %% becomes a literal percent sign.
        String iframeCode = String.format("<div class=\"videoBox widescreen vimeo\"><iframe width=\"100%%\" height=\"100%%\" src=\"%s\" scrolling=\"no\" frameborder=\"0\" allowfullscreen allowtransparency></iframe></div>", TextUtils.htmlEncode(String.valueOf(videoUrl)));
        content = iframeCode;

        String htmlEnd = "</div></div></body></html>";

        String fullData = htmlStart + iframeCode + htmlEnd;

        Parser parser = Parser.htmlParser();
        // Parsing with an empty base URI and serialising with outerHtml lets the iframe's parent
        // div be restyled before loading.
        Document doc = parser.parseInput(fullData, "");

        // Black background behind the iframe
        Element iframe = doc.body().selectFirst("iframe");
        if (iframe != null && iframe.hasParent() && iframe.parent().tagName().equals("div")) {
            iframe.parent().attr("style", "background-color: #000;");
        }
        String html = doc.outerHtml();

        // Base URL: the configured one if it is http(s), a random host if none is configured
        String baseUrl = "https://www.youtube.com";
        try {
            // A null or malformed url throws here, so the default base stays and the custom
            // setting is never consulted.
            URL parsedWpUrl = new URL(url);
            String customBaseUrl = e.e.d.y.g_2.c().e("webview_custom_base_url");
            if (!TextUtils.isEmpty(customBaseUrl)) {
                // A non-empty value that is not http or https is ignored, leaving the base taken
                // from url.
                if (URLUtil.isHttpsUrl(customBaseUrl) || URLUtil.isHttpUrl(customBaseUrl)) {
                    parsedWpUrl = new URL(customBaseUrl);
                }
            } else {
                String sch = "https://";
                String randomId = UUID.randomUUID().toString();
                String domainExt = ".com";
                parsedWpUrl = new URL(String.format("%s%s%s", sch, randomId, domainExt));
            }
            baseUrl = String.format("%s://%s", parsedWpUrl.getProtocol(), parsedWpUrl.getHost());
        } catch (Exception ignored) {}

        // Skipped once onDestroy has set webView to null.
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * The three saved values are written by FullscreenListener when fullscreen starts and read
     * back when it ends; they are meaningless before the first entry.
     */
    public int savedSystemUiVisibility;
    public int savedNavigationBarColor;
    public int savedRequestedOrientation;
    /**
     * Created in every onCreate that has a layout, but only set on the WebView when the fullscreen
     * button is enabled; onBackPressed consults it either way.
     */
    public FullscreenWebChromeClient fullscreenClient;


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentLayoutId() > 0) {
            setContentView(getContentLayoutId());
            // Registered before any interstitial load starts, so load events delivered as
            // preference changes can reach prefsListener.
            PreferenceStore.registerPreferenceListener(this, prefsListener);

            // No saved state means a fresh start read from the intent; otherwise the values stored
            // by onSaveInstanceState are used.
            if (savedInstanceState == null) {
                Intent intent = getIntent();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        args = intent.getBundleExtra("i_bundle");
                        goHome = intent.getBooleanExtra("is_go_home", false);
                    }
                }
            } else {
                args = savedInstanceState.getBundle("key_bundle");
                goHome = savedInstanceState.getBoolean("is_go_home", false);
            }

            if (args != null) {
                try {
                    streamData = new Gson().fromJson(args.getString("x_stream_data"), StreamData.class);
                } catch (Exception ignored) {}
                videoUrl = args.getString("videoUrl");
                content = args.getString("content");
                url = args.getString("url");
            }

            // The layout must contain swipe_refresh_layout and webViewContainer; both are used
            // without null checks.
            refreshLayout = findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(this, true));
            refreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(this, false));
            refreshLayout.setOnRefreshListener(this);

            View nonVideoLayout = findViewById(R.id.nonVideoFullscreenLayout);
            ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoFullscreenLayout);
            webContainer = findViewById(R.id.webViewContainer);
            // Built in code with the application context and added to the container; onDestroy
            // removes and destroys it.
            webView = new WebView(getApplicationContext());
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webContainer.addView(webView);


            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSaveFormData(false);
            // Lets the embedded video start without a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);


            // The empty onProgressChanged drops progress updates.
            fullscreenClient = new FullscreenWebChromeClient(nonVideoLayout, videoLayout) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                }
            };
            fullscreenClient.callback = new FullscreenListener(this);
            // Enabled only when the app config allows it and the stream data does not set
            // hideFullscreenButton; missing stream data counts as not hidden.
            boolean showFullscreenButton = AppConfig.isShowFullscreenButton()
                    && !(streamData != null && streamData.xData != null && streamData.xData.misc != null && streamData.xData.misc.hideFullscreenButton);
            if (showFullscreenButton) {
                webView.setWebChromeClient(fullscreenClient);
            }

            webView.setWebViewClient(AppUtils.useModernWebClient() ? new WebClient(this) : new LegacyWebClient(this));

            webView.setBackgroundColor(Color.BLACK);

            // Runs after the web client is set, so onPageFinished reaches it and the centre tap
            // can happen.
            loadVideoPage();

            try {
                boolean showInterstitial = AppConfig.isShowInterstitialWpPostDetail() && !goHome;
                if (showInterstitial) {
                    View loadingView = LayoutInflater.from(this).inflate(R.layout.layout_ad_loading, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // not cancelable
                    builder.setCancelable(false);
                    builder.setView(loadingView);
                    loadingDialog = builder.create();
                    loadingDialog.show();

                    // Exactly one network is requested, in the order MoPub, Facebook, then the
                    // admob field; PrefsChangeListener checks the same order when the ad loads. An
                    // existing MoPub instance is reused, while a Facebook one is destroyed and
                    // recreated.
                    if (AppConfig.isShowMopubInterstitialWpPostDetail()) {
                        if (mopubInterstitial == null) {
                            mopubInterstitial = new MoPubInterstitial(this, AppConfig.getMopubInterstitialIdWpPostDetail());
                        }
                        AdHelper.loadMoPubInterstitial(this, mopubInterstitial);
                    } else if (AppConfig.isShowFacebookInterstitialWpPostDetail()) {
                        if (facebookInterstitial != null) {
                            facebookInterstitial.destroy();
                            facebookInterstitial = null;
                        }
                        facebookInterstitial = new InterstitialAd(this, AppConfig.getFacebookInterstitialIdWpPostDetail());
                        AdHelper.loadFacebookInterstitial(this, facebookInterstitial);
                    } else {
                        admobInterstitial = new e.e.b.d.a.l(this);
                        String adUnitId = AppConfig.getAdmobInterstitialIdWpPostDetail();
                        AdHelper.loadAdMobInterstitial(this, admobInterstitial, adUnitId);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Share buttons call this. post_id defaults to -1, and the page url is passed in two positions
     * of the share bundle. WhatsApp, Facebook and Twitter share directly through a new ShareSheet,
     * social_more opens the sheet as a dialog, and any other id returns after building the bundle.
     */
    public void onClickButton(View v) {
        if (args == null) {
            return;
        }
        Bundle shareBundle = AppUtils.buildShareBundle(args.getInt("post_id", -1), args.getString("title"), args.getString("url"), args.getString("thumbFull"),
                args.getString("url"), getString(R.string.scheme_my_app));
        SharePlatform streamSharePlatform = null;

        if (v.getId() == R.id.share_whatsapp) {
            // valueOf(name()) yields the same constant as SharePlatform.WHATSAPP.
            streamSharePlatform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
        } else if (v.getId() == R.id.share_facebook) {
            streamSharePlatform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
        } else if (v.getId() == R.id.share_twitter) {
            streamSharePlatform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
        } else {
            if (v.getId() == R.id.social_more) {
                ShareSheet sheet = ShareSheet.newInstance(shareBundle);
                sheet.show(getSupportFragmentManager(), sheet.getTag());
            }
            return;
        }

        ShareSheet sheet = new ShareSheet();
        sheet.share(this, shareBundle, streamSharePlatform);
    }


    public abstract int getContentLayoutId();


    /**
     * Turns off the refresh spinner 150 ms later on an animation frame via RefreshStopper; does
     * nothing before the layout exists.
     */
    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.postOnAnimationDelayed(new RefreshStopper(this), 150L);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity restores args and goHome without its intent.
        outState.putBundle("key_bundle", args);
        outState.putBoolean("is_go_home", goHome);
    }


    /**
     * Records the share with the title and url from args and the given video url; the parameter
     * shadows the videoUrl field.
     */
    public void shareVideo(String videoUrl) {
        if (args != null) {
            ShareUtils.trackPageView(this, args.getString("title"), args.getString("url"), videoUrl);
        }
    }


    @Override
    public void onBackPressed() {
        // The fullscreen client gets the first chance to consume Back, e.g. to leave video
        // fullscreen. Otherwise goHome chooses between goHome(this) and closing this screen.
        if (fullscreenClient == null || !fullscreenClient.exitFullscreen()) {
            if (!goHome) {
                super.onBackPressed();
            } else {
                goHome(this);
            }
        }
    }


    @Override
    public void onDestroy() {
        // Ads are released and the loading dialog dismissed before super.onDestroy runs.
        destroyBottomBannerAds();
        destroyFullscreenBannerAds();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        PreferenceStore.unregisterPreferenceListener(this, prefsListener);
        try {
            // The WebView is detached from its container first, then cleared, pointed at a blank
            // page, paused and destroyed. Setting webView to null makes later calls such as
            // onPause, onResume and loadVideoPage skip it.
            if (webContainer != null && webView != null) {
                webContainer.removeAllViews();
                webView.clearHistory();
                webView.clearCache(true);
                webView.setWebChromeClient(null);
                webView.loadUrl("about:blank");
                webView.onPause();
                webView.removeAllViews();
                webView.destroyDrawingCache();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) { }
    }


    @Override
    public void onPause() {
        // Each admob banner gets c() before super.onPause, and d() after super.onResume in
        // onResume.
        if (admobBannerBottom != null) {
            admobBannerBottom.c();
        }
        if (admobBannerFullscreen != null) {
            admobBannerFullscreen.c();
        }
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerBottom != null) {
            admobBannerBottom.d();
        }
        if (admobBannerFullscreen != null) {
            admobBannerFullscreen.d();
        }
        if (webView != null) {
            webView.onResume();
        }
    }


    /**
     * Creates the bottom banner in admobBannerBottom and loads it through AdHelper with the given
     * unit id.
     */
    public void loadInterstitialAd(String adUnitId) {
        admobBannerBottom = new e.e.b.d.a.h_2(this);
        AdHelper.loadAdMobBanner(this, admobBannerBottom, adUnitId, true, true);
    }


    public void loadFacebookBannerBottom(String bannerId) {
        // Tablets get the 90-pixel-high size and other devices the 50-pixel one; loadMoPubBannerAd
        // chooses the same way.
        AdSize adSize = AppUtils.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
        facebookBannerBottom = new com.facebook.ads.AdView(this, bannerId, adSize);
        facebookBannerBottom.loadAd();
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        // The layout must contain bannerLayoutBottom.
        bannerLayout.addView(facebookBannerBottom);
    }


    public void loadMoPubBannerAd(String bannerId) {
        MoPubView.MoPubAdSize adSize = AppUtils.isTablet(this) ? MoPubView.MoPubAdSize.HEIGHT_90 : MoPubView.MoPubAdSize.HEIGHT_50;
        mopubBanner = new MoPubView(this);
        mopubBanner.setAdUnitId(bannerId);
        mopubBanner.setAdSize(adSize);
        mopubBanner.setKeywords(null);
        mopubBanner.setUserDataKeywords(null);
        mopubBanner.loadAd();
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        bannerLayout.addView(mopubBanner);
    }


    /**
     * Releases whichever bottom banners exist and empties their container, so it can run even when
     * no banner was ever loaded.
     */
    public void destroyBottomBannerAds() {
        if (admobBannerBottom != null) {
            admobBannerBottom.a();
        }
        if (facebookBannerBottom != null) {
            facebookBannerBottom.destroy();
            facebookBannerBottom = null;
        }
        if (mopubBanner != null) {
            mopubBanner.destroy();
            mopubBanner = null;
        }
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }


    /**
     * Called when fullscreen ends and again from onDestroy; Facebook's banner is nulled and the
     * fullscreen container emptied each time.
     */
    public final void destroyFullscreenBannerAds() {
        if (admobBannerFullscreen != null) {
            admobBannerFullscreen.a();
        }
        if (facebookBannerFullscreen != null) {
            facebookBannerFullscreen.destroy();
            facebookBannerFullscreen = null;
        }
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutFullscreen);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }


}
