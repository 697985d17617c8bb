/*
 * Bottom-sheet fragment that loads the url argument in a WebView with JavaScript and cookies
 * enabled, showing a progress bar until loading reaches 100. Links the page tries to follow are
 * not opened in place: whichever client variant is chosen passes them to AppUtils.openUrl. While
 * the sheet exists, a temporary banner-hiding flag in PreferenceStore is set true in onStart and
 * false in onDestroy. The WebView follows the fragment's pause and resume and is torn down and
 * nulled in onDestroy.
 */
package app.share.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.fragment.app.DialogFragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.notification.AppUtils;
import app.notification.PreferenceStore;

import com.alnetro.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WebViewDialog extends BottomSheetDialogFragment {

    /**
     * Read from arguments in onCreate, "" when the key is absent, and may have $date replaced in
     * onCreateView before loading.
     */
    public String url;
    public ProgressBar progressBar;
    /**
     * Set in onCreateView and nulled in onDestroy, which is why the lifecycle methods check it for
     * null.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sheet style follows the current dark or light theme and must be set before the
        // dialog is created.
        int style = AppUtils.isDarkTheme(getActivity()) ? R.style.BottomSheetDialogTheme_Dark
                : R.style.BottomSheetDialogTheme_Light;

        setStyle(0, style);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        url = arguments.getString("url", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the flag that onStart set to true.
        PreferenceStore.setTemporaryHideBanner(getActivity(), false);
        try {
            // Detaching the chrome client stops progress callbacks from reaching progressBar,
            // about:blank replaces the current page, then the view is paused, emptied and
            // destroyed; nulling it makes onPause and onResume skip it, and any exception during
            // teardown is swallowed.
            if (webView != null) {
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
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // A best-effort pause of page processing such as animations; this call does not pause
            // JavaScript.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            webView.onResume();
        }
    }

    public static WebViewDialog newInstance(Bundle arguments) {
        WebViewDialog webViewDialog = new WebViewDialog();
        webViewDialog.setArguments(arguments);
        return webViewDialog;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dialog_webview, viewGroup, false);

        progressBar = view.findViewById(R.id.progress_bar);
        webView = view.findViewById(R.id.webView);

        // CookieManager is process-wide, so accepting cookies here also affects other WebViews,
        // while third-party cookies are enabled for this WebView only.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(false);
        // A wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the sheet.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // These later calls override the two earlier zoom settings, so pinch zoom and the
        // on-screen controls end up enabled.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // Media waits for a user gesture before it plays.
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        // The WebViewClient variant depends on AppUtils.useModernWebClient().
        webView.setWebViewClient(AppUtils.useModernWebClient() ? new RequestWebClient() : new LegacyWebClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        // replace the $date placeholder with today's date
        try {
            // Every $date is replaced with the current date as a four-digit year, two-digit month
            // and two-digit day joined by hyphens; if anything throws here, url keeps its earlier
            // value.
            if (url.contains("$date")) {
                String pattern = "yyyy-MM-dd";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                String date = simpleDateFormat.format(new Date());
                url = url.replace("$date", date);

            }
        } catch (Exception e) {
        }

        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireContext throws if the fragment is not attached; the flag stays true until
        // onDestroy clears it.
        PreferenceStore.setTemporaryHideBanner(requireContext(), true);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            try {
                // At 40 the bar shows 40 and stays visible, at 100 it is hidden, and a later load
                // below 100 shows it again; any exception is ignored.
                progressBar.setProgress(newProgress);

                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public class RequestWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            // Returning true cancels the navigation in this WebView, so every link the page
            // follows goes to openUrl; the initial loadUrl call does not pass through this method.
            AppUtils.openUrl(getActivity(), url);

            return true;
        }
    }

    public class LegacyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The string-URL overload follows the same rule: the URL goes to openUrl and the
            // WebView stays on its current page.
            AppUtils.openUrl(getActivity(), url);

            return true;
        }
    }
}
