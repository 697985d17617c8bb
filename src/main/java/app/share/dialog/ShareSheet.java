/*
 * Bottom-sheet fragment that shows a set of share targets and turns a post's share data into a
 * shortened link. Arguments attached by newInstance are read in onCreate into postId, shareSubject
 * and shareBody, and onCreateView gives each button a listener that receives this fragment. share
 * copies the subject and body from a fresh bundle and passes that bundle to createShareLink.
 * createShareLink builds a long https URI whose query carries the body, an optional title and
 * image, an optional custom-scheme fallback and the package name, then passes it to a link builder
 * whose task result goes to a failure listener and a ShareCompleteListener.
 */
package app.share.dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.fragment.app.DialogFragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.share.platform.SharePlatform;

import com.alnetro.app.R;

import java.util.Objects;
import org.jsoup.parser.Parser;

public class ShareSheet extends BottomSheetDialogFragment {

    /**
     * postId keeps this value until onCreate reads arguments, and also when no arguments bundle
     * exists; onCreate itself falls back to -1 when the bundle lacks post_id.
     */
    public static final int DEFAULT_POST_ID = 0;
    public int postId = DEFAULT_POST_ID;

    /**
     * Set in onCreate and overwritten by share; createShareLink reads its own local copies from
     * the bundle it is given, so these fields do not change the link.
     */
    public String shareSubject;
    public String shareBody;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle must run here, before the dialog is created; 0 is the normal dialog style and
        // the theme follows the current dark or light mode.
        int style = AppUtils.isDarkTheme(requireActivity()) ? R.style.BottomSheetDialogTheme_Dark
                : R.style.BottomSheetDialogTheme_Light;

