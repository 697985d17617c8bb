/*
 * Base detail screen that reads a post from the i_bundle extra, or from the saved state. It loads
 * the post's streams and subtitles on the network executor through PostSource and plays them in a
 * player that preparePlayer builds on first use. Before any player exists, playStream only records
 * the URL in pendingUrl for handlePendingUrl to play later; once a player exists, it replaces the
 * playlist and keeps the current position. The watch position is saved on pause and by clearState,
 * and read back from recent_watched when the streams load. Interstitial and banner ads come from
 * the configured network and are torn down, with the player, in onDestroy.
 */
package app.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnetro.app.MyApplication;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.model.XSubtitle;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdHelper;
import app.config.AppConfig;
import app.config.AppExecutors;
import app.notification.AppUtils;
import e.e.b.b.n1;
import e.e.b.b.r0;

/**
 * Post detail screen with the native player (ExoPlayer): the base of the WordPress, mub, muv and
 * video detail activities. The post arrives as the "i_bundle" extra; its stream comes from the
 * post's stream data (or its video URL), with the post's subtitles, and the watch position is
 * kept in recent_watched. The player's buttons choose the stream (by quality) and the subtitles.
 */
public abstract class PostDetailBaseActivity extends WpBackgroundActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The post's data. It is never null after onCreate and is saved into the instance state, so a
     * recreated screen shows the same post.
     */
    public Bundle extras;
    /**
     * When set, back goes home through goHome instead of the normal back handling, and
     * loadInterstitialAd returns without loading an ad.
     */
    public boolean isGoHome;
    public AppExecutors appExecutors;
    public FloatingActionButton favoriteButton;
    public View loadingView;
    public ViewGroup loadingLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public PlayerView playerView;
    public String postTitle = "";
    public String postContent = "";
    public String postUrl = "";
    public String postImageUrl = "";
    /**
     * Split on commas from the tags extra, and empty when there are no tags.
     */
    public List<String> postTags = Collections.emptyList();
    public List<String> postCategories = Collections.emptyList();
    public List relatedPosts = new ArrayList<>();
    public boolean isIframe;
    public boolean reloadPending;
    public String cookie;
    /**
     * A stream URL that playStream recorded because no player existed yet. handlePendingUrl plays
     * it and clears it.
     */
    public String pendingUrl;
    public DataSource.Factory dataSourceFactory;
    /**
     * Every stream of the post, re-sorted by quality each time the quality menu opens. playlist
     * holds the stream that is playing, and its index in this list decides which menu item is
     * checked.
     */
    public List<r0> allStreams = new ArrayList<>();
    public List<r0> playlist = new ArrayList<>();
    public List<XSubtitle> subtitles = new ArrayList<>();
    public View qualityButton;
    public View subtitlesButton;
    public PopupMenu popupMenu;
    public n1 player;
    /**
     * The play state that onResume and each preparation apply to the player.
     */
    public boolean playWhenReady = true;
    /**
     * Milliseconds where the next preparation starts. loadItems sets it from recent_watched, a
     * stream switch sets it from the current position, and clearState resets it to 0.
     */
    public long startPosition;
    public AppCompatDialog adDialog;
    public MoPubInterstitial mopubInterstitial;
    public InterstitialAd facebookInterstitial;
    public e.e.b.d.a.l adMobInterstitial;
    public MoPubView mopubBanner;
    public AdView facebookBanner;
    public e.e.b.d.a.h_2 adMobBanner;
    /**
     * A single instance, so onDestroy unregisters the same listener that onCreate registered.
     */
    public final AdPreferenceListener adPreferenceListener = new AdPreferenceListener(this);

    public abstract int getLayoutId();

    public abstract void refreshContent();

    @Override
    public void onRefresh() {
        refreshContent();
    }

    /** The stream URL is empty, so the post plays no native stream. */
    public static boolean isEmptyStreamUrl(String url) {
        // A URL of only whitespace also counts as empty: "  " gives true.
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim());
    }

    /** Plays the URL queued before the player was ready. */
    public static void handlePendingUrl(PostDetailBaseActivity activity) {
        // The URL is read and cleared before playing, so a second call does not play it again.
        String url = activity.pendingUrl;
        activity.pendingUrl = null;
        activity.playStream(r0.c(url), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the intent, so a recreated screen keeps the post it
        // was showing.
        if (savedInstanceState != null) {
            extras = savedInstanceState.getBundle("key_bundle");
            isGoHome = savedInstanceState.getBoolean("is_go_home", false);
        } else if (getIntent() != null) {
            extras = getIntent().getBundleExtra("i_bundle");
            isGoHome = getIntent().getBooleanExtra("is_go_home", false);
        }
        // An empty bundle is used when neither the saved state nor the intent has one, so later
        // getString calls fall back to their defaults.
        if (extras == null) extras = new Bundle();
        // The application context is cast to MyApplication to reach the executors held there.
        appExecutors = ((MyApplication) getApplicationContext()).jobExecutor;
        // The layout must be set before initViews looks up the views.
        setContentView(getLayoutId());
        app.notification.PreferenceStore.registerPreferenceListener(this, adPreferenceListener);
        isIframe = parseIframeFlag(extras);
        // The order matters: initViews reads the extras into postTitle, and initToolbar then uses
        // it for the title.
        initViews();
        initAdapters();
        initToolbar();
        initListeners();
    }

    public boolean parseIframeFlag(Bundle bundle) {
        return bundle != null && bundle.getBoolean("is_iframe", false);
    }

    public void initViews() {
        favoriteButton = findViewById(R.id.fabFavorite);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingView = findViewById(R.id.loadingView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        playerView = findViewById(R.id.playerView);
        qualityButton = findViewById(R.id.btnQuality);
        subtitlesButton = findViewById(R.id.btnSubtitles);
        postTitle = extras.getString("title", "");
        postContent = extras.getString("content", "");
        postUrl = extras.getString("url", "");
        postImageUrl = extras.getString("thumbFull", "");
        String tags = extras.getString("tags", "");
        // Tags are split on commas with no trimming, so "a, b" gives "a" and " b", with the space
        // kept.
        postTags = TextUtils.isEmpty(tags) ? Collections.<String>emptyList() : java.util.Arrays.asList(tags.split(","));
    }

    /** Starts loading the post's streams off the main thread; PostDetailUpdateTask plays them. */
    public void initAdapters() {
        // The loading views are shown before the background load starts.
        if (loadingLayout != null) loadingLayout.setVisibility(View.VISIBLE);
        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        PostSource source = new PostSource(this, extras);
        // Without executors nothing is loaded, and the loading views stay visible.
        if (appExecutors != null) appExecutors.networkExecutor.execute(new PostListLoader(source, this));
    }

    public void initToolbar() {
        setTitle(AppUtils.buildTitleSpan(this, postTitle, null));
    }

    public void initListeners() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(this, true));
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(this, false));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        if (favoriteButton != null) favoriteButton.setOnLongClickListener(new FavoriteLongClickListener(this));
        if (qualityButton != null) qualityButton.setOnClickListener(this::showQualityMenu);
        if (subtitlesButton != null) subtitlesButton.setOnClickListener(this::showSubtitlesMenu);
    }

    /** Lists the post's streams by quality, the playing one checked; PopupMenuListener plays the one picked. */
    public void showQualityMenu(View anchor) {
        // Sorting in place changes the indices, so the playing stream is looked up only after the
        // sort.
        Collections.sort(allStreams, QualityComparator.INSTANCE);
        // -1 when nothing is playing, which leaves every item unchecked.
        int playing = playlist.isEmpty() ? -1 : allStreams.indexOf(playlist.get(0));
        popupMenu = new PopupMenu(this, anchor);
        for (int i = 0; i < allStreams.size(); i++) {
            // A stream with no quality text is labelled by its 1-based position, so the third
            // stream uses stream_number with 3.
            Object quality = allStreams.get(i).b == null ? null : allStreams.get(i).b.h;
            popupMenu.getMenu().add(0, i, i, quality instanceof String ? (String) quality : getString(R.string.stream_number, i + 1))
                    .setCheckable(true).setChecked(i == playing);
        }
        // Item ids are positions in the sorted allStreams. PopupMenuListener receives them along
        // with the index of the stream that is playing.
        popupMenu.setOnMenuItemClickListener(new PopupMenuListener(this, playing, this));
        popupMenu.show();
    }

    /** Lists "off" and the post's subtitle languages; the one picked is shown. */
    public void showSubtitlesMenu(View anchor) {
        popupMenu = new PopupMenu(this, anchor);
        // Id -1 stands for off and comes first. Each subtitle uses its list index as its id and is
        // ordered after off.
        popupMenu.getMenu().add(0, -1, 0, R.string.subtitles_off);
        for (int i = 0; i < subtitles.size(); i++) popupMenu.getMenu().add(0, i, i + 1, subtitles.get(i).subLanguage);
        popupMenu.setOnMenuItemClickListener(item -> {
            // A negative id maps to null, which clears the preferred text language.
            selectSubtitles(item.getItemId() < 0 ? null : languageCode(subtitles.get(item.getItemId())));
            return true;
        });
        popupMenu.show();
    }

    /** Shows the subtitles of the given language, or none for null. */
    public void selectSubtitles(String language) {
        // A choice made before the player exists is dropped.
        if (player == null) return;
        DefaultTrackSelector selector = (DefaultTrackSelector) player.getTrackSelector();
        // The preference is set by language, so the track shown is the one whose language matches
        // the value from languageCode.
        selector.setParameters(selector.buildUponParameters().setPreferredTextLanguage(language));
    }

    public static String languageCode(XSubtitle subtitle) {
        // Falls back to the display name when no code is given, which matches the language that
        // loadItems sets on each subtitle track.
        return TextUtils.isEmpty(subtitle.subLanguageCode) ? subtitle.subLanguage : subtitle.subLanguageCode;
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void stopRefreshing() {
        // Stopping is posted 150 ms later on the animation timeline through StopRefreshTask, not
        // done at once.
        if (swipeRefreshLayout != null) swipeRefreshLayout.postOnAnimationDelayed(new StopRefreshTask(this), 150L);
    }

    /** Keeps the watch position of the post being left and stops its playback. */
    public void clearState() {
        // The position is saved before stop, while the player still reports it.
        saveWatchPosition();
        if (player != null) player.stop();
        playlist = new ArrayList<>();
        allStreams = new ArrayList<>();
        cookie = null;
        pendingUrl = null;
        // With 0 here, the next post plays from its start unless loadItems finds a kept position
        // for it.
        startPosition = 0;
    }

    public void saveWatchPosition() {
        // Saves only when a player, executors and extras all exist. A missing post_id reads as 0.
        if (player != null && appExecutors != null && extras != null) {
            // The window index and position are read on the calling thread; only the write runs on
            // the background executor.
            appExecutors.backgroundExecutor.execute(new FavoriteSaver(this, extras.getInt("post_id"),
                    player.getCurrentWindowIndex(), player.getCurrentPosition()));
        }
    }

    public List<r0> getPlaylist() {
        // Returns a copy, so callers cannot change the list being played.
        return new ArrayList<>(playlist);
    }

    /** Builds the player on first use and plays the playlist from the kept position. */
    public void preparePlayer() {
        // The player is built once; later calls only replace its items. A dataSourceFactory set
        // after the first build therefore has no effect.
        if (player == null) {
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this);
            if (dataSourceFactory != null) builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory));
            player = new n1(builder);
            if (playerView != null) playerView.setPlayer(player);
        }
        List<MediaItem> items = new ArrayList<>();
        for (r0 item : playlist) items.add(item.item);
        // Starts at the first item, at startPosition in milliseconds.
        player.setMediaItems(items, 0, startPosition);
        player.prepare();
        player.t0(playWhenReady);
        // The subtitles button is shown only when the post has subtitles.
        if (subtitlesButton != null) subtitlesButton.setVisibility(subtitles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void playStream(r0 stream, boolean play) {
        if (player == null) {
            // With no player yet, only the URL is kept. The play flag given here is not recorded,
            // and handlePendingUrl later plays with true.
            pendingUrl = stream.item.playbackProperties == null ? null : stream.item.playbackProperties.uri.toString();
            return;
        }
        // The chosen stream replaces the whole playlist as its only item.
        playlist = new ArrayList<>(Collections.singletonList(stream));
        playWhenReady = play;
        // Another stream of the same post goes on from where this one is.
        startPosition = player.getCurrentPosition();
        preparePlayer();
    }

    /** Loads the post-detail interstitial behind a loading dialog, unless the screen was opened to go home. */
    public void loadInterstitialAd(String tag) {
        // Does nothing when the post-detail interstitial is turned off or the screen was opened to
        // go home.
        if (!AppConfig.isShowInterstitialWpPostDetail() || isGoHome) return;
        // An exception from building the dialog or loading the ad is ignored, and the screen goes
        // on without an ad.
        try {
            View adLoadingView = LayoutInflater.from(this).inflate(R.layout.layout_ad_loading, null);
            adDialog = new AlertDialog.Builder(this).setCancelable(false).setView(adLoadingView).create();
            adDialog.show();
            // MoPub is checked first, then Facebook, and AdMob is used when neither is enabled.
            if (AppConfig.isShowMopubInterstitialWpPostDetail()) {
                // The MoPub interstitial is reused across calls, Facebook's is destroyed and
                // rebuilt, and AdMob's is built anew on each call.
                if (mopubInterstitial == null) mopubInterstitial = new MoPubInterstitial(this, AppConfig.getMopubInterstitialIdWpPostDetail());
                AdHelper.loadMoPubInterstitial(this, mopubInterstitial);
            } else if (AppConfig.isShowFacebookInterstitialWpPostDetail()) {
                if (facebookInterstitial != null) facebookInterstitial.destroy();
                facebookInterstitial = new InterstitialAd(this, AppConfig.getFacebookInterstitialIdWpPostDetail());
                AdHelper.loadFacebookInterstitial(this, facebookInterstitial);
            } else {
                adMobInterstitial = new e.e.b.d.a.l(this);
                AdHelper.loadAdMobInterstitial(this, adMobInterstitial, AppConfig.getAdmobInterstitialIdWpPostDetail());
            }
        } catch (Exception ignored) {
        }
    }

    public void clearAds() {
        hideBanner();
        if (mopubInterstitial != null) mopubInterstitial.destroy();
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        mopubInterstitial = null;
        facebookInterstitial = null;
        adMobInterstitial = null;
    }

    public void hideBanner() {
        if (adMobBanner != null) adMobBanner.a();
        if (facebookBanner != null) facebookBanner.destroy();
        if (mopubBanner != null) mopubBanner.destroy();
        adMobBanner = null;
        facebookBanner = null;
        mopubBanner = null;
        // The banner container is also emptied, so a later banner can take its place.
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) bannerLayout.removeAllViews();
    }

    public void loadAdmobBannerAd(String adUnitId) {
        // The banner is stored in adMobBanner before it loads, so hideBanner can tear it down.
        AdHelper.loadAdMobBanner(this, adMobBanner = new e.e.b.d.a.h_2(this), adUnitId, true, true);
    }

    /**
     * Needs bannerLayoutBottom in the layout. Unlike hideBanner, this method does not check it for
     * null; loadMopubBannerAd has the same requirement.
     */
    public void loadFacebookBannerAd(String placementId) {
        // Tablets get the 90 dp banner height and phones the 50 dp one. The MoPub banner below
        // chooses the same way.
        facebookBanner = new AdView(this, placementId, AppUtils.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
        facebookBanner.loadAd();
        ((RelativeLayout) findViewById(R.id.bannerLayoutBottom)).addView(facebookBanner);
    }

    public void loadMopubBannerAd(String adUnitId) {
        mopubBanner = new MoPubView(this);
        mopubBanner.setAdUnitId(adUnitId);
        mopubBanner.setAdSize(AppUtils.isTablet(this) ? MoPubView.MoPubAdSize.HEIGHT_90 : MoPubView.MoPubAdSize.HEIGHT_50);
        mopubBanner.loadAd();
        ((RelativeLayout) findViewById(R.id.bannerLayoutBottom)).addView(mopubBanner);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved on every pause, so it is kept if the screen is then closed.
        saveWatchPosition();
        if (player != null) player.t0(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes with the play state that was kept.
        if (player != null) player.t0(playWhenReady);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back first in onCreate, ahead of the intent.
        outState.putBundle("key_bundle", extras);
        outState.putBoolean("is_go_home", isGoHome);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened to go home, back goes through goHome rather than the previous
        // screen.
        if (isGoHome) goHome(this);
        else super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad loading dialog is dismissed first. Ads, the preference listener and the player
        // are released after it, before super.onDestroy.
        if (adDialog != null && adDialog.isShowing()) adDialog.dismiss();
        clearAds();
        app.notification.PreferenceStore.unregisterPreferenceListener(this, adPreferenceListener);
        if (player != null) player.release();
        // Set to null after release, so later checks such as the one in selectSubtitles find no
        // player.
        player = null;
        super.onDestroy();
    }

    /** Where the post's streams come from: its stream data (with user agent, referer and cookie) or its video URL. */
    public static class PostSource {
        /**
         * A weak reference, because loadItems runs on the network executor. Results are written
         * back only if the activity is still reachable.
         */
        public final WeakReference<PostDetailBaseActivity> activityRef;
        public final Bundle extras;
        public String cookie;
        public String referer;
        /**
         * This user agent is used unless the stream data gives another. referer stays null when
         * the stream data has none.
         */
        public String userAgent = "Mozilla/5.0 (Linux; Android)";
        public boolean useDefaultDataSource;

        public PostSource(PostDetailBaseActivity activity, Bundle extras) {
            activityRef = new WeakReference<>(activity);
            this.extras = extras;
        }

        /** Runs off the main thread: reads the stream list with its subtitles and the kept watch position. */
        public List<r0> loadItems() {
            List<r0> items = new ArrayList<>();
            // The plain video URL is the fallback. Stream data with a non-blank URL replaces it.
            String url = extras.getString("videoUrl");
            List<XSubtitle> subtitles = new ArrayList<>();
            // If the stream JSON is missing or cannot be read, any exception is ignored and the
            // video URL is used without subtitles.
            try {
                StreamData data = new Gson().fromJson(extras.getString("x_stream_data"), StreamData.class);
                if (data != null && !isEmptyStreamUrl(data.streamUrl)) url = data.streamUrl;
                if (data != null && data.xData != null) {
                    if (!TextUtils.isEmpty(data.xData.userAgent)) userAgent = data.xData.userAgent;
                    referer = data.xData.referer;
                    // Subtitles with a language and a file, in the order of their languages.
                    if (data.xData.xSubtitle != null) {
                        for (XSubtitle sub : data.xData.xSubtitle) {
                            if (!TextUtils.isEmpty(sub.subLanguage) && !TextUtils.isEmpty(sub.subUrl)) subtitles.add(sub);
                        }
                        Collections.sort(subtitles, SubtitleLanguageComparator.INSTANCE);
                    }
                }
            } catch (Exception ignored) {
            }
            // A blank URL adds no item, so the list comes back empty.
            if (!isEmptyStreamUrl(url)) {
                List<MediaItem.Subtitle> tracks = new ArrayList<>();
                for (XSubtitle sub : subtitles) {
                    // Files ending in .srt, in any letter case, are treated as SubRip and all
                    // others as WebVTT. The language comes from languageCode and the label is the
                    // display name.
                    tracks.add(new MediaItem.Subtitle(android.net.Uri.parse(sub.subUrl),
                            sub.subUrl.toLowerCase().endsWith(".srt") ? MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT,
                            languageCode(sub), 0, 0, sub.subLanguage));
                }
                // At most one item: the chosen URL, carrying every subtitle track.
                items.add(new r0(new MediaItem.Builder().setUri(url).setSubtitles(tracks).build()));
            }
            PostDetailBaseActivity activity = activityRef.get();
            // Subtitles and the start position are set on the activity from this background thread
            // before the items are returned.
            if (activity != null) {
                activity.subtitles = subtitles;
                app.ads.model.RecentWatched watched = ((MyApplication) activity.getApplicationContext()).getAppRepository()
                        .getRecentWatchedByPostId(extras.getInt("post_id"));
                // 0 when there is no row for the post, so playback starts from the beginning.
                activity.startPosition = watched == null ? 0 : watched.startPosition;
            }
            return items;
        }
    }

    /** Hands a loaded stream to playStream (LoadStreamTask). */
    public static class StreamLoader {
        public final PostDetailBaseActivity activity;

        public StreamLoader(PostDetailBaseActivity activity) {
            this.activity = activity;
        }
    }

    /** Hands a stream from the alternate source to playStream (LoadStreamAltTask). */
    public static class AltStreamLoader {
        public final PostDetailBaseActivity activity;

        public AltStreamLoader(PostDetailBaseActivity activity) {
            this.activity = activity;
        }
    }
}
