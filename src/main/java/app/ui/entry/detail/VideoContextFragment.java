/*
 * Bottom sheet with the details of one post: its thumbnail, title, trailer button, subtitle
 * languages, share buttons, and either an EPG button or the Twitter share. Everything shown comes
 * from contentArguments, which onCreate sets from the fragment arguments; getStreamXData parses
 * the stream details from the "x_stream_data" JSON string. onCreateView only looks up the views,
 * and onViewCreated then fills them and attaches the click listeners. The bundle is saved under
 * "key_bundle" and read back in onViewStateRestored, which runs after onViewCreated, so it
 * replaces contentArguments only after the views are filled.
 */
package app.ui.entry.detail;

import androidx.fragment.app.DialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;
import com.alnetro.app.model.XSubtitle;
import com.alnetro.app.ui.view.ExpandableTextView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.notification.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bumptech.glide.Glide;
import org.jsoup.parser.Parser;

public class VideoContextFragment extends BottomSheetDialogFragment {
    public static final int defaultSortOrder = 0;
    public ImageView thumbnail;
    public FrameLayout playButtonContainer;
    public ExpandableTextView postTitle;
    public TextView subtitlesText;
    public LinearLayout subtitlesHolder;
    public FrameLayout whatsappShare;
    public FrameLayout facebookShare;
    public FrameLayout twitterShare;
    public LinearLayout twitterContainer;
    public LinearLayout epgContainer;
    public FrameLayout epgButton;
    public FrameLayout moreShare;
    public FloatingActionButton favoriteButton;
    /**
     * onViewCreated reads this without a null check, so the sheet must be given arguments.
     */
    public Bundle contentArguments;

