/*
 * Bottom sheet that shows one video post taken from an argument bundle: thumbnail, title, play
 * button, subtitle languages, share buttons, a favorite button and either an EPG or a Twitter row.
 * onCreateView binds the views and onViewCreated fills them from args, which onCreate copies from
 * the fragment arguments; args is also written to saved state and read back from it. Stream extras
 * live as JSON under "x_stream_data" and are parsed again on every getXData call. After the
 * activity is created, AsyncLoader runs a FavoriteLoadRunnable on a one-off background thread, and
 * PostSaver writes the post to or removes it from the app's saved-videos store.
 */
package app.ui.relatedvideos;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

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

import androidx.fragment.app.Fragment;

import app.ads.ContentDao;
import app.video.model.ListItem;
import app.notification.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;
import com.alnetro.app.model.XSubtitle;
import com.alnetro.app.ui.view.ExpandableTextView;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.jsoup.parser.Parser;

public class VideoContextSheet extends BottomSheetDialogFragment {

    /**
     * Read by every section of onViewCreated, by getXData and by AsyncLoader; it stays null when
     * the sheet has no arguments.
     */
    public Bundle args;
    
    public static final int defaultIndex = 0;

    public ImageView thumbView;
    public FrameLayout playContainer;
    public ExpandableTextView postTitleView;
    public TextView subtitlesView;
    public LinearLayout subtitleHolder;

    public FrameLayout whatsappButton;
    public FrameLayout facebookButton;
    public LinearLayout twitterContainer;
    public FrameLayout twitterButton;
    public FrameLayout moreButton;

    public LinearLayout epgContainer;
    public FrameLayout epgButton;

