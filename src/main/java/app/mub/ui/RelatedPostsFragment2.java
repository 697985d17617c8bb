/*
 * Related-posts list shown under a video post detail: it links a RelatedPostsViewModel to a
 * VideoPostAdapter, optionally wrapped in a native-ad recycler adapter, and shows one rectangle
 * banner picked by config from three ad SDKs. Following the Fragment lifecycle, onCreate registers
 * a preference listener and starts the view model's sync on a fresh start, onViewCreated binds
 * views, creates the adapter and loads ads, and onActivityCreated configures the view model and
 * attaches observers. Clicks route each post by format and iframe flag to a detail activity or to
 * the host activity; long presses open VideoContextFragment. onDestroyView and onDestroy undo the
 * setup.
 */
package app.mub.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import app.config.AppConfig;
import com.alnetro.app.R;
import app.ads.AdHelper;
import app.ads.data.db.entity.MubPostSavedList;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.feed.adapters.VideoPostAdapter;
import app.ui.entry.detail.VideoPostDetailFragment;
import app.mub.viewmodel.RelatedPostsViewModel;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostIFrameActivity;

import java.util.EnumSet;
import java.util.Set;
import androidx.lifecycle.ViewModelProvider;

public class RelatedPostsFragment2 extends VideoPostDetailFragment implements VideoPostAdapter.VideoPostListener {

    /**
     * Created in onActivityCreated, so it is still null in onCreate; onDestroy checks for that.
     */
    public RelatedPostsViewModel viewModel;
    /**
     * Only the facebook banner is added to this layout; releaseAds clears it.
     */
    public RelativeLayout bannerLayout;
    public VideoPostAdapter postAdapter;
    /**
     * Set in onAttach only when the host context implements PostSelectedListener; a failed cast is
     * swallowed and the field stays null.
     */
    public PostSelectedListener listener;

    /**
     * At most one of these three banner fields is created per loadAds call, chosen by config;
     * releaseAds destroys whichever exists.
     */
    public AdView adView;
    public MoPubView moPubView;
    public e.e.b.d.a.h_2 publisherAdView;

    /**
     * Native-ad wrapper around postAdapter, created only when native ads are enabled;
     * onDestroyView destroys it.
     */
    public MoPubRecyclerAdapter recyclerAdapter;
    public RequestParameters requestParameters;

    // shared preference listener
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new BannerPrefListener2(this);


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // postId and tags come from the superclass and are set before observeRelated and
        // refreshRelated, so both calls see them.
        viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        viewModel.postId = postId;
        viewModel.postTags = tags;
        viewModel.observeRelated();
        viewModel.refreshRelated();
        /*
         * observe related post
         * */
        viewModel.pagedPosts.e(getViewLifecycleOwner(), new SearchResultsObserver2(this));
        /*
         * observe sync state
         * */
        viewModel.workManager.d("related_mub_post_refresh_work").e(getViewLifecycleOwner(),
                new FailureRetryObserver2(this));

