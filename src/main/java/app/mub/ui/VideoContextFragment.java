/*
 * Bottom sheet that shows one post from its argument bundle: a Glide thumbnail, an expandable
 * title, a play button shown only when the stream data carries trela text, the subtitle languages,
 * share buttons, a favorite button, and either an EPG button or the Twitter share. The bundle is
 * taken from getArguments() in onCreate, replaced by the saved copy in onViewStateRestored and
 * written back in onSaveInstanceState. Stream data is JSON under "x_stream_data", parsed anew by
 * each getXData call. BackgroundLoadTask runs PostLoadRunnable on a separate thread once the
 * activity exists, and SavePostTask adds or removes the post from saved posts.
 */
package app.mub.ui;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XData;
import com.alnetro.app.model.XSubtitle;
import com.alnetro.app.ui.view.ExpandableTextView;
import com.bumptech.glide.Glide;

import app.ads.ContentDao;
import app.ads.data.db.entity.FavoritePost;
import app.notification.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.jsoup.parser.Parser;

public class VideoContextFragment extends BottomSheetDialogFragment {

    /**
     * Post fields keyed by name; it stays null unless arguments or saved state supply it, and
     * onViewCreated reads it without a check, so create the fragment through newInstance.
     */
    public Bundle args;

    // Views
    public ImageView thumbView;
    public FrameLayout playButtonContainer;
    public TextView subtitlesView;
    public LinearLayout subtitleHolder;
    public FrameLayout whatsappButton;
    public FrameLayout facebookButton;
    public FrameLayout twitterButton;
    public FrameLayout moreButton;
    public FrameLayout epgButton;
    public LinearLayout twitterContainer;
    public LinearLayout epgContainer;
    public ExpandableTextView titleView;
    public FloatingActionButton favoriteButton;

    public VideoContextFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the dark or light no-top-bar theme from AppUtils; style 0 is
        // DialogFragment.STYLE_NORMAL.
        final int style = AppUtils.isDarkTheme(getActivity()) ? R.style.BottomSheetDialogTheme_Dark_NoTopBar : R.style.BottomSheetDialogTheme_Light_NoTopBar;
        setStyle(0, style);

