/*
 * Bottom sheet that shows one video post and its actions, driven by a single argument bundle of
 * post fields. onCreateView binds the views. onViewCreated fills the thumbnail, title, trailer
 * button, subtitle languages, share buttons, and either the EPG row or the Twitter row from that
 * bundle. Stream details come from a JSON string under "x_stream_data", which getXData decodes
 * again on every call. onActivityCreated starts a BackgroundLoader that runs FavoriteLoadRunnable
 * on a separate thread. PostSaver toggles the post's saved state in the app's DAO. The bundle is
 * kept across recreation under "key_bundle".
 */
package app.ui.home.screen;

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

import app.ads.ContentDao;
import app.post.model.SavedPost;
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

    public static final int ZERO = 0;
    /**
     * Bundle of post fields such as title, content, thumb, thumbFull, url, post_id and
     * x_stream_data, read by almost every method here. It is set from the fragment arguments in
     * onCreate and replaced by the saved copy in onViewStateRestored.
     */
    public Bundle args;

    public ImageView thumbView;
    public FrameLayout playContainer;
    public ExpandableTextView titleView;
    public FrameLayout whatsappButton, facebookButton, twitterButton, moreButton, epgButton;
    public LinearLayout twitterContainer, epgContainer, subHolder;

    public TextView subtitlesView;
    public FloatingActionButton fBtnFavorite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark or light sheet theme follows AppUtils.isDarkTheme. Style 0 is
        // DialogFragment.STYLE_NORMAL.
        int theme = AppUtils.isDarkTheme(getActivity()) ? R.style.BottomSheetDialogTheme_Dark_NoTopBar : R.style.BottomSheetDialogTheme_Light_NoTopBar;
        setStyle(0, theme);
        final Bundle b = getArguments();
        // Arguments are copied only when present, so without them args keeps its previous value.
        if (b != null) {
            args = b;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final String title = args.getString("title", "");
        final String content = args.getString("content", "");
        final String thumbFull = args.getString("thumb", "");

        try {
            final Context context = requireContext();
            final int ivSize = AppUtils.getThumbPlaceholder(context);
            // An empty thumb key loads a fixed placeholder address instead. The drawable from
            // getThumbPlaceholder is shown both while loading and on error. Any exception here is
            // ignored so the rest of the setup still runs.
            Glide.with(context)
                    .load(TextUtils.isEmpty(thumbFull) ? "https://dummy.website/dfake.jpg" : thumbFull)
                    .placeholder(ivSize).error(ivSize)
                    .into(thumbView);
        } catch (Exception e) {
        }

        this.titleView.setInterpolator(new OvershootInterpolator());
        this.titleView.setOnClickListener(new ExpandTextClickListener(this));

        // When buildTitleSpan returns null, the title falls back to the HTML-stripped text below.
        SpannableStringBuilder settedText = AppUtils.buildTitleSpan(requireActivity(), title, content);
        if (settedText != null) {
            this.titleView.setText(settedText);
        } else {
            // Fall back to the plain text of the HTML title
            Parser parser = Parser.htmlParser();
            // Parses the title with an empty base URI and keeps only its text, so for example
            // "<b>A</b> &amp; B" becomes "A & B".
            this.titleView.setText(parser.parseInput(title, "").text());
        }
        // The play container is visible only when getTrailerUrl is non-empty, and it gets its
        // click listener either way.
        playContainer.setVisibility(!TextUtils.isEmpty(getTrailerUrl()) ? View.VISIBLE : View.GONE);
        playContainer.setOnClickListener(new CopyLinkClickListener(this));

        List<String> textList = new ArrayList<>();
        XData xData = getXData();
        if (xData != null) {
            List<XSubtitle> subs = xData.xSubtitle;
            if (subs != null && !subs.isEmpty()) {

                // Sorts the freshly decoded list in place, which is harmless because getXData
                // builds a new list on every call. Entries missing a language or a URL are then
                // skipped.
                Collections.sort(subs, SubtitleLanguageComparator.instance);
                for (XSubtitle sub : subs) {
                    if (!TextUtils.isEmpty(sub.subLanguage) && !TextUtils.isEmpty(sub.subUrl)) {
                        textList.add(sub.subLanguage);
                    }
                }
            }
        }
        subHolder.setVisibility(textList.isEmpty() ? View.GONE : View.VISIBLE);
        if (textList.isEmpty() == false) {
            // Example: the usable languages "English" and "French" display as "English, French".
            String text = TextUtils.join(", ", textList);
            subtitlesView.setText(text);
        }

        // A missing post id becomes -1 for sharing.
        final int id = args.getInt("post_id", -1);
        final String url = args.getString("url");
        // The share image comes from thumbFull, while the displayed thumbnail uses the thumb key.
        final String imageUrl = args.getString("thumbFull");
        final String refer = args.getString("url");
        final String schemev = getString(R.string.scheme_my_app);
        // All four share listeners receive this same bundle.
        Bundle b = AppUtils.buildShareBundle(id, title, url, imageUrl, refer, schemev);
        whatsappButton.setOnClickListener(new ShareWhatsappListener(this, b));
        facebookButton.setOnClickListener(new ShareFacebookListener(this, b));
        twitterButton.setOnClickListener(new TwitterShareClickListener(this, b));
        moreButton.setOnClickListener(new OpenDialogClickListener(this, b));
        fBtnFavorite.setOnClickListener(new BackgroundLoadClickListener(this));

        String epgUrl = "";
        // Decodes the stream JSON again rather than reusing the earlier result.
        XData myXData = getXData();
        if (myXData != null && !TextUtils.isEmpty(myXData.epgUrl)) {
            epgUrl = myXData.epgUrl;
        }
        // Exactly one of the two rows is visible: an EPG URL shows the EPG button, which opens
        // that URL, in place of the Twitter row.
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
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces args with the copy stored by onSaveInstanceState under the same key.
            args = savedInstanceState.getBundle("key_bundle");
        }
    }

    /**
     * Passing the bundle through setArguments lets onCreate pick it up, and the framework
     * re-supplies it when the fragment is recreated.
     */
    public static VideoContextSheet newInstance(final Bundle b) {
        VideoContextSheet videoContextSheet = new VideoContextSheet();
        videoContextSheet.setArguments(b);
        return videoContextSheet;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // FOR BACKGROUND LOADING
        final BackgroundLoader r = new BackgroundLoader(this, args);
        r.startLoad();
    }

    /**
     * Returns an empty string, never null, when there is no stream data or its trela value is
     * empty.
     */
    public final String getTrailerUrl() {
        String trailerUrl = "";
        XData xData = getXData();
        if (xData != null && !TextUtils.isEmpty(xData.trela)) {
            trailerUrl = xData.trela;
        }
        return trailerUrl;
    }

    /**
     * Returns null when the key is missing, the JSON is malformed or the decoded data has no
     * xData. Any parsing exception is ignored and also yields null.
     */
    public final XData getXData() {
        try {
            Gson gson = new Gson();
            StreamData streamData = gson.fromJson(args.getString("x_stream_data"), StreamData.class);
            if (streamData != null && streamData.xData != null) {
                return streamData.xData;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_context, container, false);

        // These fields are read in onViewCreated, which the framework calls only after this method
        // has returned the view.
        this.thumbView = view.findViewById(R.id.videoThumb);
        this.playContainer = view.findViewById(R.id.btnPlayContainer);
        this.titleView = view.findViewById(R.id.videoPostTitle);
        this.subtitlesView = view.findViewById(R.id.tSubtitles);
        this.subHolder = view.findViewById(R.id.subHolder);
        this.whatsappButton = view.findViewById(R.id.share_whatsapp);
        this.facebookButton = view.findViewById(R.id.share_facebook);

        this.twitterContainer = view.findViewById(R.id.twitterContainer);
        this.twitterButton = view.findViewById(R.id.share_twitter);
        this.moreButton = view.findViewById(R.id.social_more);

        this.epgContainer = view.findViewById(R.id.epgContainer);
        this.epgButton = view.findViewById(R.id.epg);

        this.fBtnFavorite = view.findViewById(R.id.fabFavorite);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores args so onViewStateRestored can put it back after recreation.
        outState.putBundle("key_bundle", args);
    }

    // Starts a background task for this sheet
    public static class BackgroundLoader {

        /**
         * A weak reference lets a dismissed sheet be garbage collected while its task is still
         * pending.
         */
        public final WeakReference<VideoContextSheet> contextRef;
        public final Bundle args;

        public BackgroundLoader(final VideoContextSheet context, final Bundle args) {
            this.contextRef = new WeakReference<>(context);
            this.args = args;
        }

        /**
         * Starts nothing unless the sheet is added and has an activity. The single-thread executor
         * is shut down right away, so its thread ends once FavoriteLoadRunnable finishes. Any
         * exception is ignored.
         */
        public void startLoad() {
            try {
                final VideoContextSheet context = contextRef.get();
                if (context != null && context.isAdded() && context.getActivity() != null) {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(new FavoriteLoadRunnable(this, context));
                    executor.shutdown();
                }
            } catch (Exception e) {
            }
        }

    }

    // BOOKMARK POST
    public static class PostSaver {

        public final WeakReference<VideoContextSheet> contextRef;
        public final Bundle args;

        public PostSaver(final VideoContextSheet context, final Bundle args) {
            this.contextRef = new WeakReference<>(context);
            this.args = args;
        }

        /**
         * Looks up the saved post by id through the application's DAO and deletes it if found;
         * otherwise it inserts a new record built from args. Example: with post 42 saved, one call
         * removes it and the next call saves it again. Any exception is ignored.
         */
        public final void toggleFavorite() {
            try {
                final VideoContextSheet context = contextRef.get();
                if (context != null && context.isAdded() && context.getActivity() != null) {
                    ContentDao dao = ((MyApplication) context.getActivity().getApplicationContext()).getAppRepository();
                    final Bundle _args = args;
                    // Bundle.getInt returns 0 when the key is missing, so such a post is toggled
                    // under id 0.
                    final int post_id = _args.getInt("post_id");
                    SavedPost queriedPost = dao.getMuvSavedPost(post_id);
                    if (queriedPost != null) {
                        dao.deleteMuvSavedPost(post_id); // REMOVE
                    } else {
                        SavedPost saveMe = new SavedPost();
                        saveMe.postId = post_id;
                        saveMe.title = _args.getString("title", "");
                        saveMe.date = _args.getString("date", "");
                        // A missing date_millis value is stored as 0.
                        saveMe.dateMillis = _args.getLong("date_millis");
                        saveMe.content = _args.getString("content", "");
                        // Unlike the other string fields, format has no default and can be stored
                        // as null.
                        saveMe.format = _args.getString("format");
                        saveMe.posta = _args.getString("posta", "");
                        saveMe.thumb = _args.getString("thumb", "");
                        saveMe.thumbFull = _args.getString("thumbFull", "");
                        saveMe.videoUrl = _args.getString("videoUrl", "");
                        saveMe.streamData = _args.getString("x_stream_data", "");
                        saveMe.url = _args.getString("url", "");
                        saveMe.tags = _args.getString("tags", "");
                        // The boolean is stored as 1 for true and 0 for false.
                        saveMe.isIFrame = _args.getBoolean("is_iframe") ? 1 : 0;
                        // Records when the post was saved, not when it was published.
                        saveMe.timestamp = System.currentTimeMillis();
                        dao.insertMuvSavedPost(saveMe);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
