/*
 * Shows one feed entry as locally built HTML in a WebView, themed from the activity's colors and
 * the user's font-size preference. onCreateView takes the entry fields from saved state or the
 * arguments bundle. onViewCreated turns theme attributes into hex strings and calls buildPageHtml,
 * which assembles CSS, formats the date, filters images with jsoup and loads the page with the
 * post's origin as base URL. Link taps pass through one of two static WebViewClient subclasses
 * into handleUrlOverride, and handleYoutubeLoad watches each resource load. Context-menu and
 * download listeners are attached only between onResume and onStop, and the WebView is destroyed
 * on detach.
 */
package app.ui.entry.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alnetro.app.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.text.Bidi;

import app.config.AppConfig;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.notification.PreferenceStore;
import app.share.dialog.BaseShareFragment;
import app.share.dialog.ShareSheet;
import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;
import org.jsoup.nodes.Document;

@SuppressLint("SetJavaScriptEnabled")
public class EntryDetailFragment extends BaseShareFragment {

    /**
     * Entry fields copied from detailBundle; a missing key leaves postId and dateMillis at 0 and
     * the strings null.
     */
    public int postId;
    public String title;
    public String date;
    /**
     * Zero sends buildPageHtml down the string-formatting path for the date instead of a relative
     * time span.
     */
    public long dateMillis;
    public String content;
    public String thumbUrl;
    public String url;
    /**
     * Either the bundle restored from saved state or the fragment arguments; it is saved again
     * under key_bundle, so a recreated fragment rebuilds the same entry.
     */
    public Bundle detailBundle;

    public WebView webView;
    public LinearLayout socialButtonsContainer;

    /**
     * Protocol plus host of url, set by buildPageHtml; used as the WebView base URL and to skip
     * same-site links in the context menu, and empty until then.
     */
    public String baseUrl = "";
    /**
     * Rebuilt from scratch on every buildPageHtml call, so rules never pile up across refreshes.
     */
    public String customCss;
    /**
     * Theme colors as #RRGGBB strings, kept across recreation and injected into customCss; empty
     * until resolved in onViewCreated.
     */
    public String bgHexColor = "";
    public String textHexColor = "";
    public String headerHexColor = "";
    public String subHeaderHexColor = "";
    public String feedTitleHexColor = "";
    public String linkHexColor = "";
    public String buttonHexColor = "";
    public String btnBorderHexColor = "";