    public FloatingActionButton favoriteFab;

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark or light no-top-bar theme follows the app's theme setting; style 0 is the
        // normal dialog style.
        int theme = AppUtils.isDarkTheme(getActivity())
                ? R.style.BottomSheetDialogTheme_Dark_NoTopBar
                : R.style.BottomSheetDialogTheme_Light_NoTopBar;
        setStyle(0, theme);
        if (getArguments() != null) args = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_video_context, container, false);

        // Bind views
        thumbView       = view.findViewById(R.id.videoThumb);
        playContainer   = view.findViewById(R.id.btnPlayContainer);
        postTitleView   = view.findViewById(R.id.videoPostTitle);
        subtitlesView   = view.findViewById(R.id.tSubtitles);
        subtitleHolder  = view.findViewById(R.id.subHolder);
        whatsappButton  = view.findViewById(R.id.share_whatsapp);
        facebookButton  = view.findViewById(R.id.share_facebook);
        twitterContainer = view.findViewById(R.id.twitterContainer);
        twitterButton   = view.findViewById(R.id.share_twitter);
        moreButton      = view.findViewById(R.id.social_more);
        epgContainer    = view.findViewById(R.id.epgContainer);
        epgButton       = view.findViewById(R.id.epg);
        favoriteFab     = view.findViewById(R.id.fabFavorite);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing keys fall back to empty strings, so title, content and thumb are never null
        // below.
        String title   = args.getString("title", "");
        String content = args.getString("content", "");
        String thumb   = args.getString("thumb", "");

        // Thumb

        try {
            // Any exception from requireContext or the Glide setup is swallowed and the thumbnail
            // view keeps its inflated state.
            Context ctx = requireContext();
            int imgSize = AppUtils.getThumbPlaceholder(ctx);
            // An empty thumb is replaced by a fixed URL; the placeholder and the error image use
            // the same resource.
            Glide.with(ctx)
                    .load(TextUtils.isEmpty(thumb) ? "https://dummy.website/dfake.jpg" : thumb)
                    .placeholder(imgSize)
                    .error(imgSize)
                    .into(thumbView);
        } catch (Exception ignored) {
        }
        // Title

        postTitleView.setInterpolator(new OvershootInterpolator());
        postTitleView.setOnClickListener(new ExpandToggleListener(this));

        // buildTitleSpan may return null; the fallback parses the title as HTML with jsoup and
        // shows only its text, so markup is dropped and entities such as &amp; become plain
        // characters.
        SpannableStringBuilder spanned = AppUtils.buildTitleSpan(requireActivity(), title, content);
        if (spanned != null) {
            postTitleView.setText(spanned);
        } else {
            Parser parser = Parser.htmlParser();
            postTitleView.setText(parser.parseInput(title, "").text());
        }

        // Play button

        playContainer.setVisibility(!TextUtils.isEmpty(getTrelaUrl()) ? View.VISIBLE : View.GONE);
        // The play button is visible only when getTrelaUrl returns a non-empty value.
        playContainer.setOnClickListener(new ShareClickListener(this));

        // Subtitles

        List<String> subLanguages = new ArrayList<>();
        // XData comes from a fresh parse, so sorting its subtitle list in place changes nothing
        // that later getXData calls will see.
        XData x = getXData();
        if (x != null && x.xSubtitle != null && !x.xSubtitle.isEmpty()) {
            List<XSubtitle> subs = x.xSubtitle;
            Collections.sort(subs, SubtitleLanguageComparator.INSTANCE);
            for (XSubtitle sub : subs) {
                // Only entries with both a language and a URL are listed, and duplicate languages
                // are kept. Example: English with URL, French without URL, Arabic with URL, in
                // sorted order, gives two entries joined as "English, Arabic".
                if (!TextUtils.isEmpty(sub.subLanguage) && !TextUtils.isEmpty(sub.subUrl)) {
                    subLanguages.add(sub.subLanguage);
                }
            }
        }
        // The row is hidden when no entry qualifies, and subtitlesView then keeps its inflated
        // text.
        subtitleHolder.setVisibility(!subLanguages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!subLanguages.isEmpty()) {
            String joined = TextUtils.join(", ", subLanguages);
            subtitlesView.setText(joined);
        }

        // Share buttons

            Bundle shareBundle = AppUtils.buildShareBundle(
                    args.getInt("post_id", -1),
                    title,
                    args.getString("url"),
                    args.getString("thumbFull"),
                    args.getString("url"),
                    getString(R.string.scheme_my_app));
            // All four buttons share one bundle, built with post_id falling back to -1 and the url
            // value passed twice; the more button opens ShowDetailClickListener instead of a share
            // target.
            whatsappButton.setOnClickListener(new ShareWhatsAppListener(this, shareBundle));
            facebookButton.setOnClickListener(new ShareFacebookListener(this, shareBundle));
            twitterButton.setOnClickListener(new ShareTwitterListener(this, shareBundle));
            moreButton.setOnClickListener(new ShowDetailClickListener(this, shareBundle));

        // Favorite FAB

            favoriteFab.setOnClickListener(new PostLoadClickListener(this));
       

        // EPG / Twitter

        XData xEpg   = getXData();
        // getXData parses the JSON again; a missing XData or an empty epgUrl ends in the Twitter
        // branch.
        String epgUrl  = (xEpg != null && !TextUtils.isEmpty(xEpg.epgUrl)) ? xEpg.epgUrl : "";
        // The EPG and Twitter rows never show together: a non-empty EPG URL hides Twitter and the
        // EPG button opens that URL.
        if (!TextUtils.isEmpty(epgUrl)) {
            twitterContainer.setVisibility(View.GONE);
            epgContainer.setVisibility(View.VISIBLE);
            epgButton.setOnClickListener(new OpenUrlListener(this, epgUrl));
        } else {
            twitterContainer.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces args with the copy stored by onSaveInstanceState; if that key is absent,
            // args becomes null.
            args = savedInstanceState.getBundle("key_bundle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onViewStateRestored reads back.
        outState.putBundle("key_bundle", args);
    }

    // ── Factory ───────────────────────────────────────────────────────────────

    public static VideoContextSheet newInstance(Bundle args) {
        VideoContextSheet sheet = new VideoContextSheet();
        // The bundle becomes the fragment arguments, which onCreate copies into args.
        sheet.setArguments(args);
        return sheet;
    }

    // ── Stream data helpers ───────────────────────────────────────────────────

    public final String getTrelaUrl() {
        XData x = getXData();
        // Returns an empty string, never null, when the stream data, its XData or the trela field
        // is missing, so callers only test for emptiness.
        return (x != null && !TextUtils.isEmpty(x.trela)) ? x.trela : "";
    }

    public final XData getXData() {
        try {
            // A missing key gives null JSON, which Gson turns into null data, and malformed JSON
            // is caught here; either way the caller gets null instead of an exception.
            StreamData data = new Gson().fromJson(args.getString("x_stream_data"), StreamData.class);
            return (data != null) ? data.xData : null;
        } catch (Exception ignore) {
        }
        return null;
    }

    // ── Favorite ──────────────────────────────────────────────────────────────

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts only once the activity exists; the loader holds the sheet weakly.
        new AsyncLoader(this, args).load();
    }

    /**
     * Carries the sheet through a weak reference and the bundle to a background runnable, so a
     * queued task does not keep a closed sheet in memory.
     */
    public static class AsyncLoader {

        public final WeakReference<VideoContextSheet> fragmentRef;
        public final Bundle bundle;

        public AsyncLoader(VideoContextSheet fragment, Bundle bundle) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.bundle = bundle;
        }

        public void load() {
            try {
                VideoContextSheet frag = fragmentRef.get();
                // Does nothing once the sheet is gone, isAdded() is false or getActivity() is null.
                if (frag == null || !frag.isAdded() || frag.getActivity() == null)
                    return;

                // Each load makes its own single-thread executor; shutting it down right after
                // execute lets the one queued task finish, after which the thread ends.
                ExecutorService executor = Executors.newSingleThreadExecutor();

                executor.execute(new FavoriteLoadRunnable(this, frag));
                executor.shutdown();

            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Holds the sheet weakly like AsyncLoader and reads post fields from its own bundle, not from
     * the sheet's args.
     */
    public static class PostSaver {

        public final WeakReference<VideoContextSheet> fragmentRef;
        public final Bundle bundle;

        public PostSaver(VideoContextSheet fragment, Bundle bundle) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.bundle = bundle;
        }

        // Removes the post from the saved videos if present, otherwise stores it
        public final void save() {
            // Every exception, including any from the DAO, is swallowed, so a failed save or
            // delete leaves the store unchanged without notice.
            try {
                Fragment frag = (VideoContextSheet) fragmentRef.get();
                // The repository is reached through the activity's application, so nothing is
                // saved once the sheet is detached.
                if (frag == null || !frag.isAdded() || frag.getActivity() == null)
                    return;

                ContentDao dao = ((MyApplication) frag.getActivity().getApplicationContext()).getAppRepository();
                // getInt without a default returns 0 when post_id is missing, so the lookup and
                // insert then use id 0.
                int postId = bundle.getInt("post_id");

                if (dao.getVideoSavedPost(postId) != null) {
                    dao.deleteVideoSavedPostById(postId);
                } else {
                    ListItem p = new ListItem();
                    p.postId = postId;
                    p.title = bundle.getString("title", "");
                    p.date = bundle.getString("date", "");
                    // date_millis falls back to 0 and format to null, unlike the other string
                    // fields, which fall back to empty strings.
                    p.dateMillis = bundle.getLong("date_millis");
                    p.content = bundle.getString("content", "");
                    p.format = bundle.getString("format");
                    p.posta = bundle.getString("posta", "");
                    p.thumb = bundle.getString("thumb", "");
                    p.thumbFull = bundle.getString("thumbFull", "");
                    p.videoUrl = bundle.getString("videoUrl", "");
                    p.streamData = bundle.getString("x_stream_data", "");
                    p.url = bundle.getString("url", "");
                    p.tags = bundle.getString("tags", "");
                    // The boolean flag is stored as 1 or 0.
                    p.isIFrame = bundle.getBoolean("is_iframe") ? 1 : 0;
                    // Records when the post was saved, separate from the post's own date fields.
                    p.timestamp = System.currentTimeMillis();
                    dao.insertVideoPostSaved(p);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
