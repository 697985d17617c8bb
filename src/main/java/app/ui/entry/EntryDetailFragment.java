/*
 * Displays one stored entry in a WebView inside a fragment, with a list of related entries and an
 * optional rectangle banner below it. Lifecycle callbacks set up the WebView, restore the entry id
 * and theme colours, and start an EntryFetchTask that hands a LoadEntryTask to the shared
 * background executor. Link clicks in the WebView go through handleUrlOverride, which sends
 * YouTube, Instagram or Twitter links outward, consumes configured links, and otherwise looks the
 * URL up as another local entry on the background executor. The nested clients and tasks hold the
 * fragment only through a WeakReference, and each method here that dereferences one checks for
 * null and isAdded first. Theme colours resolved in onViewCreated feed applyCustomCss, and the
 * banner provider is picked by boolean flags read by key names.
 */
package app.ui.entry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import app.config.AppExecutors;
import app.ads.AdHelper;
import app.ads.ContentDao;
import app.reader.core.storage.model.entry.Entry;
import com.alnetro.app.html.EntryHtmlBuilder;
import app.feed.adapter.RelatedEntryAdapter;
import app.share.dialog.ShareSheet;
import com.alnetro.app.ui.web.FullscreenWebChromeClient;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

/**
 * Shows a single entry in a WebView, together with related entries and a rectangle banner.
 */
public class EntryDetailFragment extends Fragment implements RelatedEntryAdapter.RelatedClickListener {

    /**
     * Id of the entry to show. It is read from the arguments on first creation and from saved
     * state afterwards, and every EntryFetchTask is built with it.
     */
    public int entryId;
    /**
     * Read from the hosting activity's intent extra is_single_layout. When true, onActivityCreated
     * also queues a MarkEntryReadTask.
     */
    public boolean isSingleLayout;
    /**
     * Restored from saved state, but then overwritten by the intent extra whenever the activity
     * intent has extras, because that check runs after the restore.
     */
    public boolean isGoHome;
    public RelatedEntryAdapter relatedAdapter;
    public RecyclerEmptyErrorView relatedList;
    public WebView webView;
    public LinearLayout socialButtonsContainer;
    public TextView recommendedTitle;
    public int fetchState;
    public FullscreenWebChromeClient chromeClient;
    public int scrollPosition;
    /**
     * Holds the Facebook banner view once it is added, and is emptied by destroyAds.
     */
    public RelativeLayout bannerLayout;
    /**
     * Created only in the last branch of loadBannerAd. onPause, onResume and destroyAds call into
     * it when it is non-null.
     */
    public e.e.b.d.a.h_2 admobBannerView;
    /**
     * Set by the Facebook branch of loadBannerAd and reset to null by destroyAds after destroy, so
     * a second destroyAds call skips it.
     */
    public AdView facebookBannerView;
    /**
     * Set by the MoPub branch of loadBannerAd and reset to null by destroyAds after destroy.
     */
    public MoPubView mopubBannerView;

    /**
     * Registered in onAttach and unregistered in onDetach.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SettingsChangeListener(this);
    /**
     * Attached to the WebView in onResume and detached in onStop, so downloads are only handled
     * between those two callbacks.
     */
    public final DownloadListener downloadListener = new DownloadStartListener(this);

    /**
     * A bookmarkState of 1 shows the un-bookmark title and the filled icon in
     * onPrepareOptionsMenu. Any other value shows the outline icon.
     */
    public int bookmarkState, viewMode;
    /**
     * Starts at -1 and is passed into the share bundle built for menu_share.
     */
    public int feedId = -1;
    public String entryTitle;
    /**
     * Used both as the shared link and as the browser target, and excluded from the related-entry
     * queries.
     */
    public String entryUrl;
    public String entryPublisher;
    /**
     * Links whose text starts with this prefix get no image context menu.
     */
    public String internalUrlPrefix = "";

    /**
     * A new instance is created in each onCreateView. Its backgroundExecutor runs the
     * read-marking, entry-loading and single-entry lookup tasks.
     */
    public AppExecutors appExecutors;
    public int savedSystemUiVisibility, savedNavigationBarColor, savedOrientation;

