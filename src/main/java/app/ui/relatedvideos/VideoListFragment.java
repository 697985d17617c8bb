/*
 * Lists the posts of one video module, chosen by module_id in the fragment arguments, as a paged
 * list that background sync work keeps updated. onCreate keeps the arguments in savedBundle, and
 * onCreateView wires the swipe-refresh, retry, empty and error views. onViewCreated attaches
 * either the plain post adapter or a MoPub wrapper that mixes native ads into it, and
 * onActivityCreated builds the module's paged query and observes the two work tags for that
 * module. refresh, reached by swipe, retry or the menu, resets the module's page number, runs
 * PostRemover and enqueues a new sync. A preference listener registered in onAttach and
 * unregistered in onDetach scrolls the list to the top on toolbar clicks.
 */
package app.ui.relatedvideos;

import androidx.paging.PagedList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostSearchActivity;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import app.config.AppConfig;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.share.dialog.BaseShareFragment;
import app.ui.listeners2.VideoPostAdapter;
import app.video.dao.VideoPostDaoImpl;
import app.video.dao.VideoPostDataSourceFactory;
import app.video.entity.VideoPostItem;
import app.video.viewmodel.ModuleSyncCallback;
import app.video.viewmodel.PostRemover;
import app.video.viewmodel.VideoSyncViewModel;

import java.util.EnumSet;
import java.util.concurrent.Executor;