        // Load-more work state goes to StateObserver, while refresh work state above goes to
        // FailureRetryObserver2.
        viewModel.workManager.d("related_mub_post_load_more_work").e(getViewLifecycleOwner(),
                new StateObserver(this));
    }

    @Override
    public void onDestroyView() {
        /* destroy RecyclerAdapter */
        if (recyclerAdapter != null) {
            recyclerAdapter.destroy();
        }
        // release ads
        releaseAds();
        // super runs last so that getView() still returns the view when releaseAds hides the
        // banner container.
        super.onDestroyView();
    }

    /**
     * Releases ad references
     */
    public void releaseAds() {
        // Each step is null-guarded and the block swallows exceptions, so this can run when no ad
        // or no view exists.
        try {

            // admob
            if (publisherAdView != null) publisherAdView.a();
            // facebook
            if (adView != null) {
                adView.destroy();
                // Nulling the field lets a later call skip a view that has already been destroyed.
                adView = null;
            }
            // mopub
            if (moPubView != null) {
                moPubView.destroy();
                moPubView = null;
            }

            // remove all ad views
            if (bannerLayout != null) bannerLayout.removeAllViews();
            // hide banner layout
            if (getView() != null) {
                getView().findViewById(R.id.bannerRectLayoutContainer).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onItemClick(int i) {
        MubPostSavedList post = null;
        try {
            // If differ.a throws for this position, post stays null and the click does nothing.
            post = postAdapter.differ.a(i);
        } catch (Exception ignored) {
        }
        if (post != null && getActivity() != null) {
            Bundle bundle = buildArguments(post);
            // Target route: "video" with isIFrame 1 and a URL that AppUtils.isYoutubeUrl accepts
            // goes to the host listener; "video" with isIFrame 1 and any other URL opens
            // MubPostIFrameActivity; "video" with any other isIFrame opens MubPostDetailActivity;
            // any other format opens PostDetailActivity.
            Intent intent = new Intent();
            // package in bundle
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_go_home", isGoHome);

            // 1. check if the post is a video
            if (post.format.equalsIgnoreCase("video")) {
                // 2. check if the post should be opened in the iFrame viewer
                if (post.isIFrame == 1) {
                    if (AppUtils.isYoutubeUrl(post.videoUrl)) {
                        // hand the post to the host activity
                        listener.onPostSelected(bundle);
                        // This route starts no activity and does not finish the current one.
                        return;
                    } else {
                        intent.setClass(getActivity(), MubPostIFrameActivity.class);
                    }
                } else {
                    // video detail
                    intent.setClass(getActivity(), MubPostDetailActivity.class);
                }
            } else {
                // normal text content
                intent.setClass(getActivity(), PostDetailActivity.class);
            }

            Activity activity = getActivity();
            // start activity
            activity.startActivity(intent);
            // The same stay animation is used for enter and exit, and finish() replaces the
            // current screen instead of stacking the new one on it.
            activity.overridePendingTransition(R.anim.stay, R.anim.stay);
            activity.finish();
        }
    }

    /**
     * Loads the rectangle banner ad
     */
    public final void loadAds() {
        // Any failure while building or requesting a banner is swallowed, so ads never break view
        // creation.
        try {
            // The banner loads only when isAdded() is true, m is false, the rectangle config flag is on
            // and canShowBanner allows it.
            boolean shouldLoadBannerAd = isAdded() && !isRemoving() &&
                    (AppConfig.isShowBannerRectangleWpPostDetailYt() && AppUtils.canShowAds(requireActivity()));

            // Priority: MoPub if its rectangle flag is on, otherwise facebook if its flag is on,
            // otherwise AdMob.
            if (shouldLoadBannerAd) {
                Context context = requireContext();
                // The root view is captured once; the ad helpers and the facebook load callback
                // both use it.
                View container = requireView();
                // 1. mopub
                if (AppConfig.isShowMopubBannerRectangleWpPostDetailYt()) {
                    moPubView = new MoPubView(context);
                    String adUnit = AppConfig.getMopubBannerIdRectangleWpPostDetail();
                    AdHelper.loadMoPubRectangle(context, container, moPubView, adUnit);
                } else
                    // 2. facebook
                    if (AppConfig.isShowFacebookBannerRectangleWpPostDetailYt()) {
                        // load rectangle facebook ad
                        String adUnit = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                        // create ad object
                        adView = new AdView(context, adUnit, AdSize.RECTANGLE_HEIGHT_250);
                        // add ad views to layout
                        if (bannerLayout != null) bannerLayout.addView(adView);
                        // build config
                        AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig();
                        builder.withAdListener(new AbstractAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                try {
                                    // The container is shown only after a successful facebook
                                    // load; onError leaves it as it was.
                                    RelativeLayout rectContainer = (RelativeLayout) container.findViewById(R.id.bannerRectLayoutContainer);
                                    if (rectContainer != null) {
                                        // apply padding to container
                                        int padding = context.getResources()
                                                .getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                        // Padding comes from banner_rectangle_padding_top_bottom
                                        // and is applied to the top and bottom only.
                                        rectContainer.setPadding(0, padding, 0, padding);
                                        // show
                                        rectContainer.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }
                        });
                        // request ad
                        adView.loadAd(builder.build());
                    } else {
                        // admob banner
                        publisherAdView = new e.e.b.d.a.h_2(context);
                        String adUnit = AppConfig.getAdmobBannerIdRectangleWpPostDetail();
                        // load admob ad
                        AdHelper.loadRectangleBanner(context, container, publisherAdView, adUnit);
                    }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the context sheet for the long-pressed post.
     *
     * @param i --> int position of video in recyclerview
     */
    @Override
    public void onItemLongClick(int i) {
        MubPostSavedList post = null;
        try {
            post = postAdapter.differ.a(i);
        } catch (Exception ignored) {
        }
        // build video params for the selected video
        if (post != null && getActivity() != null) {
            // build bundle obj
            Bundle bundle = buildArguments(post);
            // show video context sheet
            VideoContextFragment contextFragment = VideoContextFragment.newInstance(bundle);
            // Using the child fragment manager ties the sheet to this fragment rather than to the
            // activity.
            contextFragment.show(getChildFragmentManager(), contextFragment.getTag());
        }
    }

    @Override
    public void onPause() {
        // pause ads
        if (publisherAdView != null) {
            publisherAdView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume ads
        if (publisherAdView != null) {
            publisherAdView.d();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before loadAds further down, because the facebook branch adds its AdView
        // to bannerLayout.
        super.onViewCreated(view, savedInstanceState);
        // init related post ui
        /* bind fields */
        bannerLayout = (RelativeLayout) view.findViewById(R.id.bannerLayoutRectangle);
        // Each row changes visibility only if the layout contains its id: share is shown, download
        // and EPG are hidden.
        LinearLayout shareCont = (LinearLayout) view.findViewById(R.id.twitterContainer);
        if (shareCont != null) {
            shareCont.setVisibility(View.VISIBLE);
        }
        // download container
        LinearLayout downCont = (LinearLayout) view.findViewById(R.id.downloadContainer);
        if (downCont != null) {
            downCont.setVisibility(View.GONE);
        }
        LinearLayout EPGCont = (LinearLayout) view.findViewById(R.id.epgContainer);
        if (EPGCont != null) {
            EPGCont.setVisibility(View.GONE);
        }
        // loadMoreButton is used without a null check, so the layout must contain
        // R.id.loadMoreButton.
        loadMoreButton = (RelativeLayout) view.findViewById(R.id.loadMoreButton);
        // add retry click listener
        loadMoreButton.setOnClickListener(new RetryClickListener3(this));
        // configure video adapter
        // set listener for adapter
        postAdapter = new VideoPostAdapter(getActivity(), this);
        // load ads
        loadAds();
        // bind video adapter to recyclerView
        if (AppConfig.isShowNativeWpPostDetailYt()) {
            Activity activity = getActivity();

            // postAdapter, created above, becomes the inner adapter of the native-ad wrapper. If
            // any setup step throws, the catch lists posts with the plain postAdapter and returns
            // before native ads are requested.
            try {
                Set<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

                // A null location and empty keywords mean the request is narrowed only by the
                // desired assets.
                requestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();

                // mopub adapter
                recyclerAdapter = new MoPubRecyclerAdapter(activity, postAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                // Set up Facebook native ad renderer
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());

                // Set up Google Play services ad renderer
                GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                        new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .build());

                // Set up MoPub's renderer and its view binder
                MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(
                        new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build());

                // All three renderers are registered so the wrapper can draw a native ad from each
                // source, each with its own layout and view ids.
                recyclerAdapter.registerAdRenderer(facebookAdRenderer);
                recyclerAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
                recyclerAdapter.registerAdRenderer(moPubRenderer);

                // set adapter
                setupRelatedList(recyclerAdapter);

            } catch (Exception ignored) {

                setupRelatedList(postAdapter);

                return;
            }

            try {
                // Reached only after setup succeeded, so recyclerAdapter holds the configured
                // wrapper here.
                if (recyclerAdapter != null) {
                    // load mopub ads
                    String nativeAdUnit = AppConfig.getMopubNativeIdWpPostDetail();
                    // load ads
                    if (requestParameters != null) {
                        recyclerAdapter.loadAds(nativeAdUnit, requestParameters);
                    } else {
                        recyclerAdapter.loadAds(nativeAdUnit);
                    }
                }
            } catch (Exception ignored) {
            }

        } else {
            // With native ads off, recyclerAdapter stays null and onDestroyView skips destroying
            // it.
            setupRelatedList(postAdapter);
        }
    }

    /**
     * Implemented by the host activity; it receives the post bundle for the iframe route whose URL
     * passes isYoutubeUrl.
     */
    public interface PostSelectedListener {
        void onPostSelected(Bundle bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (PostSelectedListener) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register listener
        PreferenceStore.registerPreferenceListener(requireContext(), preferenceListener);

        // A null state means a fresh start rather than recreation. This ViewModelProvider call
        // returns the same instance that onActivityCreated fetches later, since both use this
        // fragment as owner.
        if (savedInstanceState == null) {
            new ViewModelProvider(this).get(RelatedPostsViewModel.class).startSync();
        }
    }

    @Override
    public void onDestroy() {
        PreferenceStore.unregisterPreferenceListener(requireContext(), preferenceListener);
        // startSync runs again on destroy, unless the activity is only changing configuration, as
        // on rotation.
        if (viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) viewModel.startSync();
        super.onDestroy();
    }

    /* Package post data into a bundle */
    public final Bundle buildArguments(MubPostSavedList post) {
        // Both click routes use this bundle; isIFrame 1 becomes is_iframe true, and any other
        // value becomes false.
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", post.postId);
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
}