    /**
     * Theme colours as #RRGGBB strings. They are filled in onViewCreated, kept across recreation
     * through onSaveInstanceState, and spliced into the CSS by applyCustomCss.
     */
    public String backgroundHex = "";
    public String textHex = "";
    public String headerHex = "";
    public String subHeaderHex = "";
    public String feedTitleHex = "";
    public String linkHex = "";
    public String buttonHex = "";
    public String buttonBorderHex = "";
    /**
     * Built by applyCustomCss from the hex colours and the font size choice.
     */
    public String customCss;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        PreferenceStore.registerPreferenceListener(context, preferenceListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_entry_detail, container, false);

        // onActivityCreated runs after this method and depends on this field already being set
        // when it queues its tasks.
        appExecutors = new AppExecutors();

        // Saved state takes priority over the arguments. The colour strings restored here are
        // computed again in onViewCreated, which runs after this method.
        if (savedInstanceState != null) {
            entryId = savedInstanceState.getInt("entry_id");
            isGoHome = savedInstanceState.getBoolean("is_go_home");

            backgroundHex = savedInstanceState.getString("mBgHexColor", "");
            textHex = savedInstanceState.getString("mTextHexColor", "");
            headerHex = savedInstanceState.getString("mHeaderHexColor", "");
            subHeaderHex = savedInstanceState.getString("mSubHeaderHexColor", "");
            feedTitleHex = savedInstanceState.getString("mFeedTitleHexColor", "");
            linkHex = savedInstanceState.getString("mLinkHexColor", "");
            buttonHex = savedInstanceState.getString("mButtonHexColor", "");
            buttonBorderHex = savedInstanceState.getString("mBtnBorderHexColor", "");
        } else {
            if (getArguments() != null) {
                entryId = getArguments().getInt("entry_id");
            }
        }