    /**
     * Held in a field so that the same instance registered in onAttach can be unregistered in
     * onDetach.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new RefreshPrefListener(this);

    public final DownloadListener downloadListener = new DownloadStartListener(this);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_entry_detail, container, false);

        // restore the saved state if available
        if (savedInstanceState != null) {
            // These saved colors are used only when onViewCreated finds no activity; otherwise it
            // resolves them again from the theme.
            detailBundle = savedInstanceState.getBundle("key_bundle");
            bgHexColor = savedInstanceState.getString("mBgHexColor", "");
            textHexColor = savedInstanceState.getString("mTextHexColor", "");
            headerHexColor = savedInstanceState.getString("mHeaderHexColor", "");
            subHeaderHexColor = savedInstanceState.getString("mSubHeaderHexColor", "");
            feedTitleHexColor = savedInstanceState.getString("mFeedTitleHexColor", "");
            linkHexColor = savedInstanceState.getString("mLinkHexColor", "");
            buttonHexColor = savedInstanceState.getString("mButtonHexColor", "");
            btnBorderHexColor = savedInstanceState.getString("mBtnBorderHexColor", "");
        }

        // no saved state, so fall back to the arguments bundle
        if (detailBundle == null && getArguments() != null) {
            detailBundle = getArguments();
        }

        // With neither saved state nor arguments, the entry fields keep their current values.
        if (detailBundle != null) {
            postId = detailBundle.getInt("post_id");
            title = detailBundle.getString("title");
            date = detailBundle.getString("date");
            dateMillis = detailBundle.getLong("date_millis");
            content = detailBundle.getString("content");
            thumbUrl = detailBundle.getString("thumb");
            url = detailBundle.getString("url");
        }

        // Destroys a WebView left over from an earlier view of this fragment before the reference
        // is replaced.
        if (webView != null) {
            webView.destroy();
        }
        webView = (WebView) view.findViewById(R.id.detailWebView);
        socialButtonsContainer = (LinearLayout) view.findViewById(R.id.socialButtonsContainer);
        view.findViewById(R.id.divider).setVisibility(View.GONE);
        // Cookies are accepted through the process-wide CookieManager; the third-party setting is
        // per WebView, so it has to follow the lookup above.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // get webview settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(false);
        // Whether media needs a user gesture is taken from the is_media_require_user_gesture flag
        // rather than a fixed value.
        webSettings.setMediaPlaybackRequiresUserGesture(
                e.e.d.y.g_2.c().b("is_media_require_user_gesture"));

        // pick the web view client variant
        webView.setWebViewClient(AppUtils.useModernWebClient() ? new ModernWebViewClient(this) : new LegacyWebViewClient(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an activity there is no theme to resolve, so the colors stay as restored and the
        // page is not built here.
        if (getActivity() == null) {
            return;
        }
        // resolve theme colors into hex strings for the page css
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getActivity().getTheme();
        theme.resolveAttribute(R.attr.entryDetailBackground, typedValue, true);
        int bgColor = typedValue.data;
        // Masking with 0xffffff drops the alpha byte, and %06X pads with zeros: a data value of
        // 0xFF1E1E1E becomes #1E1E1E, and 0xFF00000A becomes #00000A.
        bgHexColor = String.format("#%06X", bgColor & 0xffffff);
        // The WebView gets the full color, alpha included, so its own background matches the page
        // body.
        webView.setBackgroundColor(bgColor);
        theme.resolveAttribute(R.attr.entryDetailColor, typedValue, true);
        textHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailHeaderColor, typedValue, true);
        headerHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailSubHeaderColor, typedValue, true);
        subHeaderHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailFeedTitleColor, typedValue, true);
        feedTitleHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailLinkColor, typedValue, true);
        linkHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailButtonColor, typedValue, true);
        buttonHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        theme.resolveAttribute(R.attr.entryDetailButtonBorderColor, typedValue, true);
        btnBorderHexColor = String.format("#%06X", typedValue.data & 0xffffff);
        // Must run after all eight colors are set, because buildPageHtml copies them into the CSS.
        buildPageHtml();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // register preference listener
        PreferenceStore.registerPreferenceListener(context, preferenceListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read back in onCreateView.
        outState.putBundle("key_bundle", detailBundle);
        outState.putString("mBgHexColor", bgHexColor);
        outState.putString("mTextHexColor", textHexColor);
        outState.putString("mHeaderHexColor", headerHexColor);
        outState.putString("mSubHeaderHexColor", subHeaderHexColor);
        outState.putString("mFeedTitleHexColor", feedTitleHexColor);
        outState.putString("mLinkHexColor", linkHexColor);
        outState.putString("mButtonHexColor", buttonHexColor);
        outState.putString("mBtnBorderHexColor", btnBorderHexColor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh rebuilds and reloads the page from the stored fields; no entry data is fetched
        // again.
        if (item.getItemId() == R.id.menu_refresh) {
            buildPageHtml();
            return true;
        } else if (item.getItemId() == R.id.menu_share) {
            ShareSheet shareSheet = ShareSheet.newInstance(AppUtils.buildShareBundle(postId,
                    title, url, thumbUrl, url, getString(R.string.scheme_my_app)));
            shareSheet.show(getChildFragmentManager(), shareSheet.getTag());
            return true;
        } else if (item.getItemId() == R.id.menu_open_in_browser) {
            openInBrowser(url);
            return true;
        }
        // Unhandled ids return false, so other handlers may still process the item.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // hide bookmark button
        MenuItem bookmarkMenu = menu.findItem(R.id.menu_toggle_bookmark);
        // The menu may not contain the bookmark item, so it is hidden only when found.
        if (bookmarkMenu != null) {
            bookmarkMenu.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached here and removed in onStop, so downloads and long presses are handled only
        // while the fragment is in the foreground.
        if (webView != null) {
            webView.setOnCreateContextMenuListener(this);
            webView.setDownloadListener(downloadListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            webView.setOnCreateContextMenuListener(null);
            webView.setDownloadListener(null);
        }
    }

    @Override
    public void onDetach() {
        // Undoes the registration made in onAttach, before super.onDetach runs.
        PreferenceStore.unregisterPreferenceListener(getActivity(), preferenceListener);
        try {
            if (webView != null) {
                // The page is replaced with about:blank before destroy; the field is then nulled
                // so later callbacks and buildPageHtml see no WebView.
                webView.loadUrl("about:blank");
                webView.setWebChromeClient(null);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception ignored) {
        }
        super.onDetach();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The activity's own items are added first, and the image items below are appended after
        // them; any failure leaves only those.
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
        try {

            // proceed if view is web view
            if (v.getId() != R.id.detailWebView) {
                return;
            }

            // proceed if web view still exists
            if (webView == null) {
                return;
            }

            // proceed if hit test not null
            WebView.HitTestResult result = webView.getHitTestResult();
            // getExtra holds the URL of the link or image under the touch; with nothing there,
            // there is nothing to open.
            if (result.getExtra() == null) {
                return;
            }

            // proceed if url is not empty and not local URL
            String urlNewTab = result.getExtra().trim();
            // While baseUrl is still empty, every string starts with it, so no items are added
            // until buildPageHtml has derived an origin.
            if (TextUtils.isEmpty(urlNewTab)
                    || urlNewTab.startsWith("file:///")
                    || urlNewTab.startsWith("comments://")
                    || urlNewTab.startsWith(baseUrl)) {
                return;
            }

            // Only image hits get the three items, with ids 1, 2 and 3; plain text links add
            // nothing here.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                menu.add(Menu.NONE, 1, 0, getString(R.string.browse_open_in_browser))
                        .setOnMenuItemClickListener(new OpenUrlMenuListener(this, urlNewTab));
                menu.add(Menu.NONE, 2, 0, getString(R.string.save))
                        .setOnMenuItemClickListener(new DownloadMenuClick(this, urlNewTab));
                menu.add(Menu.NONE, 3, 0, getString(R.string.share))
                        .setOnMenuItemClickListener(new OpenInAppMenuClick(this, urlNewTab));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Regenerates the whole page from the entry fields and the current colors, loads it, then
     * posts a SocialButtonsRevealer after AppConfig's footer delay. Each call posts a new
     * revealer. It runs from onViewCreated, from refresh and from handleYoutubeLoad.
     */
    public final void buildPageHtml() {

        // initialize custom css
        customCss = "body {background:" + bgHexColor + "!important;color:" + textHexColor + "!important;}";
        // header color
        customCss = customCss + ".header_x a,h1,h2,h3,h4,h5,h6{color:" + headerHexColor + "!important;}";
        // sub header color
        customCss = customCss + ".subheader_x{color:" + subHeaderHexColor + "!important;}";
        // feed title color
        customCss = customCss + ".subheader_x #feedTitle{color:" + feedTitleHexColor + "!important;}";
        // link color
        customCss = customCss + ".content_x a{color:" + textHexColor + ";text-decoration: underline;text-decoration-color:" + linkHexColor + ";}";
        // button color
        customCss = customCss + ".buttonVisitWeb{border-color:" + btnBorderHexColor + ";color:" + buttonHexColor + "!important;}";
        // add custom css based on font size
        switch (Integer.parseInt(PreferenceStore.getEntryDetailFontSize(getActivity()))) {
            case 0: // extra small
                customCss += (AppUtils.isTablet(getActivity()) ? "body{font-size:22px;}" : "body{font-size:14px;}");
                break;
            case 1: // small
                customCss += (AppUtils.isTablet(getActivity()) ? "body{font-size:24px;}" : "body{font-size:16px;}");
                break;
            case 2: // normal
            default:
                customCss += (AppUtils.isTablet(getActivity()) ? "body{font-size:26px;}" : "body{font-size:18px;}");
                break;
            case 3: // large
                customCss += (AppUtils.isTablet(getActivity()) ? "body{font-size:28px;}" : "body{font-size:20px;}");
                break;
            case 4: // extra large
                customCss += (AppUtils.isTablet(getActivity()) ? "body{font-size:30px;}" : "body{font-size:24px;}");
                break;
        }
        // clear whitespace-only css
        if (TextUtils.isEmpty(customCss.trim())) {
            customCss = "";
        }
        // derive base URL from the post URL
        try {
            // Keeps only protocol and host and drops port and path; if url is null or malformed,
            // baseUrl keeps its previous value.
            URL _url = new URL(url);
            baseUrl = _url.getProtocol() + "://" + _url.getHost();
        } catch (Exception ignore) {
        }
        // parse, format and build relative date string
        String displayDate = date;
        try {
            // A nonzero dateMillis becomes a span relative to now, such as 3 hours ago, measured
            // in seconds. Otherwise HtmlUtils reformats the raw string. On failure or an empty
            // result the raw date is shown.
            if (dateMillis != 0) {
                CharSequence ago = DateUtils.getRelativeTimeSpanString(dateMillis,
                        System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
                if (!TextUtils.isEmpty(ago)) {
                    displayDate = ago.toString();
                }
            } else {
                String str = HtmlUtils.formatDate(date);
                if (!TextUtils.isEmpty(str)) {
                    displayDate = str;
                }
            }
        } catch (Exception ignore) {
        }
        // wrap date string with span
        if (!TextUtils.isEmpty(displayDate)) {
            // A null or empty date produces no span at all rather than an empty element.
            displayDate = "<span id=\"entryDate\">" + displayDate + "</span>";
        } else {
            displayDate = "";
        }
        // switch to right-to-left layout when the text requires it
        if (e.e.d.y.g_2.c().b("is_check_rtl")) {
            try {
                // Content and title are reduced to plain text first, so markup does not affect the
                // direction analysis.
                String text = Jsoup.parse(content + title).body().text();
                Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                // Since && binds tighter than ||, this matches text that is wholly right-to-left,
                // or mixed text whose first strong character is right-to-left.
                if (bidi.isRightToLeft() || bidi.isMixed() && !bidi.baseIsLeftToRight()) {
                    customCss = customCss + "body{direction:rtl;text-align:right;unicode-bidi:normal;}";
                    webView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            } catch (Exception ignore) {
            }
        }
        // Hides any #visitWeb element inside .bodywrap_x, whatever the other settings are.
        customCss = customCss + ".bodywrap_x #visitWeb{display:none !important;}";
        // build HTML
        String html = EntryHtmlBuilder.build(title,
                String.format("%s", displayDate),
                url,
                content,
                customCss,
                getString(R.string.browse_visit_website));

        // parse html
        Parser parser = Parser.htmlParser();
        // With an empty base URI, src values stay as written, so the selectors below match the raw
        // attribute text.
        Document doc = parser.parseInput(html, "");

        // remove thumb to avoid double load
        if (!TextUtils.isEmpty(thumbUrl)) {
            // Matches by substring, so every image whose src contains thumbUrl is dropped, not
            // just an exact match.
            doc.body().select("img[src*=" + thumbUrl + "]").remove();
        }

        // remove images that contain strings in blocked list
        String[] containsTmp = TextUtils.split(AppConfig.getImageSrcContains(), ";");
        if (containsTmp != null && containsTmp.length > 0) {
            for (String s : containsTmp) {
                // do not remove images that contain local image
                if (s.equalsIgnoreCase("file:///")) {
                    continue;
                }
                doc.body().select("img[src*=" + s + "]").remove();
            }
        }

        // remove images that ends with strings in blocked list
        String[] endsWithTmp = TextUtils.split(AppConfig.getImageSrcEndsWith(), ";");
        if (endsWithTmp != null && endsWithTmp.length > 0) {
            for (String s : endsWithTmp) {
                // Matches images whose src ends with the entry, such as a file extension.
                doc.body().select("img[src$=" + s + "]").remove();
            }
        }

        // add dark theme to twitter posts in embed widget
        if (AppUtils.isDarkTheme(getActivity())) {
            // Only blockquotes whose class contains twitter get data-theme set; in a light theme
            // they keep their default.
            doc.body().select("blockquote[class*=\"twitter\"]").attr("data-theme", "dark");
        }

        // set html from parsed document
        html = doc.outerHtml();

        // webView is null after onDetach, so a late call still builds the HTML but loads nothing.
        if (webView != null) {
            // load html in webview
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        }

        // show social buttons after a delay
        new Handler(Looper.getMainLooper()).postDelayed(new SocialButtonsRevealer(this), AppConfig.getAppFooterDelayMillis());
    }

    public final void openInBrowser(String url) {
        AppUtils.openUrl(getActivity(), url);
    }

    /**
     * Link handler for the older String-based callback, chosen in onCreateView when
     * AppUtils.useModernWebClient() is false. It holds the fragment weakly so the WebView does not
     * keep a detached fragment alive.
     */
    public static class LegacyWebViewClient extends WebViewClient {

        public final WeakReference<EntryDetailFragment> fragmentRef;

        public LegacyWebViewClient(EntryDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            EntryDetailFragment fragment = fragmentRef.get();
            // Once the fragment is gone or leaving, the default WebViewClient behavior applies
            // instead of the fragment's handlers.
            if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return handleUrlOverride(fragment, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            EntryDetailFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
                super.onLoadResource(view, url);
                return;
            }
            // check for youtube
            handleYoutubeLoad(fragment, url);
            super.onLoadResource(view, url);
        }
    }

    /**
     * Same behavior as LegacyWebViewClient, but on the WebResourceRequest overload, with the URL
     * read from the request.
     */
    public static class ModernWebViewClient extends WebViewClient {

        public final WeakReference<EntryDetailFragment> fragmentRef;

        public ModernWebViewClient(EntryDetailFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            EntryDetailFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
                return super.shouldOverrideUrlLoading(view, request);
            }
            return handleUrlOverride(fragment, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            EntryDetailFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isRemoving()) {
                super.onLoadResource(view, url);
                return;
            }
            // check for youtube
            handleYoutubeLoad(fragment, url);
            super.onLoadResource(view, url);
        }
    }

    /**
     * Every path returns true, so the WebView never navigates away from the built page; a tapped
     * link goes to the YouTube player, another app or AppUtils.openUrl, or is dropped.
     */
    public static boolean handleUrlOverride(EntryDetailFragment fragment, String url) {
        String host;
        try {
            // A string that java.net.URL cannot parse, such as a vnd.youtube: link, is used whole
            // as the host, so the checks below still see it.
            host = new URL(url).getHost();
        } catch (Exception ex) {
            host = url;
        }

        // urls configured to be overridden
        String[] filterUrls = TextUtils.split(e.e.d.y.g_2.c().e("webview_urls_to_override"), ";");

        // YouTube and Instagram/Twitter checks come before the webview_urls_to_override list, so a
        // listed URL on those hosts is still handled; any other URL matching the list is dropped
        // without opening.
        if (host.contains("youtube.com") || host.contains("youtu.be") || url.startsWith("vnd.youtube:")) {
            // open Youtube video URL in external app
            String youtubeId = AppUtils.extractYoutubeVideoId(url);
            if (url.startsWith("vnd.youtube:")) {
                youtubeId = url.replace("vnd.youtube:", "");
            }
            // Only an 11-character id is played; anything else falls through to openUrl at the
            // end.
            if (!TextUtils.isEmpty(youtubeId) && youtubeId.trim().length() == 11) {
                AppUtils.playYoutubeVideo(fragment.getActivity(), youtubeId, 0);
                return true;
            }
        } else if (host.contains("instagram.com") || host.contains("twitter.com")) {
            // open Instagram or Twitter links in the external app
            try {
                // The is_open_in_external_app flag chooses between an app-targeted intent and the
                // generic openUrl.
                if (e.e.d.y.g_2.c().b("is_open_in_external_app")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (host.contains("instagram.com")) {
                        // If no app with this package is installed, startActivity throws; the
                        // catch swallows it and the link falls through to openUrl.
                        intent.setPackage("com.instagram.android");
                    } else if (host.contains("twitter.com")) {
                        intent.setPackage("com.twitter.android");
                    }
                    fragment.startActivity(intent);
                } else {
                    AppUtils.openUrl(fragment.getActivity(), url);
                }
                return true;
            } catch (Exception ignored) {
            }
        } else if (AppUtils.containsAny(url, filterUrls)) {
            // ignore the link when it matches the override list
            return true;
        }
        AppUtils.openUrl(fragment.getActivity(), url);
        return true;
    }

    /**
     * Runs for every resource the page loads, but acts only on URLs that, once decoded, contain
     * youtube.com/get_video_info.
     */
    public static void handleYoutubeLoad(EntryDetailFragment fragment, String url) {
        if (!url.contains("youtube.com")) {
            return;
        }
        try {
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            if (!decodedUrl.contains("youtube.com/get_video_info")) {
                return;
            }
            // extract the video_id parameter
            int start = decodedUrl.indexOf("video_id=") + 9;
            int end = decodedUrl.indexOf("&", start);
            String vid = decodedUrl.substring(start, end);
            if (TextUtils.isEmpty(vid) || vid.trim().length() != 11) {
                return;
            }
            // The page is rebuilt before the player opens, reloading the entry in place.
            fragment.buildPageHtml();
            AppUtils.playYoutubeVideo(fragment.getActivity(), vid, 0);
        } catch (Exception ex) {
            // Any failure, including a decode error or no & after the id making substring throw,
            // rebuilds the page and opens the raw resource URL instead.
            fragment.buildPageHtml();
            AppUtils.openUrl(fragment.getActivity(), url);
        }
    }
}
