/*
 * Finishes a share once the task completes. It picks the link to share, stores it in the
 * ShareSheet's shareBody, dispatches to the chosen SharePlatform, and logs a share analytics
 * event. The ShareSheet is shared state: shareBody is overwritten here and then read back for the
 * payload, the clipboard text, the report mail and the analytics. postId and shareSubject are read
 * from the sheet unchanged. Every platform branch goes through AppUtils except copy, which writes
 * to the system clipboard directly.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnetro.app.R;


import app.config.AppConfig;
import app.notification.AppUtils;
import app.share.platform.SharePlatform;
import org.jsoup.parser.Parser;

public final class ShareCompleteListener implements e.e.b.d.l.d_2 {
    public final ShareSheet fragment;
    /**
     * Fallback link that is shared when the task does not yield a result.
     */
    public final Uri uri;
    public final SharePlatform platform;
    public final Activity activity;

    public ShareCompleteListener(ShareSheet fragment, Uri uri, SharePlatform platform, Activity activity) {
        this.fragment = fragment;
        this.uri = uri;
        this.platform = platform;
        this.activity = activity;
    }

    @Override public final void a(e.e.b.d.l.i_2 task) {
        // The task result is used only when p() is true and l() is non-null; otherwise the else
        // branch shares uri.
        boolean success = task.p() && task.l() != null;

        String shareUrl = "";

        if (success) {
            e.e.d.o.d_2 shortLink = (e.e.d.o.d_2) task.l();
            if (shortLink.f() != null) {
                shareUrl = shortLink.f().toString();
            }

            Uri flowchartLink = shortLink.d();
            if (flowchartLink != null) {
                flowchartLink.toString();
            }

            // An empty or missing f() link leaves shareBody at whatever value the ShareSheet
            // already held, rather than blanking it.
            if (!TextUtils.isEmpty(shareUrl)) {
                fragment.shareBody = shareUrl;
            }
        } else {
            shareUrl = uri.toString();
            fragment.shareBody = shareUrl;
        }

        // Re-read from shareBody so that every path shares the same value, including success with
        // an empty f() link.
        shareUrl = fragment.shareBody;

        // postId, subject and chosen link go into one bundle, which is used by every branch except
        // copy and report.
        final Bundle shareBundle = AppUtils.buildShareBundle(fragment.postId, fragment.shareSubject, shareUrl, "", "", "");

        // Platforms are matched by name, ignoring case. Any platform without its own branch, which
        // here means TWITTER and WHATSAPP, falls through to shareToApp with its packageName.
        if (platform.name().equalsIgnoreCase(SharePlatform.FACEBOOK.name())) {
            AppUtils.shareToFacebook(activity, shareBundle,  platform.packageName);
        } else if (platform.name().equalsIgnoreCase(SharePlatform.MESSAGE.name())) {
            AppUtils.shareViaMessage(activity, shareBundle);
        } else if (platform.name().equalsIgnoreCase(SharePlatform.ANDROID.name())) {
            AppUtils.shareViaChooser(activity, shareBundle);
        } else if (platform.name().equalsIgnoreCase(SharePlatform.COPY.name())) {
            shareUrl = fragment.shareBody;
            // Use Android ClipboardManager to copy text to the clipboard.
            try {
                // A null clipboard service skips the copy without error, and any exception while
                // copying is swallowed.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("TEXT", shareUrl);
                    clipboard.setPrimaryClip(clip);
                }
            } catch (Exception ignored) { }
        } else if (platform.name().equalsIgnoreCase(SharePlatform.REPORT.name())) {
            // Example: with report text Report and subject Rain, the mail subject is "Report —
            // Rain". The body is shareBody followed by two newlines, addressed to AppConfig's
            // contact email.
            String mailSubject = String.format("%s — %s", activity.getString(R.string.report), fragment.shareSubject);
            String mailText = String.format("%s\n\n", fragment.shareBody);
            AppUtils.sendEmail(activity, mailSubject, mailText, AppConfig.getAppContactEmail());
        } else {
            AppUtils.shareToApp(activity, shareBundle, platform.packageName);
        }

        // Log to Firebase
        String item_id = fragment.shareBody;
        String item_name = fragment.shareSubject;
        // item_id is the shared link and the content type is the platform name, such as COPY.
        String item_category = platform.name();

        // Analytics failures are caught and ignored, so they cannot disturb a share that has
        // already been dispatched.
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();

            //remove html tags from title
            Parser parser = Parser.htmlParser();
            // The subject is parsed as HTML and reduced to its text, so a title like <b>Rain</b>
            // is logged as Rain.
            item_name = parser.parseInput(item_name, "").text();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, item_category);

            analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        } catch (Exception ignore) {

        }
    }
}