    public VideoContextFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, AppUtils.isDarkTheme(getActivity()) ? R.style.BottomSheetDialogTheme_Dark_NoTopBar : R.style.BottomSheetDialogTheme_Light_NoTopBar);
        Bundle arguments = this.getArguments();
        // Without arguments, the field keeps whatever value it already had.
        if (arguments != null) {
            contentArguments = arguments;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Empty-string defaults keep missing keys from yielding null.
        String title = contentArguments.getString("title", "");
        String content = contentArguments.getString("content", "");
        String thumb = contentArguments.getString("thumb", "");
        // Failures here, including a detached fragment in requireContext, are swallowed so the
        // rest of the sheet is still set up.
        try {
            Context context = requireContext();
            int size = AppUtils.getThumbPlaceholder(context);
            // An empty thumb is replaced by a fixed URL, so Glide always gets a non-empty string.
            // The value from getThumbPlaceholder serves as both the loading image and the error
            // image.
            Glide.with(context).load(TextUtils.isEmpty(thumb) ? "https://dummy.website/dfake.jpg" : thumb).placeholder(size).error(size).into(thumbnail);
        } catch (Exception ignore) {
        }
        postTitle.setInterpolator(new OvershootInterpolator());
        postTitle.setOnClickListener(new ReadMoreClickListener(this));
        SpannableStringBuilder stringBuilder = AppUtils.buildTitleSpan(requireActivity(), title, content);
        if (stringBuilder != null) {
            postTitle.setText(stringBuilder);
        } else {
            // no styled text available: show the title as plain text parsed from HTML
            Parser parser = Parser.htmlParser();
            postTitle.setText(parser.parseInput(title, "").text());
        }
        // The trailer button appears only when the stream JSON has a non-empty trela value.
        playButtonContainer.setVisibility(TextUtils.isEmpty(getTrailerUrl()) ? View.GONE : View.VISIBLE);
        playButtonContainer.setOnClickListener(new ShareLinkClickListener(this));
        ArrayList<String> arrayList = new ArrayList<>();
        // Each getStreamXData call parses the JSON again, so this object is separate from the one
        // that getTrailerUrl used.
        XData xData = getStreamXData();
        if (xData != null && xData.xSubtitle != null && !xData.xSubtitle.isEmpty()) {
            List<XSubtitle> xSubtitles = xData.xSubtitle;
            // Sorting happens in place on the parsed list. For the languages "fr", "" and "En" the
            // order becomes "", "En", "fr", and because the empty entry is skipped below, the text
            // reads "En, fr".
            Collections.sort(xSubtitles, SubtitleLanguageComparator.INSTANCE);
            for (XSubtitle subtitle : xSubtitles) {
                // Only entries that have both a language and a URL are listed.
                if (!TextUtils.isEmpty(subtitle.subLanguage) && !TextUtils.isEmpty(subtitle.subUrl))
                    arrayList.add(subtitle.subLanguage);
            }
        }
        // With no listed languages, the holder is hidden and the text is left unchanged.
        subtitlesHolder.setVisibility(!arrayList.isEmpty() ? View.VISIBLE : View.GONE);
        if (!arrayList.isEmpty()) {
            String text = TextUtils.join(", ", arrayList);
            subtitlesText.setText(text);
        }
        // post_id defaults to -1, and the "url" value is passed in two argument positions.
        Bundle shareArgs = (AppUtils.buildShareBundle(contentArguments.getInt("post_id", -1), title, contentArguments.getString("url"), contentArguments.getString("thumbFull"), contentArguments.getString("url"), getString(R.string.scheme_my_app)));
        // All four share buttons use this one bundle.
        this.whatsappShare.setOnClickListener(new ShareWhatsAppClickListener(this, shareArgs));
        this.facebookShare.setOnClickListener(new FacebookShareClickListener(this, shareArgs));
        this.twitterShare.setOnClickListener(new ShareTwitterClickListener(this, shareArgs));
        this.moreShare.setOnClickListener(new MoreShareClickListener(this, shareArgs));
        // The favourite button is always hidden in this sheet.
        favoriteButton.setVisibility(View.GONE);
        String epgUrl = "";
        xData = getStreamXData();
        if (xData != null && !TextUtils.isEmpty(xData.epgUrl)) epgUrl = xData.epgUrl;
        // The EPG button and the Twitter share are exclusive: a non-empty epgUrl shows the EPG
        // button in place of the Twitter container.
        if (!TextUtils.isEmpty(epgUrl)) {
            twitterContainer.setVisibility(View.GONE);
            epgContainer.setVisibility(View.VISIBLE);
            epgButton.setOnClickListener(new OpenUrlClickListener(this, epgUrl));
        } else {
            twitterContainer.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // marks the lifecycle callback as handled, as the base implementation does
        super.onViewStateRestored(savedInstanceState);
        // This replaces the bundle after onViewCreated has already used the one from onCreate, so
        // restored values only affect later calls such as getTrailerUrl.
        if (savedInstanceState != null) {
            contentArguments = savedInstanceState.getBundle("key_bundle");
        }
    }

    /**
     * Returns an empty string, never null, when there is no stream data or no trela.
     */
    public final String getTrailerUrl() {
        XData xData = getStreamXData();
        return (xData != null && !TextUtils.isEmpty(xData.trela)) ? xData.trela : "";
    }

    /**
     * Returns null for any failure: Gson gives null for a missing key, while a malformed string or
     * a null contentArguments throws into the catch.
     */
    public final XData getStreamXData() {
        try {
            StreamData streamData = new Gson().fromJson(contentArguments.getString("x_stream_data"), StreamData.class);
            if (streamData != null && streamData.xData != null)
                return streamData.xData;
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_context, container, false);
        this.thumbnail = view.findViewById(R.id.videoThumb);
        this.playButtonContainer = view.findViewById(R.id.btnPlayContainer);
        this.postTitle = view.findViewById(R.id.videoPostTitle);
        this.subtitlesText = view.findViewById(R.id.tSubtitles);
        this.subtitlesHolder = view.findViewById(R.id.subHolder);
        this.whatsappShare = view.findViewById(R.id.share_whatsapp);
        this.facebookShare = view.findViewById(R.id.share_facebook);
        this.twitterContainer = view.findViewById(R.id.twitterContainer);
        this.twitterShare = view.findViewById(R.id.share_twitter);
        this.moreShare = view.findViewById(R.id.social_more);
        this.epgContainer = view.findViewById(R.id.epgContainer);
        this.epgButton = view.findViewById(R.id.epg);
        this.favoriteButton = view.findViewById(R.id.fabFavorite);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onViewStateRestored reads back.
        outState.putBundle("key_bundle", contentArguments);
    }
}
