/*
 * Static helpers used across the screens; the class is never instantiated. Theme handling keeps a
 * weak map from each activity to the preference value it was created with. applyTheme must run
 * before the views are made and records that value; refreshTheme later compares it with the stored
 * preference and recreates the activity when they differ. The sharing helpers read the keys
 * written by buildShareBundle. Several launchers catch ActivityNotFoundException and fall back or
 * do nothing. The remaining helpers cover YouTube ids, direct media links, reading assets and
 * streams, MIME guessing, downloads and search URLs.
 */
package app.notification;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.video.YoutubeIFrameActivity;

import app.config.AppConfig;
import app.share.platform.ThemeMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: theme, screen size, links, sharing, downloads and assets.
 */
public final class AppUtils {

    /**
     * Group 1 captures the 11 characters after any recognised prefix; with no end anchor, longer
     * tails are cut. Example: "youtube.com/watch?list=x&v=abcDEF12345" matches through the
     * optional "(.*&)?" and gives "abcDEF12345", as does "youtu.be/abcDEF12345?t=5".
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/|vnd\\.youtube:)([A-Za-z0-9_-]{11})");

    /** The theme each activity was created with, so refreshTheme can tell when it changed. */
    private static final Map<Activity, String> appliedThemes = new WeakHashMap<>();

    private AppUtils() {
    }

    public static boolean isDarkTheme(Context context) {
        // Any stored value other than LIGHT's name, including null or an unknown name, counts as
        // dark.
        return !ThemeMode.LIGHT.name().equals(PreferenceStore.getThemeApp(context));
    }

    /** Sets the stored theme on an activity before its views are made; true also clears the status bar. */
    public static void applyTheme(Activity activity, boolean transparentStatusBar) {
        boolean dark = isDarkTheme(activity);
        activity.setTheme(dark ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
        // Stores the raw preference value rather than the dark flag, so refreshTheme compares like
        // with like. The weak keys let a destroyed activity drop out of the map.
        appliedThemes.put(activity, PreferenceStore.getThemeApp(activity));
        if (transparentStatusBar) {
            setTransparentStatusBar(activity, true);
        }
    }

    public static void applyTheme(Activity activity) {
        applyTheme(activity, false);
    }

    /** Recreates an activity whose theme no longer matches the stored one. */
    public static void refreshTheme(Activity activity) {
        String applied = appliedThemes.get(activity);
        // An activity never passed to applyTheme has no entry and is left alone.
        if (applied != null && !applied.equals(PreferenceStore.getThemeApp(activity))) {
            activity.recreate();
        }
    }

    public static void setTransparentStatusBar(Activity activity, boolean transparent) {
        if (transparent) {
            // setStatusBarColor takes effect only while the window draws its system bar
            // backgrounds, so the flag is set first.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Only the flag is cleared; the colour value set earlier is left as it was.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Plays the closing animation of a screen that is finishing. */
    public static void closeActivity(Activity activity) {
        activity.overridePendingTransition(R.anim.stay, R.anim.fade_out_fragment);
    }

    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a phone in landscape still
        // counts as not a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(Context context, float dp) {
        // Example: 16dp at density 2.0 is 32px; Math.round turns a 0.5px result into 1.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** WebViewClient.shouldOverrideUrlLoading with a WebResourceRequest exists from Nougat on. */
    public static boolean useModernWebClient() {
        return isNougatOrAbove();
    }

    /** Colour resource for a list's pull-to-refresh spinner (true) or its background (false). */
    public static int getSwipeRefreshColor(Context context, boolean spinner) {
        boolean dark = isDarkTheme(context);
        if (spinner) {
            return dark ? R.color.white : R.color.theme_light;
        }
        return dark ? R.color.theme_dark : R.color.white;
    }

    /** Colour resource drawn while a thumbnail loads, and in place of one that fails. */
    public static int getThumbPlaceholder(Context context) {
        return isDarkTheme(context) ? R.color.muv_image_placeholder_night : R.color.image_placeholder_day;
    }

    /** Whether list dividers are hidden, per the remote flag. */
    public static boolean isHideDivider(Context context) {
        return e.e.d.y.g_2.c().b("is_hide_divider");
    }

    /** Ads are requested only with a network. */
    public static boolean canShowAds(Context context) {
        return HttpClientFactory.isNetworkConnected(context);
    }

    /** Tints a toolbar item's icon with the toolbar's text colour. */
    public static void tintMenuItem(Context context, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.appTextColorPrimary, value, true);
            // mutate() keeps the tint from spreading to other drawables loaded from the same
            // resource, which share state.
            icon.mutate().setColorFilter(value.data, PorterDuff.Mode.SRC_IN);
            item.setIcon(icon);
        }
    }

    /** Opens the search field of a toolbar's search item straight away. */
    public static void setupSearchMenuItem(Activity activity, MenuItem item) {
        View view = item.getActionView();
        if (view instanceof SearchView) {
            ((SearchView) view).setIconifiedByDefault(false);
            item.expandActionView();
        }
    }

    /** Bold title over a plain-text content line, or null when both are empty. */
    public static SpannableStringBuilder buildTitleSpan(Context context, String title, String content) {
        // HTML parsing strips tags and decodes entities; null and empty become "". Example: title
        // "A &amp; B" and content "<p>Hi</p>" give a bold "A & B", a blank line, then "Hi".
        String plainTitle = TextUtils.isEmpty(title) ? "" : fromHtml(title).toString().trim();
        String plainContent = TextUtils.isEmpty(content) ? "" : fromHtml(content).toString().trim();
        if (plainTitle.isEmpty() && plainContent.isEmpty()) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(plainTitle);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, plainTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!plainContent.isEmpty()) {
            // The blank-line separator is added only when there is a title, so a result with only
            // content has no leading newlines.
            builder.append(plainTitle.isEmpty() ? "" : "\n\n").append(plainContent);
        }
        return builder;
    }