        // A missing extra yields false for both values, even when the intent carries other extras.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            isSingleLayout = getActivity().getIntent().getBooleanExtra("is_single_layout", false);
            isGoHome = getActivity().getIntent().getBooleanExtra("is_go_home", false);
        }

        // The fullscreen video layouts belong to the activity, not to this fragment's view, and
        // requireActivity throws if the fragment is not attached.
        final View nonVideoLayout = requireActivity().findViewById(R.id.nonVideoFullscreenLayout);
        final ViewGroup videoLayout = requireActivity().findViewById(R.id.videoFullscreenLayout);

        // The fragment instance can outlive its view, so a WebView left over from an earlier view
        // creation is destroyed before the field is replaced.
        if (webView != null) {
            webView.destroy();
        }
        webView = rootView.findViewById(R.id.detailWebView);
        relatedList = rootView.findViewById(R.id.related_list);
        recommendedTitle = rootView.findViewById(R.id.recommended);
        socialButtonsContainer = rootView.findViewById(R.id.socialButtonsContainer);

        bannerLayout = rootView.findViewById(R.id.bannerLayoutRectangle);

        // Cookies are accepted process-wide through the CookieManager singleton, and third-party
        // cookies are allowed for this WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        final WebSettings settings = webView.getSettings();
        // JavaScript is on, while DOM storage, zoom controls and form-data saving are off. Whether
        // media needs a user gesture comes from the flag keyed is_media_require_user_gesture.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(false);
        settings.setMediaPlaybackRequiresUserGesture(e.e.d.y.g_2.c().b("is_media_require_user_gesture"));

        chromeClient = new FullscreenWebChromeClient(nonVideoLayout, videoLayout) {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                //no need
            }
        };
        chromeClient.callback = new FullscreenListener(this);
        webView.setWebChromeClient(chromeClient);

        // Pick the WebViewClient variant
        if (AppUtils.useModernWebClient()) {
            // Both clients send clicks to handleUrlOverride and resource loads to
            // handleYoutubeResource. They differ only in which shouldOverrideUrlLoading overload
            // they implement.
            webView.setWebViewClient(new ModernWebViewClient(this));
        } else {
            webView.setWebViewClient(new LegacyWebViewClient(this));
        }

        // Passing this makes the fragment the RelatedClickListener for taps on related rows.
        relatedAdapter = new RelatedEntryAdapter(getActivity(), this);
        relatedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        relatedList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        relatedList.setAdapter(relatedAdapter);
        relatedList.setRecommendedTitleView(recommendedTitle);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The entry is marked read only in single layout, and that work runs off the main thread.
        if (isSingleLayout) {
            appExecutors.backgroundExecutor.execute(new MarkEntryReadTask(this));
        }

        // Starts the first load. reloadContent starts the same task type again.
        new EntryFetchTask(this, entryId).execute();
    }

    /**
     * WebViewClient using the String based shouldOverrideUrlLoading.
     */
    public static class LegacyWebViewClient extends WebViewClient {

        /**
         * Held weakly so that the WebView's client does not keep a destroyed fragment alive.
         */
        public final WeakReference<EntryDetailFragment> fragmentRef;

        public LegacyWebViewClient(EntryDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final EntryDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                return handleUrlOverride(fragment, url);
            }
            // When the fragment is gone or leaving, the default result applies and the WebView
            // loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            final EntryDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                handleYoutubeResource(fragment, url);
            }
            super.onLoadResource(view, url);
        }
    }

    /**
     * WebViewClient using the WebResourceRequest based shouldOverrideUrlLoading.
     */
    public static class ModernWebViewClient extends WebViewClient {

        public final WeakReference<EntryDetailFragment> fragmentRef;

        public ModernWebViewClient(EntryDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final EntryDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                // The request's Uri is turned into a string so that both clients share one
                // handler.
                return handleUrlOverride(fragment, request.getUrl().toString());
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            final EntryDetailFragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded() && !fragment.isRemoving()) {
                handleYoutubeResource(fragment, url);
            }
            super.onLoadResource(view, url);
        }
    }

    /**
     * Decides what happens to a clicked link. It always returns true, so the WebView never
     * navigates by itself. The host comes from java.net.URL; when parsing fails, as with
     * vnd.youtube:abcdefghijk, the whole URL is used as the host. YouTube links with an
     * 11-character id play the video. Instagram and Twitter links open externally. Links on the
     * configured list are consumed, and anything else is looked up as a local entry. Cases that
     * fall out of their branch end in openUrl.
     */
    public static boolean handleUrlOverride(EntryDetailFragment fragment, String url) {
        String host;
        try {
            host = new URL(url).getHost();
        } catch (Exception e) {
            host = url;
        }

        // The override list is a semicolon-separated string fetched by the key
        // webview_urls_to_override, so "a;b" becomes the two entries "a" and "b".
        final String[] urls = TextUtils.split(e.e.d.y.g_2.c().e("webview_urls_to_override"), ";");
        // The host checks use contains, so subdomains such as m.youtube.com also match.
        if (host.contains("youtube.com") || host.contains("youtu.be") || url.startsWith("vnd.youtube:")) {
            String videoID = AppUtils.extractYoutubeVideoId(url);
            // For the vnd.youtube: scheme the id is everything after the prefix, so
            // vnd.youtube:abcdefghijk gives abcdefghijk, which is 11 characters.
            if (url.startsWith("vnd.youtube:")) {
                videoID = url.replace("vnd.youtube:", "");
            }
            // Only an id of exactly 11 characters after trimming counts as a video. Otherwise
            // control falls through to the openUrl call at the end.
            if (!TextUtils.isEmpty(videoID) && videoID.trim().length() == 11) {
                //video url
                AppUtils.playYoutubeVideo(fragment.getActivity(), videoID, 0);
                return true;
            }
        } else if (host.contains("instagram.com") || host.contains("twitter.com")) {
            try {
                // With the flag keyed is_open_in_external_app set, the intent is pinned to the
                // native app's package. startActivity throws when that app is missing, and the
                // empty catch then lets control reach openUrl.
                if (e.e.d.y.g_2.c().b("is_open_in_external_app")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (host.contains("instagram.com")) intent.setPackage("com.instagram.android");
                    else if (host.contains("twitter.com")) intent.setPackage("com.twitter.android");
                    fragment.startActivity(intent);
                    return true;
                } else {
                    // With the flag off, the link still opens, through openUrl.
                    AppUtils.openUrl(fragment.getActivity(), url);
                }
                return true;
            } catch (Exception e) {
                //no need
            }
        } else if (AppUtils.containsAny(url, urls)) {
            // The match is tested against the clicked link. A match consumes the click and
            // nothing opens.
            return true;
        } else {
            //local article
            final EntryLoader loader = new EntryLoader(fragment, url);
            // A LoadSingleEntryTask holding the loader runs on the fragment's background executor,
            // but only while the fragment is added and has an activity. Failures are swallowed and
            // the click is still consumed.
            try {
                final EntryDetailFragment loaderFragment = loader.fragmentRef.get();
                if (loaderFragment != null && loaderFragment.isAdded() && loaderFragment.getActivity() != null) {
                    loaderFragment.appExecutors.backgroundExecutor.execute(new LoadSingleEntryTask(loader, loaderFragment));
                }
            } catch (Exception e) {
                //ignore
            }
            return true;
        }
        // Reached when a YouTube id is not 11 characters long, or when an Instagram or Twitter
        // launch throws.
        AppUtils.openUrl(fragment.getActivity(), url);
        return true;
    }

    /**
     * Watches the resources a page loads for a YouTube get_video_info request. When that request
     * carries an 11-character video_id, it reloads the entry and plays that video natively.
     */
    public static void handleYoutubeResource(EntryDetailFragment fragment, String url) {
        if (!url.contains("youtube.com")) return;

        String videoId;
        try {
            // Decoding first turns %3D and %26 into = and &, so the video_id search can find them.
            videoId = URLDecoder.decode(url, "UTF-8");
            if (videoId.contains("youtube.com/get_video_info")) {
                // Adding 9 skips the length of video_id=. For
                // get_video_info?video_id=abcdefghijk&el=x the slice starts right after the = and
                // stops before the &, giving abcdefghijk.
                int startIndex = videoId.indexOf("video_id=") + 9;
                int endIndex = videoId.indexOf("&", startIndex);
                // When no "&" follows the id, the slice runs to the end of the string.
                if (endIndex == -1) endIndex = videoId.length();
                videoId = videoId.substring(startIndex, endIndex);

                if (!TextUtils.isEmpty(videoId) && videoId.trim().length() == 11) {
                    fragment.reloadContent();
                    AppUtils.playYoutubeVideo(fragment.getActivity(), videoId, 0);
                }
            }
        } catch (Exception e) {
            // On any failure, such as an out-of-range substring, the entry is reloaded and the raw
            // URL is opened instead.
            fragment.reloadContent();
            AppUtils.openUrl(fragment.getActivity(), url);
        }
    }

    @Override
    public void onDestroyView() {
        // Ads are torn down with the view because the banner views are added to this view's
        // layout.
        destroyAds();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Pairs with the registration in onAttach.
        PreferenceStore.unregisterPreferenceListener(getActivity(), preferenceListener);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Loading about:blank and clearing the chrome client come before destroy. Nulling the
        // field stops onResume and onStop from touching a destroyed WebView.
        try {
            if (webView != null) {
                webView.loadUrl("about:blank");
                webView.setWebChromeClient(null);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            //ignore
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (admobBannerView != null) {
            admobBannerView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerView != null) {
            admobBannerView.d();
        }
        if (webView != null) {
            // The context menu and download listener are attached here and removed again in
            // onStop.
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
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // The activity fills the menu first. The items below are added only for images in this
        // WebView.
        requireActivity().onCreateContextMenu(menu, view, menuInfo);

        try {
            if (view.getId() != R.id.detailWebView) return;
            if (webView == null) return;

            final WebView.HitTestResult result = webView.getHitTestResult();
            // getExtra holds the URL of the hit image or link. A null value means nothing usable
            // was hit.
            if (result.getExtra() == null) return;

            final String uri = result.getExtra().trim();
            if (TextUtils.isEmpty(uri) ||
                    uri.startsWith("file:///") ||
                    uri.startsWith("comments://") ||
                    uri.startsWith(internalUrlPrefix)) {
                return;
            }

            final int type = result.getType();
            // Only plain images and linked images get the three items, with ids 1 to 3, to open,
            // save or share the URI.
            if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                menu.add(0, 1, 0, getString(R.string.browse_open_in_browser))
                        .setOnMenuItemClickListener(new OpenUrlClickListener(this, uri));

                menu.add(0, 2, 0, getString(R.string.save))
                        .setOnMenuItemClickListener(new DownloadMenuItemListener(this, uri));

                menu.add(0, 3, 0, getString(R.string.share))
                        .setOnMenuItemClickListener(new ShareMenuItemListener(this, uri));
            }
        } catch (Exception e) {
            //no need
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.menu_toggle_bookmark);

        if (item != null) {
            if (bookmarkState == 1) {
                item.setTitle(R.string.context_toggle_un_bookmark).setIcon(R.drawable.ic_bookmark_24dp);
            } else {
                item.setTitle(R.string.context_toggle_bookmark).setIcon(R.drawable.ic_bookmark_outline_24dp);
            }

            AppUtils.tintMenuItem(getActivity(), item);
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.menu_refresh) {
            reloadContent();
            return true;
        } else if (id == R.id.menu_toggle_bookmark) {
            // The bookmark toggle runs SyncEntriesTask on a thread of its own instead of on the
            // executor.
            new Thread(new SyncEntriesTask(this)).start();
            return true;
        } else if (id == R.id.menu_share) {
            // entryUrl is passed twice to buildShareBundle, together with the app scheme string.
            final ShareSheet dialogFragment = ShareSheet.newInstance(
                    AppUtils.buildShareBundle(feedId, entryTitle, entryUrl, entryPublisher, entryUrl, getString(R.string.scheme_my_app))
            );

            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
            return true;
        } else if (id == R.id.menu_open_in_browser) {
            openInBrowser(entryUrl);
            return true;
        }

        // Returning false leaves unmatched items to the activity or other fragments.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView; changing only one side loses
        // the value.
        outState.putInt("entry_id", entryId);
        outState.putBoolean("is_go_home", isGoHome);

        outState.putString("mBgHexColor", backgroundHex);
        outState.putString("mTextHexColor", textHex);
        outState.putString("mHeaderHexColor", headerHex);
        outState.putString("mSubHeaderHexColor", subHeaderHex);
        outState.putString("mFeedTitleHexColor", feedTitleHex);
        outState.putString("mLinkHexColor", linkHex);
        outState.putString("mButtonHexColor", buttonHex);
        outState.putString("mBtnBorderHexColor", buttonBorderHex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getActivity() == null) return;

        final TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getActivity().getTheme();

        theme.resolveAttribute(R.attr.entryDetailBackground, typedValue, true);
        // Masking with 0xFFFFFF drops the alpha, so 0xFF1A2B3C becomes #1A2B3C, zero-padded to six
        // digits.
        backgroundHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        // Set WebView background color
        webView.setBackgroundColor(typedValue.data);

        // The same TypedValue is reused for every attribute, so each hex string has to be read
        // right after its own resolveAttribute call.
        theme.resolveAttribute(R.attr.entryDetailColor, typedValue, true);
        textHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailHeaderColor, typedValue, true);
        headerHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailSubHeaderColor, typedValue, true);
        subHeaderHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailFeedTitleColor, typedValue, true);
        feedTitleHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailLinkColor, typedValue, true);
        linkHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailButtonColor, typedValue, true);
        buttonHex = String.format("#%06X", (0xFFFFFF & typedValue.data));

        theme.resolveAttribute(R.attr.entryDetailButtonBorderColor, typedValue, true);
        buttonBorderHex = String.format("#%06X", (0xFFFFFF & typedValue.data));
    }

    public final void openInBrowser(String url) {
        AppUtils.openUrl(getActivity(), url);
    }

    /**
     * Builds CSS that forces the theme colours onto the page body, headers, subheader, feed title
     * and visit button. It then appends a body font size chosen by the stored preference and
     * whether the device is a tablet. Content links keep the text colour; only their underline
     * takes the link colour.
     */
    public static void applyCustomCss(EntryDetailFragment fragment) {
        fragment.customCss = "body {background:" + fragment.backgroundHex + "!important;color:" + fragment.textHex + "!important;}";
        fragment.customCss += ".header_x a,h1,h2,h3,h4,h5,h6{color:" + fragment.headerHex + "!important;}";
        fragment.customCss += ".subheader_x{color:" + fragment.subHeaderHex + "!important;}";
        fragment.customCss += ".subheader_x #feedTitle{color:" + fragment.feedTitleHex + "!important;}";
        fragment.customCss += ".content_x a{color:" + fragment.textHex + ";text-decoration: underline;text-decoration-color:" + fragment.linkHex + ";}";
        fragment.customCss += ".buttonVisitWeb{border-color:" + fragment.buttonBorderHex + ";color:" + fragment.buttonHex + "!important;}";

        // parseInt throws on a non-numeric preference. Choice 2 and any unlisted value fall to the
        // default of 18px on phones or 26px on tablets, while choice 3 on a phone gives 20px.
        final int fontSizeChoice = Integer.parseInt(PreferenceStore.getEntryDetailFontSize(fragment.getActivity()));
        switch (fontSizeChoice) {
            case 0:
                if (AppUtils.isTablet(fragment.getActivity())) {
                    fragment.customCss += "body{font-size:22px;}";
                } else {
                    fragment.customCss += "body{font-size:14px;}";
                }
                break;
            case 1:
                if (AppUtils.isTablet(fragment.getActivity())) {
                    fragment.customCss += "body{font-size:24px;}";
                } else {
                    fragment.customCss += "body{font-size:16px;}";
                }
                break;
            case 3:
                if (AppUtils.isTablet(fragment.getActivity())) {
                    fragment.customCss += "body{font-size:28px;}";
                } else {
                    fragment.customCss += "body{font-size:20px;}";
                }
                break;
            case 4:
                if (AppUtils.isTablet(fragment.getActivity())) {
                    fragment.customCss += "body{font-size:30px;}";
                } else {
                    fragment.customCss += "body{font-size:24px;}";
                }
                break;
            default:
                if (AppUtils.isTablet(fragment.getActivity())) {
                    fragment.customCss += "body{font-size:26px;}";
                } else {
                    fragment.customCss += "body{font-size:18px;}";
                }
        }

        if (TextUtils.isEmpty(fragment.customCss.trim())) {
            fragment.customCss = "";
        }
    }

    /**
     * Starts a new EntryFetchTask for the current entryId. handleYoutubeResource calls this as
     * well as the refresh menu item.
     */
    public void reloadContent() {
        new EntryFetchTask(this, entryId).execute();
    }

    /**
     * Holds the fragment weakly. If the fragment is still added and has an activity, it queues a
     * LoadEntryTask built from this task on the background executor. Any exception is swallowed.
     */
    public static class EntryFetchTask {

        public final WeakReference<EntryDetailFragment> fragmentRef;
        public final int entryId;

        public EntryFetchTask(EntryDetailFragment fragment, int entryId) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.entryId = entryId;
        }

        public void execute() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) return;

                fragment.appExecutors.backgroundExecutor.execute(new LoadEntryTask(this, fragment));
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Looks up a stored Entry by the clicked URL through the application repository. It returns
     * null when the fragment is gone or the lookup throws.
     */
    public static class EntryLoader {

        public final WeakReference<EntryDetailFragment> fragmentRef;
        public final String entryUrl;

        public EntryLoader(EntryDetailFragment fragment, String url) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.entryUrl = url;
        }

        public final Entry loadEntry() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) return null;

                final MyApplication myApp = (MyApplication) fragment.getActivity().getApplicationContext();
                final ContentDao contentDao = myApp.getAppRepository();
                String url = entryUrl;
                if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
                    url = "http://" + url.substring(8);
                }
                return contentDao.getEntryByUrl(url);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Loads up to five other entries for the related list, excluding the current entryUrl. It
     * returns null when the fragment is leaving or a query throws.
     */
    public static class RelatedEntriesLoadTask {

        public final WeakReference<EntryDetailFragment> fragmentRef;

        public RelatedEntriesLoadTask(EntryDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public final List<Entry> loadRelatedEntries() {
            try {
                final EntryDetailFragment fragment = fragmentRef.get();
                if (fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.getActivity() == null) return null;

                final MyApplication myApp = (MyApplication) fragment.getActivity().getApplicationContext();
                final ContentDao contentDao = myApp.getAppRepository();
                List<Entry> relatedEntries = contentDao.database.entryDao().findUnreadExcludingUrl(fragment.entryUrl, 5);

                // too few related entries, fall back to the other query
                if (relatedEntries.size() < 2) {
                    // With zero or one unread match, the first result is discarded and up to five
                    // results of the second query are returned as they are, even if there are
                    // fewer.
                    relatedEntries = contentDao.database.entryDao().findShowInHomeExcludingUrl(fragment.entryUrl, 5);
                }

                return relatedEntries;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Tears down whichever banner exists, empties the banner layout and hides its container. Any
     * exception is swallowed, so a call after the view is gone does nothing harmful here.
     */
    public void destroyAds() {
        try {
            if (admobBannerView != null) {
                admobBannerView.a();
            }
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
                facebookBannerView = null;
            }
            if (mopubBannerView != null) {
                mopubBannerView.destroy();
                mopubBannerView = null;
            }
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
            final View rootView = getView();
            if (rootView != null) {
                rootView.findViewById(R.id.bannerRectLayoutContainer).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Picks one banner provider by flag order: MoPub first, then Facebook, and otherwise the
     * default banner class. Each branch reads a unit id by key and uses a fallback when that id is
     * blank. It does nothing when the fragment is not added, is being removed, or the
     * show_banner_rectangle_entry_detail flag is off.
     */
    public final void loadBannerAd() {
        try {
            if (!isAdded() ||
                    isRemoving() ||
                    !e.e.d.y.g_2.c().b("show_banner_rectangle_entry_detail")) {
                return;
            }

            //load banner ad
            final Context context = requireContext();
            final View rootView = requireView();

            if (e.e.d.y.g_2.c().b("show_mopub_banner_rectangle_entry_detail")) {
                mopubBannerView = new MoPubView(context);

                String bannerAdID;
                final String adUnitID = e.e.d.y.g_2.c().e("mopub_banner_id_rectangle_entry_detail");

                //load custom banner ad
                if (!TextUtils.isEmpty(adUnitID.trim())) {
                    bannerAdID = adUnitID;
                } else {
                    //no default unit ID
                    bannerAdID = "";
                }

                AdHelper.loadMoPubRectangle(context, rootView, mopubBannerView, bannerAdID);

            } else if (e.e.d.y.g_2.c().b("show_facebook_banner_rectangle_entry_detail")) {
                String bannerAdID;
                final String adUnitID = e.e.d.y.g_2.c().e("facebook_banner_id_rectangle_entry_detail");

                //load custom banner ad
                if (!TextUtils.isEmpty(adUnitID.trim())) {
                    bannerAdID = adUnitID;
                } else {
                    //facebook default placement ID
                    bannerAdID = "YOUR_FACEBOOK_PLACEMENT_ID";
                }

                facebookBannerView = new AdView(context,  bannerAdID, AdSize.RECTANGLE_HEIGHT_250);
                // The Facebook view is added to bannerLayout here. Its container stays hidden
                // until onAdLoaded adds padding and makes it visible.
                if (bannerLayout != null) {
                    bannerLayout.addView(facebookBannerView);
                }

                // Request an ad
                facebookBannerView.loadAd(facebookBannerView.buildLoadAdConfig().withAdListener(new AbstractAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        //no need
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            final RelativeLayout bannerRectLayoutContainer = rootView.findViewById(R.id.bannerRectLayoutContainer);
                            if (bannerRectLayoutContainer != null) {
                                final int adPadding = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                bannerRectLayoutContainer.setPadding(0, adPadding, 0, adPadding);
                                bannerRectLayoutContainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                }).build());
            } else {
                //load admob banner as default
                admobBannerView = new e.e.b.d.a.h_2(context);

                String bannerAdID;
                final String adUnitID = e.e.d.y.g_2.c().e("admob_banner_id_rectangle_entry_detail");

                //load custom banner ad
                if (!TextUtils.isEmpty(adUnitID.trim())) {
                    bannerAdID = adUnitID;
                } else {
                    //no default unit ID
                    bannerAdID = "";
                }

                AdHelper.loadRectangleBanner(context, rootView,admobBannerView, bannerAdID);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /** Asks for the storage permission a download needs before Android 10. */
    public final void requestPermission(Activity activity) {
        // Request code 1001 identifies this request in the activity's permission result callback.
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
    }

    /**
     * Calls f() on the host activity's interstitialAd only when the activity is one of the two
     * detail activity types, the field is non-null and a() returns true. Other activities and a
     * null activity are ignored.
     */
    public final void showInterstitialAd(Activity activity) {
        if (activity != null) {
            if (activity instanceof EntryDetailActivity) {
                final EntryDetailActivity mActivity = ((EntryDetailActivity) activity);
                if (mActivity.interstitialAd != null &&
                        mActivity.interstitialAd.a()) {
                    mActivity.interstitialAd.f();
                }
            } else if (activity instanceof EntryDetailsActivity) {
                final EntryDetailsActivity mActivity = ((EntryDetailsActivity) activity);
                if (mActivity.interstitialAd != null &&
                        mActivity.interstitialAd.a()) {
                    mActivity.interstitialAd.f();
                }
            }
        }
    }

}