        setStyle(0, style);

        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: postId 0, subject and body null.
        if (arguments == null) {
            return;
        }
        // The keys match those createShareLink reads: post_id, shareSubject and shareBody.
        postId = arguments.getInt("post_id", -1);
        shareSubject = getArguments().getString("shareSubject", "");
        shareBody = getArguments().getString("shareBody", "");
    }

    public static ShareSheet newInstance(Bundle arguments) {
        ShareSheet shareFragment = new ShareSheet();
        shareFragment.setArguments(arguments);
        return shareFragment;
    }

    public void share(Activity activity, Bundle shareInformation, SharePlatform sharePlatform) {

        shareSubject = shareInformation.getString("shareSubject", "");
        shareBody = shareInformation.getString("shareBody", "");

        createShareLink(activity, shareInformation, sharePlatform);
    }

    /**
     * Creates a deep link with the Firebase Dynamic Links API and shares it.
     */
    public final void createShareLink(Activity activity, Bundle shareInformation, SharePlatform sharePlatform) {

        // A missing post_id gives -1, so xpId is added only for positive ids: 42 gives "&xpId=42",
        // while 0 or -1 give an empty string.
        int itemId = shareInformation.getInt("post_id", -1);
        String shareSubject = shareInformation.getString("shareSubject", "");
        String shareBody = shareInformation.getString("shareBody", "");
        String shareImageUrl = shareInformation.getString("shareImage", "");
        String shareCustomUrl = shareInformation.getString("shareCustomUri", "");
        String shareCustomUrlScheme = shareInformation.getString("shareCustomScheme", "");
        String shareCustomUrlPostId = itemId > 0 ? "&xpId=" + itemId : "";

        int minVersion = 1;

        Uri.Builder builder = new Uri.Builder();

        // The host is the value returned for the key app_dynamic_link_domain, the path is "/", and
        // the shared body goes in as the link parameter; appendQueryParameter percent-encodes
        // every value.
        builder.scheme("https")
                .authority(e.e.d.y.g_2.c().e("app_dynamic_link_domain"))
                .path("/")
                .appendQueryParameter("link", shareBody);

        // Title and image are added only as a pair, so if either one is empty neither st nor si is
        // sent.
        if (!TextUtils.isEmpty(shareSubject) && !TextUtils.isEmpty(shareImageUrl)) {
            // strip markup from the subject
            try {
                // jsoup parses the subject as HTML and text() keeps only its text, so "<b>Hi</b>
                // &amp; more" becomes "Hi & more"; if parsing throws, the raw subject is sent.
                Parser parser = Parser.htmlParser();
                shareSubject = parser.parseInput(shareSubject, "").text();
            } catch (Exception ignored) {
            }
            builder.appendQueryParameter("st", shareSubject).appendQueryParameter("si", shareImageUrl);
        }

        if (!TextUtils.isEmpty(shareCustomUrl) && !TextUtils.isEmpty(shareCustomUrlScheme)) {
            String customHost = shareCustomUrlScheme + ":"
                    + (shareCustomUrl.startsWith("https://") ? "//https:" : "//http:");

            Uri customHostUri = Uri.parse(shareCustomUrl);

            String customLink = new StringBuilder(customHost)
                    .append(customHostUri.getEncodedSchemeSpecificPart())
                    .append(shareCustomUrlPostId).toString();

            // The parameter name for this fallback is itself looked up, under the key
            // app_dynamic_link_afl.
            builder.appendQueryParameter(e.e.d.y.g_2.c().e("app_dynamic_link_afl"), customLink);
        }

        // The package name and minimum version 1 are appended last, after every optional
        // parameter.
        builder.appendQueryParameter("apn", "com.alnetro.app")
                .appendQueryParameter("amv", Integer.toString(minVersion));

        Uri dynamicUri = builder.build();

        // amv Android Min Version

        e.e.d.o.a dynamicLinkBuilder = e.e.d.o.b.c().a();

        // The finished long URI goes into the builder's Bundle under dynamicLink, and that Bundle
        // must already hold apiKey or an IllegalArgumentException is thrown before any request is
        // made.
        dynamicLinkBuilder.b.putParcelable("dynamicLink", dynamicUri);

        if (dynamicLinkBuilder.b.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }

        e.e.d.o.e.e_2 dynamicLinks = dynamicLinkBuilder.a;
        Bundle linkParameters = dynamicLinkBuilder.b;
        Objects.requireNonNull(dynamicLinks);

        Uri dynamicLinkUri = linkParameters.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(linkParameters.getString("domainUriPrefix")) && dynamicLinkUri == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or "
                    + "setDynamicLinkDomain().");
        }

        // The whole parameter Bundle is wrapped and passed on to produce shortLinkTask, and each
        // listener below is passed together with the activity.
        e.e.b.d.l.i_2 shortLinkTask = dynamicLinks.a_4.b(new e.e.d.o.e.j_2(linkParameters));

        shortLinkTask.d(activity, LogFailureListener.INSTANCE);

        // ShareCompleteListener receives this sheet, the long dynamicUri, the chosen platform and
        // the activity.
        shortLinkTask.b(activity, new ShareCompleteListener(this, dynamicUri, sharePlatform, activity));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_share_layout, viewGroup, false);

        FrameLayout whatsappButton = v.findViewById(R.id.share_whatsapp);
        FrameLayout facebookButton = v.findViewById(R.id.share_facebook);
        FrameLayout twitterButton = v.findViewById(R.id.share_twitter);
        FrameLayout messageButton = v.findViewById(R.id.share_message);
        FrameLayout copyLinkButton = v.findViewById(R.id.copy_link);
        FrameLayout reportButton = v.findViewById(R.id.report);
        FrameLayout moreButton = v.findViewById(R.id.social_more);

        // TextUtils.isEmpty treats null as empty, so the report button is hidden whenever no
        // contact email is configured.
        int reportVisibility = TextUtils.isEmpty(AppConfig.getAppContactEmail()) ? View.GONE : View.VISIBLE;
        reportButton.setVisibility(reportVisibility);

        // Each listener receives this fragment instance, whose share fields are public.
        whatsappButton.setOnClickListener(new WhatsappShareClickListener(this));
        facebookButton.setOnClickListener(new FacebookShareClickListener(this));
        twitterButton.setOnClickListener(new TwitterShareClickListener(this));
        messageButton.setOnClickListener(new MessageShareClickListener(this));
        copyLinkButton.setOnClickListener(new CopyLinkClickListener(this));
        reportButton.setOnClickListener(new ReportClickListener(this));
        moreButton.setOnClickListener(new AndroidShareClickListener(this));

        return v;
    }
}