public class VideoListFragment extends BaseShareFragment
        implements SwipeRefreshLayout.OnRefreshListener, VideoPostAdapter.VideoPostCallback {

    /**
     * The paged LiveData currently attached to viewModel.videoPosts; it is replaced, not
     * duplicated, when onActivityCreated runs again.
     */
    private LiveData pagedSource;

    /**
     * Set in onActivityCreated; refresh does nothing while this is still null.
     */
    public VideoSyncViewModel viewModel;
    /**
     * Starts as the fragment arguments and is saved under key_bundle. onActivityCreated reads
     * module_id from it without a null check, so the fragment must be given arguments.
     */
    public Bundle savedBundle;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar loadMoreBar;
    public View emptyView;
    public View errorView;
    public VideoPostAdapter postAdapter;
    public RecyclerEmptyErrorView recyclerView;
    /**
     * Stays null when native ads are off; each use below checks it first.
     */
    public MoPubRecyclerAdapter adRecyclerAdapter;
    /**
     * When this is null, loadOrRefreshAds calls the overloads that take only the ad unit id.
     */
    public RequestParameters adRequestParameters;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel =
                new ViewModelProvider(this).get(VideoSyncViewModel.class);

        // Paged list of the module's posts, fed into the view model's live data
        final int pageSize = AppConfig.getApiWpPerPage();
        // A page size of 0 or less is rejected here, before it reaches the query config below.
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        // A module_id missing from the bundle reads as 0 from getInt, which then selects posts
        // whose video_module_id is 0.
        final int pagingModuleId = savedBundle.getInt("module_id");
        final VideoPostDaoImpl videoPostDao =
                (VideoPostDaoImpl) viewModel.repository.database.videoPostDao();
        // Posts of this module, ordered by timestamp ascending and then by date descending; the
        // argument 1 is the number of ? placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT video_post.* FROM video_post LEFT JOIN video_module ON (video_post.video_module_id = video_module.id) WHERE (video_post.video_module_id = ?) ORDER BY video_post.timestamp ASC, video_post.date DESC",
                1);
        // Fills placeholder index 1 (Room indices start at 1) with the module id, so module 7
        // selects rows whose video_module_id is 7.
        query.bindLong(1, pagingModuleId);
        final VideoPostDataSourceFactory dataSourceFactory =
                new VideoPostDataSourceFactory(videoPostDao, new d.a0.j_2(query));
        // Built from the configured page size rather than the fixed 30 used by the recent and
        // saved lists. The fourth argument is three times that size, so a page size of 10 gives
        // 30.
        final d.w.h_2.e_2 pagedListConfig =
                new d.w.h_2.e_2(pageSize, 5, true, pageSize * 3, Integer.MAX_VALUE);
        final Executor diskExecutor = viewModel.executors.backgroundExecutor;
        // Unlike the recent and saved lists, this passes a ModuleSyncCallback holding the view
        // model and arguments in the last builder slot instead of null.
        final ModuleSyncCallback boundaryCallback =
                new ModuleSyncCallback(viewModel, savedBundle);
        final LiveData pagedListLiveData = new d.w.f_2(diskExecutor, null, dataSourceFactory,
                pagedListConfig, ArchTaskExecutor.getMainThreadExecutor(), diskExecutor, boundaryCallback).b;
        final d.q.q postAllLiveData = viewModel.videoPosts;
        // Detaching before attaching keeps just one paged source feeding videoPosts.
        if (pagedSource != null) postAllLiveData.removeSource(pagedSource);
        postAllLiveData.addSource(pagedListLiveData, (Observer<PagedList>) postAllLiveData::h);
        pagedSource = pagedListLiveData;

        viewModel.videoPosts.observe(getViewLifecycleOwner(), new RelatedDataObserver(this));

        // With module 7 the tags are post_refresh_work7 and load_more_work7.
        // SearchLoadStateObserver watches the first and ProgressVisibilityObserver the second,
        // both bound to the view lifecycle owner.
        final int moduleId = savedBundle.getInt("module_id");
        final String postRefreshTag =
                "post_refresh_work" + (moduleId);
        viewModel.workManager.e();
        viewModel.workManager.d(postRefreshTag)
                .e(
                        getViewLifecycleOwner(),
                        new SearchLoadStateObserver(this)
                );

        final String loadMoreWorkTag = "load_more_work" + moduleId;
        viewModel.workManager.d(loadMoreWorkTag)
                .e(
                        getViewLifecycleOwner(),
                        new ProgressVisibilityObserver(this)
                );
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Bundle args = getArguments();
        // When arguments are present they become savedBundle, and onSaveInstanceState carries it
        // across recreation.
        if (args != null) savedBundle = args;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View root =
                inflater.inflate(R.layout.fragment_video_list, container, false);

        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout_video);
        recyclerView = root.findViewById(R.id.video_list);
        loadMoreBar = root.findViewById(R.id.loadMoreBar);
        emptyView = root.findViewById(R.id.empty_view);
        errorView = root.findViewById(R.id.error_view);
        final Button retry = root.findViewById(R.id.retry_btn);
        // Retry runs the same refresh as the swipe gesture and the refresh menu item.
        retry.setOnClickListener(v -> refresh());
        ImageView emptyImage = root.findViewById(R.id.empty_icon);
        if (emptyImage != null) {
            emptyImage.setImageDrawable(
                    AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_television_play_24dp));
        }

        swipeRefreshLayout.setColorSchemeResources(
                AppUtils.getSwipeRefreshColor(getActivity(), true)
        );
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(
                AppUtils.getSwipeRefreshColor(getActivity(), false)
        );
        // A swipe calls onRefresh, which refreshes both the data and any ads.
        swipeRefreshLayout.setOnRefreshListener(this);

        // This fragment is the VideoPostCallback. When ads are on, this adapter is wrapped rather
        // than attached directly.
        postAdapter = new VideoPostAdapter(getActivity(), this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Ads are used only when the flag lookup for show_native_wp_post_list returns true;
        // otherwise the plain adapter is attached.
        if (e.e.d.y.g_2.c().b("show_native_wp_post_list")) {
            final FragmentActivity context = getActivity();
            final VideoPostAdapter originalAdapter = postAdapter;
            try {
                // Create our ad options with desired ad assets from the ad options Builder
                final EnumSet<RequestParameters.NativeAdAsset> desiredAssets =
                        EnumSet.of(
                                // Request a native ad title to be returned
                                RequestParameters.NativeAdAsset.TITLE,
                                // Request the body of the native ad to be returned
                                RequestParameters.NativeAdAsset.TEXT,
                                // Request the icon image of the native ad to be returned
                                RequestParameters.NativeAdAsset.ICON_IMAGE,
                                // Request the main image of the native ad to be returned
                                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                                // Request the call to action of the native ad to be returned
                                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
                        );

                // Create a request builder using one or more of these custom optional request assets
                adRequestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();

                // Wraps the post adapter so ad rows appear among post rows, at positions
                // MoPubServerPositioning gets from the ad server. List positions then count ad
                // rows, which getPostAt maps back to post indices.
                adRecyclerAdapter = new MoPubRecyclerAdapter(context, originalAdapter,
                        new MoPubNativeAdPositioning.MoPubServerPositioning()
                );

                // Register a native ad renderer with the adapter to determine how ad data maps to views
                FacebookAdRenderer.FacebookViewBinder fbViewBinder =
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                        .textId(R.id.native_ad_body)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_title)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .build();

                FacebookAdRenderer fbAdRenderer = new FacebookAdRenderer(fbViewBinder);

                MoPubStaticNativeAdRenderer staticAdRenderer = new MoPubStaticNativeAdRenderer(
                        new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build()
                );

                GooglePlayServicesViewBinder adMobViewBinder = new GooglePlayServicesViewBinder
                        .Builder(R.layout.native_ad_list_item_admob_video)
                        .mediaLayoutId(R.id.native_media_layout)
                        .iconImageId(R.id.native_icon_image)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .callToActionId(R.id.native_cta)
                        .build();

                GooglePlayServicesAdRenderer googleAdRenderer = new GooglePlayServicesAdRenderer(adMobViewBinder);

                // All three renderers are registered so the wrapper can lay out whichever of these
                // native formats is served.
                adRecyclerAdapter.registerAdRenderer(fbAdRenderer);
                adRecyclerAdapter.registerAdRenderer(googleAdRenderer);
                adRecyclerAdapter.registerAdRenderer(staticAdRenderer);

                // The wrapper is attached to the recycler before loadOrRefreshAds(true) makes the
                // first ad load.
                setupRecyclerView(adRecyclerAdapter);
                loadOrRefreshAds(true);

            } catch (Exception e) {
                // Fall back to the list without ads
                setupRecyclerView(postAdapter);
            }
        } else setupRecyclerView(postAdapter);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onActivityCreated, so the query built there used the arguments. Here
            // savedBundle is replaced by the saved copy, which is null if key_bundle was absent,
            // and refresh then does nothing.
            savedBundle = savedInstanceState.getBundle("key_bundle");
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                Parcelable recyclerState =
                        savedInstanceState.getParcelable("parcelable.recycler.layout");
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // Stored so that onViewStateRestored can put the same bundle back after recreation.
        outState.putBundle("key_bundle", savedBundle);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            Parcelable recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("parcelable.recycler.layout", recyclerState);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
        // Ads are refreshed rather than loaded; without an ad wrapper this call does nothing.
        loadOrRefreshAds(false);
    }

    /**
     * Takes either postAdapter or the ad wrapper, and attaches the same empty and error views in
     * both cases.
     */
    public final void setupRecyclerView(final RecyclerView.Adapter adapter) {
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setErrorView(errorView);
    }

    /**
     * load true makes the first load and false a refresh. Each call passes the request parameters
     * when they were built, and otherwise only the ad unit id from AppConfig.
     */
    public final void loadOrRefreshAds(boolean load) {
        try {
            if (adRecyclerAdapter != null) {
                String adUnitId = AppConfig.getMopubNativeIdWpPostList();
                if (load) {
                    if (adRequestParameters != null)
                        adRecyclerAdapter.loadAds(adUnitId, adRequestParameters);
                    else adRecyclerAdapter.loadAds(adUnitId);
                } else {
                    if (adRequestParameters != null)
                        adRecyclerAdapter.refreshAds(adUnitId, adRequestParameters);
                    else adRecyclerAdapter.refreshAds(adUnitId);
                }
            }
        } catch (Exception ex) {
            // Ad loading failures are ignored
        }
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach, so the listener is registered only while the
        // fragment is attached. preferenceListener is a field initializer, so it is already set
        // when this runs.
        PreferenceStore.registerPreferenceListener(context, preferenceListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (swipeRefreshLayout != null) {
            // Posts a SwipeRefreshStopRunnable for this fragment to run about 250 ms later on the
            // layout's animation timing. This is skipped if onCreateView never assigned the
            // layout.
            swipeRefreshLayout.postOnAnimationDelayed(
                    new SwipeRefreshStopRunnable(this),
                    250
            );
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ad wrapper together with the view; onViewCreated builds a new one when the
        // next view is created.
        if (adRecyclerAdapter != null) {
            adRecyclerAdapter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PreferenceStore.unregisterPreferenceListener(getActivity(),
                preferenceListener);
        super.onDetach();
    }

    /**
     * Maps a list position, which counts ad rows when the wrapper is in use, back to a post index
     * and reads that post from postAdapter. With one ad row above it, position 3 becomes index 2.
     * A failed mapping keeps the raw position, and any other failure, such as an out-of-range
     * index, returns null.
     */
    public final VideoPostItem getPostAt(final int position) {
        VideoPostItem videoPostItem = null;
        try {
            int originalPosition = position;
            try {
                if (adRecyclerAdapter != null)
                    originalPosition = adRecyclerAdapter.getOriginalPosition(position);
            } catch (Exception ignored) {
            }

            videoPostItem = postAdapter.differ.a(originalPosition);
        } catch (Exception ignored) {
        }

        return videoPostItem;
    }

    /**
     * Holds the same fields as the recent and saved lists plus module_id. is_iframe is true only
     * when isIFrame is 1.
     */
    public final Bundle bundleFromPost(final VideoPostItem post) {
        final Bundle bundle = new Bundle();
        bundle.putInt("post_id", post.postId);
        bundle.putInt("module_id", post.videoModuleId);
        bundle.putString("title", post.title);
        bundle.putString("date", post.date);
        bundle.putLong("date_millis", post.dateMillis);
        bundle.putString("content", post.content);
        bundle.putString("format", post.format);
        bundle.putString("posta", post.posta);
        bundle.putString("thumb", post.thumb);
        bundle.putString("thumbFull", post.thumbFull);
        bundle.putString("videoUrl", post.videoUrl);
        bundle.putString("x_stream_data", post.streamData);
        bundle.putString("url", post.url);
        bundle.putString("tags", post.tags);
        bundle.putBoolean("is_iframe", post.isIFrame == 1);

        return bundle;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        // Returns true for the three items handled here and false for any other item, so it can be
        // handled elsewhere.
        if (item.getItemId() == R.id.action_search) {
            // Without getActivity() there is nothing to start the search screen from.
            if (getActivity() == null) return false;
            Intent i = new Intent();
            // Passes the order_by argument on to the search screen; FLAG_ACTIVITY_NO_ANIMATION
            // suppresses the transition.
            i.putExtra("order_by", savedBundle.getString("order_by"));
            i.setClass(getActivity(), VideoPostSearchActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().startActivity(i);
        } else if (item.getItemId() == R.id.menu_refresh)
            this.refresh();
        else if (item.getItemId() == R.id.menu_send) {
            // With send text S and video title T, the subject is "S — [T]"; with region code US it
            // becomes "S — [T] [us]". An empty or null region code leaves it unchanged.
            String emailSubject = String.format(
                    "%s — [%s]",
                    getString(R.string.send),
                    getString(R.string.title_video)
            );
            String regionCode = AppConfig.getAppRegionCode();
            if (!TextUtils.isEmpty(regionCode)) {
                emailSubject = String.format(
                        "%s [%s]",
                        emailSubject,
                        regionCode.toLowerCase()
                );
            }
            final String email = AppConfig.getAppContactEmail();
            // No body is passed, and the address comes from AppConfig.
            AppUtils.sendEmail(requireActivity(), emailSubject, null, email);
        } else return false;

        return true;
    }

    public final void refresh() {
        // Does nothing until onActivityCreated has set viewModel, or while savedBundle is null.
        if (viewModel != null && savedBundle != null) {
            int moduleId = savedBundle.getInt("module_id");
            // Resets this module's page number to 1 first. It then hands a PostRemover for the
            // module to the background executor and enqueues a sync with the same bundle.
            PreferenceStore.setVideoPageNumber(getActivity(), moduleId, 1);
            viewModel.executors.backgroundExecutor.execute(new PostRemover(viewModel, moduleId));
            viewModel.enqueueSync(savedBundle);
        }
    }

    /**
     * Created with the fragment instance, before any lifecycle callback, so onAttach can register
     * it; it scrolls the list to the top when toolbar_clicked changes.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new ToolbarScrollListener(this);
}