    private static Spanned fromHtml(String html) {
        // The one-argument fromHtml is deprecated from Nougat on; legacy mode keeps its older
        // output.
        return isNougatOrAbove() ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    /** The arguments ShareSheet reads. */
    public static Bundle buildShareBundle(int postId, String subject, String body, String image, String customUri, String customScheme) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", postId);
        bundle.putString("shareSubject", subject);
        bundle.putString("shareBody", body);
        bundle.putString("shareImage", image);
        bundle.putString("shareCustomUri", customUri);
        bundle.putString("shareCustomScheme", customScheme);
        // sendIntent and shareViaMessage read shareSubject and shareBody back from these keys.
        return bundle;
    }

    private static Intent sendIntent(Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bundle.getString("shareSubject"));
        intent.putExtra(Intent.EXTRA_TEXT, bundle.getString("shareBody"));
        return intent;
    }

    public static void shareToApp(Activity activity, Bundle bundle, String packageName) {
        Intent intent = sendIntent(bundle);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException notInstalled) {
            // When the target package is not installed, opens its store page instead; openUrl
            // ignores the case where no store app exists either.
            openUrl(activity, "market://details?id=" + packageName);
        }
    }

    public static void shareToFacebook(Activity activity, Bundle bundle, String packageName) {
        shareToApp(activity, bundle, packageName);
    }

    public static void shareViaMessage(Activity activity, Bundle bundle) {
        // smsto: with no number lets the user pick the recipient, and messaging apps read the text
        // from sms_body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", bundle.getString("shareBody"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException noMessaging) {
            // With no messaging app, falls back to the system chooser with the same subject and
            // body.
            shareViaChooser(activity, bundle);
        }
    }

    public static void shareViaChooser(Activity activity, Bundle bundle) {
        activity.startActivity(Intent.createChooser(sendIntent(bundle), activity.getString(R.string.share)));
    }

    /** Shares a plain text through the system chooser. */
    public static void shareText(Activity activity, String text, int flags) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(flags);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /** A link as it is shared or copied: trimmed, with empty as "". */
    public static String toShareLink(String link) {
        // Null gives ""; the trimmed text is not checked to be a URL.
        return link == null ? "" : link.trim();
    }

    public static void copyToClipboard(Activity activity, String text, int flags) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("TEXT", text));
        }
    }

    public static void sendEmail(Activity activity, String subject, String body, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // EXTRA_EMAIL takes an array of addresses even for one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException noMailApp) {
            // nothing can send mail here
        }
    }

    /** Opens a link in the app that handles it, usually the browser. */
    public static void openUrl(Context context, String url) {
        // Null or empty links are ignored. Uri.parse does not validate, so a malformed link ends
        // in the catch when no app claims it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException noViewer) {
            // no app opens this link
        }
    }

    public static boolean isInvalidUrl(String url) {
        // matches() requires the whole string to be a URL, so leading or trailing spaces make it
        // invalid.
        return TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches();
    }

    public static boolean containsAny(String text, String[] parts) {
        if (text == null || parts == null) {
            return false;
        }
        for (String part : parts) {
            // Empty parts are skipped, since every string contains "" and would always match.
            if (!TextUtils.isEmpty(part) && text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isYoutubeUrl(String url) {
        // find() searches anywhere in the text, so a YouTube link inside a longer string also
        // counts.
        return !TextUtils.isEmpty(url) && YOUTUBE_ID.matcher(url).find();
    }

    public static String extractYoutubeVideoId(String url) {
        Matcher matcher = YOUTUBE_ID.matcher(url == null ? "" : url);
        // Returns "" rather than null when the url is null or holds no id.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** A media file that the native player can open, as opposed to a page or an embed. */
    public static boolean isDirectVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        path = path == null ? "" : path.toLowerCase();
        return path.endsWith(".mp4") || path.endsWith(".m3u8") || path.endsWith(".mpd") || path.endsWith(".webm") || path.endsWith(".mkv") || path.endsWith(".ts");
    }

    /** Plays a YouTube video in the app's YouTube player, from the given second. */
    public static void playYoutubeVideo(Activity activity, String videoId, int startSeconds) {
        if (activity == null || TextUtils.isEmpty(videoId)) {
            return;
        }
        // Example: id "abcDEF12345" at 90 seconds gives "watch?v=abcDEF12345&t=90" and the embed
        // URL "embed/abcDEF12345?autoplay=1&start=90". The t parameter is added only for a
        // positive start, while the embed URL always carries start.
        String url = "https://www.youtube.com/watch?v=" + videoId + (startSeconds > 0 ? "&t=" + startSeconds : "");
        Bundle args = new Bundle();
        args.putInt("post_id", -1);
        args.putString("title", "");
        args.putString("url", url);
        args.putString("videoUrl", "https://www.youtube.com/embed/" + videoId + "?autoplay=1&start=" + startSeconds);
        args.putBoolean("is_iframe", true);
        Intent intent = new Intent(activity, YoutubeIFrameActivity.class);
        // The arguments travel nested in one bundle under the "i_bundle" extra.
        intent.putExtra("i_bundle", args);
        activity.startActivity(intent);
    }

    public static String readJsonFile(Context context, String assetName) {
        // try-with-resources closes the asset stream on both paths; a missing asset or a read
        // error yields "" instead of an exception.
        try (InputStream input = context.getAssets().open(assetName)) {
            return readToString(input);
        } catch (IOException missing) {
            return "";
        }
    }

    public static String readToString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = input.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Decoding happens only after all bytes are collected, so a multi-byte UTF-8 character
        // split across two reads is not broken.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A view count written with the given format, e.g. 1234567 as "1,234,567". */
    public static String formatCount(DecimalFormat format, String count) {
        // count must be whole digits after trimming. Text such as "1.2K" or "" makes parseLong
        // throw NumberFormatException, and null throws on trim().
        return format.format(Long.parseLong(count.trim()));
    }

    public static String guessMimeType(String url, String mimeType) {
        if (!TextUtils.isEmpty(mimeType) && !"application/octet-stream".equals(mimeType)) {
            return mimeType;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String guessed = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // When no type is found, the given value is returned as it was, which may be null or
        // octet-stream.
        return guessed != null ? guessed : mimeType;
    }

    /** Before Android 10, saving to the shared Downloads folder needs the storage permission. */
    public static boolean shouldRequestPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /** Hands the file named by the bundle (url, title, x_mime_type) to the system download manager. */
    public static void startDownload(Context context, Bundle bundle) {
        String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The title also names the file in Downloads; "download" is used when the key is absent or
        // null.
        String title = bundle.getString("title", "download");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        String mimeType = bundle.getString("x_mime_type");
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType);
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            try {
                // enqueue errors of these two kinds are caught, and the download is then dropped
                // without notice.
                manager.enqueue(request);
            } catch (SecurityException | IllegalStateException notAllowed) {
                // storage not writable without the permission
            }
        }
    }

    /** A search of a Blogger blog through the Blogger API, which answers with a JSON object. */
    public static String buildApiSearchUrl(String query, String blogId) {
        // appendQueryParameter percent-encodes q and the key, so spaces or "&" in the query stay
        // inside the parameter; blogId goes into the path unencoded.
        return Uri.parse("https://www.googleapis.com/blogger/v3/blogs/" + blogId + "/posts/search").buildUpon()
                .appendQueryParameter("q", query == null ? "" : query)
                .appendQueryParameter("key", AppConfig.getApiAndroidDeveloperKey()).build().toString();
    }

    /** A search on a feed's own WordPress site, which answers with a JSON array, in the feed's order. */
    public static String buildSiteSearchUrl(String query, String siteUrl, String orderBy) {
        String base = siteUrl.endsWith("/") ? siteUrl : siteUrl + "/";
        Uri.Builder builder = Uri.parse(base + "wp-json/wp/v2/posts").buildUpon().appendQueryParameter("search", query == null ? "" : query);
        // orderby is sent only when given; otherwise the site's default order applies.
        if (!TextUtils.isEmpty(orderBy)) builder.appendQueryParameter("orderby", orderBy);
        return builder.build().toString();
    }
}