        Bundle savedBundle = getArguments();
        if (savedBundle != null) {
            args = savedBundle;
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved bundle takes priority over the arguments set in onCreate; getBundle yields
            // null if "key_bundle" was never saved.
            args = savedInstanceState.getBundle("key_bundle");
        }
    }

    public static VideoContextFragment newInstance(Bundle args) {
        VideoContextFragment fragment = new VideoContextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        // Runs after the activity exists, which BackgroundLoadTask.load requires; otherwise it
        // silently does nothing.
        final BackgroundLoadTask task = new BackgroundLoadTask(this, args);
        task.load();
    }

    public final String getTrelaText() {
        // Returns the trela string of the stream data, or "" when the data is absent, unparsable
        // or its trela is empty; onViewCreated uses the empty case to hide the play button.
        String copyText = "";
        XData xData = getXData();
        if (xData != null && !TextUtils.isEmpty(xData.trela)) {
            copyText = xData.trela;
        }
        return copyText;
    }

    public final XData getXData() {
        try {
            // Parses the JSON on every call with no caching. Gson returns null for a null string,
            // so a missing key gives null here, and malformed JSON throws into the catch below,
            // which also returns null.
            final StreamData st = new Gson().fromJson(args.getString("x_stream_data"), StreamData.class);
            if (st != null && st.xData != null) {
                return st.xData;
            } else {
                return null;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_video_context, container, false);
        // bind views
        thumbView = rootView.findViewById(R.id.videoThumb);
        playButtonContainer = rootView.findViewById(R.id.btnPlayContainer);
        titleView = rootView.findViewById(R.id.videoPostTitle);
        subtitlesView = rootView.findViewById(R.id.tSubtitles);
        subtitleHolder = rootView.findViewById(R.id.subHolder);
        whatsappButton = rootView.findViewById(R.id.share_whatsapp);
        facebookButton = rootView.findViewById(R.id.share_facebook);
        twitterContainer = rootView.findViewById(R.id.twitterContainer);
        twitterButton = rootView.findViewById(R.id.share_twitter);
        moreButton = rootView.findViewById(R.id.social_more);
        epgContainer = rootView.findViewById(R.id.epgContainer);
        epgButton = rootView.findViewById(R.id.epg);
        favoriteButton = rootView.findViewById(R.id.fabFavorite);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        final String title = args.getString("title", "");
        final String content = args.getString("content", "");
        final String thumb = args.getString("thumb", "");

        try {
            final Context context = requireContext();
            final int size = AppUtils.getThumbPlaceholder(context);
            // An empty thumb is swapped for a fixed URL so Glide always gets a non-empty model;
            // the same placeholder resource serves while loading and on error. Failures such as a
            // detached context are swallowed.
            Glide.with(context)
                    .load(TextUtils.isEmpty(thumb) ? "https://dummy.website/dfake.jpg" : thumb).placeholder(size).error(size)
                    .into(thumbView);
        } catch (Exception ignored) {
        }

        titleView.setInterpolator(new OvershootInterpolator());
        titleView.setOnClickListener(new ExpandCollapseListener(this));

        // When AppUtils returns no span, the title is parsed as HTML and only its text is kept,
        // e.g. "<b>News</b> &amp; more" shows as "News & more".
        final SpannableStringBuilder spannedContent = AppUtils.buildTitleSpan(requireActivity(), title, content);
        if (spannedContent != null) {
            // set spanned text
            titleView.setText(spannedContent);
        } else {
            // plain text of the HTML title
            final Parser parser = Parser.htmlParser();
            titleView.setText(parser.parseInput(title, "").text());
        }

        // The play button appears only when getTrelaText() is non-empty; its click is handled by
        // CopyClickListener.
        playButtonContainer.setVisibility(TextUtils.isEmpty(getTrelaText()) ? View.GONE : View.VISIBLE);
        playButtonContainer.setOnClickListener(new CopyClickListener(this));

        final List<String> subs = new ArrayList<>();
        final XData xData = getXData();
        if (xData != null && xData.xSubtitle != null && !xData.xSubtitle.isEmpty()) {
            final List<XSubtitle> subtitles = xData.xSubtitle;
            // Sorts the parsed list in place with SubtitleLanguageComparator, then keeps only
            // entries with both a language and a URL. For example, sorted entries (de, url), (fr,
            // empty url), (en, url) give "de, en" after the join below.
            Collections.sort(subtitles, SubtitleLanguageComparator.INSTANCE);
            for (XSubtitle subs1 : subtitles) {
                if (!TextUtils.isEmpty(subs1.subLanguage) && !TextUtils.isEmpty(subs1.subUrl)) {
                    subs.add(subs1.subLanguage);
                }
            }
        }

        // The subtitle row is hidden when no entry qualified, and its text is set only when there
        // is something to join.
        subtitleHolder.setVisibility(subs.isEmpty() ? View.GONE : View.VISIBLE);
        if (!subs.isEmpty()) {
            final String sub = TextUtils.join(", ", subs);
            subtitlesView.setText(sub);
        }

        // Share
        final Bundle shareArgs = AppUtils.buildShareBundle(args.getInt("post_id", -1),
                title, args.getString("url"), args.getString("thumbFull"), args.getString("url"), getString(R.string.scheme_my_app));
        // All four share buttons receive the same bundle; the post id defaults to -1 when absent,
        // and the post URL is passed in two argument positions.
        whatsappButton.setOnClickListener(new WhatsappShareListener(this, shareArgs));
        facebookButton.setOnClickListener(new ShareFacebookClickListener(this, shareArgs));
        twitterButton.setOnClickListener(new TwitterShareListener(this, shareArgs));
        moreButton.setOnClickListener(new OpenDialogClickListener(this, shareArgs));

        favoriteButton.setOnClickListener(new ExecutorClickListener(this));
        final XData xData1 = getXData();
        final String epgUrl = xData1 != null && !TextUtils.isEmpty(xData1.epgUrl) ? xData1.epgUrl : "";
        // The Twitter container and the EPG container are mutually exclusive: an EPG URL shows its
        // button, which opens that URL in a web view dialog, and hides Twitter.
        if (!TextUtils.isEmpty(epgUrl)) {
            twitterContainer.setVisibility(View.GONE);
            epgContainer.setVisibility(View.VISIBLE);
            epgButton.setOnClickListener(new UrlDialogClickListener(this, epgUrl));
        } else {
            twitterContainer.setVisibility(View.VISIBLE);
            epgContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Stored under the key that onViewStateRestored reads, so the bundle survives recreation.
        bundle.putBundle("key_bundle", args);
    }

    /**
     * Background task to load data without blocking UI.
     */
    public static class BackgroundLoadTask {
        /**
         * Held weakly so pending background work does not keep a dismissed sheet alive.
         */
        public final WeakReference<VideoContextFragment> fragmentRef;
        public final Bundle args;

        public BackgroundLoadTask(VideoContextFragment fragment, Bundle args) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.args = args;
        }

        public void load() {
            try {
                final VideoContextFragment fragment = fragmentRef.get();
                // Does nothing when the fragment is gone, isAdded() is false or getActivity() is null. Exceptions
                // are swallowed.
                if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                    // A fresh single-thread executor per load; shutdown after execute lets
                    // PostLoadRunnable finish and then ends the thread.
                    final ExecutorService executor = Executors.newSingleThreadExecutor();

                    executor.execute(new PostLoadRunnable(this, fragment));
                    executor.shutdown();
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Toggles whether the post in args is saved; runs on the calling thread and does nothing if
     * the fragment is collected, not added or has no activity.
     */
    public static class SavePostTask {
        public final WeakReference<VideoContextFragment> fragmentRef;
        public final Bundle args;

        public SavePostTask(VideoContextFragment fragment, Bundle args) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.args = args;
        }

        public final void saveToDatabase() {
            try {
                final VideoContextFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
                    // The application context must be a MyApplication; a failed cast or any
                    // repository error lands in the empty catch.
                    final MyApplication myApplication = (MyApplication) fragment.getActivity().getApplicationContext();
                    final ContentDao repository = myApplication.getAppRepository();
                    final Bundle arguments = args;

                    // A missing post_id reads as 0, so that id is looked up instead.
                    final int postId = arguments.getInt("post_id");
                    final FavoritePost exists = repository.getMubSavedPost(postId);
                    // Toggle: an existing saved post is deleted, otherwise a new one is inserted,
                    // so two calls in a row restore the original state.
                    if (exists != null) {
                        // remove from saved
                        repository.deleteMuvSavedPostByIdAlt(postId);
                    } else {
                        // create new
                        final FavoritePost data = new FavoritePost();
                        data.postId = postId;
                        data.title = arguments.getString("title", "");
                        data.date = arguments.getString("date", "");
                        // Missing date_millis reads as 0, and format has no default so it may be
                        // null; every other string falls back to "".
                        data.dateMillis = arguments.getLong("date_millis");
                        data.content = arguments.getString("content", "");
                        data.format = arguments.getString("format");
                        data.posta = arguments.getString("posta", "");
                        data.thumb = arguments.getString("thumb", "");
                        data.thumbFull = arguments.getString("thumbFull", "");
                        data.videoUrl = arguments.getString("videoUrl", "");
                        data.streamData = arguments.getString("x_stream_data", "");
                        data.url = arguments.getString("url", "");
                        data.tags = arguments.getString("tags", "");
                        // Stored as an int flag, 1 for true and 0 for false or missing.
                        data.isIFrame = arguments.getBoolean("is_iframe") ? 1 : 0;
                        // Marks when the post was saved, not when it was published.
                        data.timestamp = System.currentTimeMillis();


                        repository.insertMubPostSaved(data);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }
}
