/*
 * A post detail screen that adds a list of related posts, banner and native ads, and visibility
 * rules for the stream, EPG and download areas. onCreate registers a preference listener and may
 * refresh the related cache. onActivityCreated gives postId and tags to RelatedPostsViewModel,
 * loads and refreshes, then passes the paged related list and two work statuses to observers.
 * onViewCreated builds the related adapter, loads a banner, and then either wraps the adapter in a
 * MoPub native-ad adapter or uses it directly. Clicks go through getPost, which maps ad-shifted
 * positions back, and are routed by format and iframe flag to an activity, a premium dialog or the
 * host's BundleListener.
 */
package app.ui.home.screen;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.muv.YoutubeMuvIFrameActivity;

import app.config.AppConfig;
import app.ads.AdHelper;
import app.post.model.RelatedPost;
import app.ui.video.PostDetailBaseActivity;
import app.muv.list.MuvRelatedPostAdapter;
import app.ui.entry.detail.PremiumFragment;
import app.ui.entry.detail.VideoPostDetailFragment;
import app.muv.viewmodel.RelatedPostsViewModel;
import app.notification.AppUtils;
import app.notification.PreferenceStore;

import java.util.EnumSet;

public class RelatedPostsFragment2 extends VideoPostDetailFragment implements MuvRelatedPostAdapter.MuvRelatedPostActionListener {

    /**
     * Created in onActivityCreated and null before then, which onDestroy checks for.
     */
    public RelatedPostsViewModel relatedViewModel;
    /**
     * List
     **/
    public MuvRelatedPostAdapter postAdapter;
    /**
     * Banner ad
     **/
    public e.e.b.d.a.h_2 admobBannerView;
    /**
     * destroyAds sets this field and facebookAdView to null after destroying them, so a later load
     * builds new views; admobBannerView is not cleared there.
     */
    public MoPubView mopubBannerView;
    public AdView facebookAdView;
    /**
     * Found in onViewCreated. Only the Facebook banner is added to it directly; the MoPub and
     * AdMob loaders receive the root view instead.
     */
    public RelativeLayout bannerContainer;
    //native ads
    public MoPubRecyclerAdapter recyclerAdapter;
    /**
     * Set only when native ads are enabled and the builder succeeds; loadAds uses it when it is
     * non-null.
     */
    public RequestParameters adRequestParameters;

    /**
     * Returns early for a position that maps to no post, or when detached. Video posts with
     * isIFrame 1 open the YouTube or the generic iframe activity, depending on the URL. Other
     * video posts show PremiumFragment when shouldShowPremiumDialog is true and hasPremium is
     * false, or otherwise go to listener.onVideoSelected; both paths return without starting an
     * activity. Any other format opens PostDetailActivity.
     */
    @Override
    public void onItemClick(int i) {

        RelatedPost post = getPost(i);
        if (post == null) return;
        if (getActivity() == null) return;

        Bundle bundle = buildPostBundle(post);

        Intent intent = new Intent();
        // Every launched activity receives the post bundle under i_bundle, together with the
        // isGoHome flag.
        intent.putExtra("i_bundle", bundle);
        intent.putExtra("is_go_home", isGoHome);

        // format must be non-null. The comparison ignores case, so "Video" and "VIDEO" also take
        // the video path.
        if (post.format.equalsIgnoreCase("video")) {
            if (post.isIFrame == 1) {
                if (AppUtils.isYoutubeUrl(post.videoUrl)) {
                    intent.setClass(getActivity(), YoutubeMuvIFrameActivity.class);
                } else {
                    intent.setClass(getActivity(), MuvPostIFrameActivity.class);
                }
            } else {
                boolean shouldShowPremiumDialog = shouldShowPremiumDialog(bundle);
                if (shouldShowPremiumDialog && !PreferenceStore.hasPremium(getActivity())) {
                    PremiumFragment fragment = PremiumFragment.newInstance(bundle);
                    fragment.show(this.getChildFragmentManager(), fragment.getTag());
                } else {
                    // listener is whatever onAttach cast from the host; it stays null when the
                    // host is not a BundleListener.
                    listener.onVideoSelected(bundle);
                }

                return;
            }
        } else {
            intent.setClass(getActivity(), PostDetailActivity.class);
        }

        openActivity(getActivity(), intent, bundle);
    }

    @Override
    public void onItemLongClick(int i) {
        RelatedPost post = getPost(i);
        if (post == null) return;
        if (getActivity() == null) return;
        // A long press opens a VideoContextSheet on the child fragment manager, built from the
        // same bundle a click would use.
        VideoContextSheet fragment = VideoContextSheet.newInstance(buildPostBundle(post));
        fragment.show(this.getChildFragmentManager(), fragment.getTag());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Returns the same instance onCreate used for refreshCache, since both requests use this
        // fragment as the owner.
        this.relatedViewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        // postId and tags are set before loadRelatedPosts and refresh are called, and the
        // observers are attached only after both.
        this.relatedViewModel.postId = postId;
        this.relatedViewModel.postTags = tags;
        relatedViewModel.loadRelatedPosts();
        relatedViewModel.refresh();
        setupObserver();
    }

    /**
     * All three observers follow getViewLifecycleOwner()'s lifecycle. The two work names must match the unique names
     * under which the refresh and load-more work is enqueued, or their status is never seen.
     */
    private void setupObserver() {
        //relatedPosts
        this.relatedViewModel.relatedPosts.e(this.getViewLifecycleOwner(), new PagingDataObserver(this));
        this.relatedViewModel.workManager.d("related_muv_post_refresh_work").e(this.getViewLifecycleOwner(), new WorkStatusObserver(this));
        this.relatedViewModel.workManager.d("related_muv_post_load_more_work").e(this.getViewLifecycleOwner(), new AdLoadingStateObserver(this));
    }

    @Override
    public void onDestroyView() {
        // The MoPub wrapper is torn down first, then the banners, all before super while the view
        // still exists.
        if (recyclerAdapter != null)
            recyclerAdapter.destroy();
        destroyAds();
        super.onDestroyView();
    }

    /**
     * Releases whichever banner was created and hides the rectangle container. The whole body is
     * one try block, so if one step fails, for example because the container id is missing, the
     * remaining steps are skipped without notice.
     */
    public void destroyAds() {
        try {
            if (admobBannerView != null) admobBannerView.a();
            if (facebookAdView != null) {
                facebookAdView.destroy();
                facebookAdView = null;
            }
            if (mopubBannerView != null) {
                mopubBannerView.destroy();
                mopubBannerView = null;
            }
            if (bannerContainer != null) bannerContainer.removeAllViews();

            if (getView() != null) getView().findViewById(R.id.bannerRectLayoutContainer).setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lasts for the whole fragment
     * instance rather than for the view.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefBannerListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(requireContext(), prefsListener);

        // The cache is refreshed only on a fresh start with no saved state.
        if (savedInstanceState == null)
            new ViewModelProvider(this).get(RelatedPostsViewModel.class).refreshCache();
    }

    /**
     * Returns null instead of throwing for any position the differ cannot serve. The inner try
     * lets a failed mapping fall back to the raw position. For example, with one native ad
     * inserted at position 2, a tap on position 3 maps to item 2.
     */
    public final RelatedPost getPost(int position) {
        try {
            // Native ads shift positions, map back to the adapter's own position
            try {
                if (recyclerAdapter != null)
                    position = recyclerAdapter.getOriginalPosition(position);
            } catch (Exception ignored) {
            }
            // Reads through the adapter's differ, so the position indexes the list submitted most
            // recently.
            return postAdapter.differ.a(position);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Skips refreshCache while the activity is only changing configuration, when the view
        // model outlives this fragment. A null activity still triggers the refresh.
        PreferenceStore.unregisterPreferenceListener(requireContext(), prefsListener);
        // Refreshes the cache before super.onDestroy() runs.
        if (relatedViewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations()))
            relatedViewModel.refreshCache();
        super.onDestroy();
    }

    /**
     * Loads at most one network's banner, in the order MoPub, then Facebook, then AdMob. It also
     * requires the config flag and AppUtils.canShowAds. It stops early when isAdded() is false or m is
     * set. Every error is swallowed, so a failed ad never breaks the screen.
     */
    public final void loadBannerAd() {

        try {
            if (!isAdded() || isRemoving()) return;

            // Both the global rectangle flag and canShowAds must pass; the per-network flags are
            // checked only after that.
            boolean isBannerAdEnable = AppConfig.isShowBannerRectangleWpPostDetail() && AppUtils.canShowAds(requireActivity());
            if (!isBannerAdEnable) return;

            Context context = requireContext();
            View rootView = requireView();
            if (AppConfig.isShowMopubBannerRectangleWpPostDetail()) {
                mopubBannerView = new MoPubView(context);
                String adUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();
                AdHelper.loadMoPubRectangle(context, rootView, mopubBannerView, adUnitId);
            } else if (AppConfig.isShowFacebookBannerRectangleWpPostDetail()) {

                String adUnitId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                facebookAdView = new AdView(context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
                // If bannerContainer is null, the Facebook ad still loads but is never attached to
                // the layout.
                if (bannerContainer != null) bannerContainer.addView(facebookAdView);

                AdView.AdViewLoadConfigBuilder builder = facebookAdView.buildLoadAdConfig();
                builder.withAdListener(new AbstractAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Runs once the ad has loaded. Only then is the rectangle container shown,
                        // with the dimen applied as top and bottom padding; any failure here is
                        // ignored.
                        try {
                            RelativeLayout mAdLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
                            if (mAdLayout != null) {
                                final Resources resources = context.getResources();
                                final int padding = resources.getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                mAdLayout.setPadding(0, padding, 0, padding);
                                mAdLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }


                    // Left empty, so after a failed load the container is never made visible by
                    // this listener.
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }
                });
                facebookAdView.loadAd(builder.build());

            } else {
                admobBannerView = new e.e.b.d.a.h_2(context);
                String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();
                AdHelper.loadRectangleBanner(context, rootView, admobBannerView, adUnitId);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {

        // The AdMob banner gets c() before super.onPause, and onResume calls d() after
        // super.onResume, so the two calls bracket the pause.
        if (admobBannerView != null)
            admobBannerView.c();

        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a BundleListener causes a ClassCastException, which is swallowed
            // and leaves listener unchanged.
            listener = (BundleListener) context;
        } catch (final Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (admobBannerView != null)
            admobBannerView.d();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bannerContainer = view.findViewById(R.id.bannerLayoutRectangle);

        // May be null; every later check tests both streamData and its xData before reading
        // epgUrl.
        StreamData streamData = parseStreamData();
        // First branch: not an iframe and no usable stream URL. twitterContainer is hidden; with
        // an EPG URL the EPG area shows and downloads hide; otherwise the download setting picks
        // between downloadContainer and twitterContainer. Second branch: an iframe or a stream
        // URL. With an EPG URL the EPG area shows and twitterContainer hides, otherwise
        // twitterContainer shows; downloads are always hidden.
        if (!this.isIframe && (streamData == null || PostDetailBaseActivity.isEmptyStreamUrl(streamData.streamUrl))) {

            // downloadContainer first holds twitterContainer, not the download area, and the else
            // path below keeps using it that way.
            LinearLayout downloadContainer = (LinearLayout) view.findViewById(R.id.twitterContainer);
            if (downloadContainer != null) {
                downloadContainer.setVisibility(View.GONE);
            }


            if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
                downloadContainer = view.findViewById(R.id.epgContainer);
                if (downloadContainer != null)
                    downloadContainer.setVisibility(View.VISIBLE);
                downloadContainer = view.findViewById(R.id.downloadContainer);
                if (downloadContainer != null)
                    downloadContainer.setVisibility(View.GONE);
            } else {
                final LinearLayout finalDownloadContainer = view.findViewById(R.id.downloadContainer);
                if (AppConfig.isShowDownloadButton()) {
                    if (finalDownloadContainer != null) {
                        finalDownloadContainer.setVisibility(View.VISIBLE);
                    }

                    if (downloadContainer != null)
                        downloadContainer.setVisibility(View.GONE);
                } else {
                    // With the download button disabled, the twitterContainer hidden above is
                    // shown again here.
                    if (downloadContainer != null)
                        downloadContainer.setVisibility(View.VISIBLE);
                    if (finalDownloadContainer != null) {
                        finalDownloadContainer.setVisibility(View.GONE);


                    }
                }
            }


        } else {
            if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
                LinearLayout downloadContainer = view.findViewById(R.id.epgContainer);
                if (downloadContainer != null)
                    downloadContainer.setVisibility(View.VISIBLE);

                final LinearLayout webLayout = view.findViewById(R.id.twitterContainer);
                if (webLayout != null)
                    webLayout.setVisibility(View.GONE);
            } else {
                final LinearLayout webLayout = view.findViewById(R.id.twitterContainer);
                if (webLayout != null)
                    webLayout.setVisibility(View.VISIBLE);
            }

            final LinearLayout downloadContainer = view.findViewById(R.id.downloadContainer);
            if (downloadContainer != null) {
                downloadContainer.setVisibility(View.GONE);
            }

        }

        loadMoreButton.setOnClickListener(new BannerReloadClickListener(this));
        // Must exist before the MoPub wrapper below is built. PagingDataObserver skips updates
        // while this field is null.
        postAdapter = new MuvRelatedPostAdapter(getActivity(), this);
        loadBannerAd();

        if (AppConfig.isShowNativeWpPostDetail()) {
            FragmentActivity context = getActivity();
            try {
                final EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

                // Requests only the five listed assets, with no location and empty keywords.
                adRequestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();


                // Using MoPubServerPositioning means that we get the ad placement information from the server.
                recyclerAdapter = new MoPubRecyclerAdapter(context, postAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                        .textId(R.id.native_ad_body)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_title)
                        .callToActionId(R.id.native_ad_call_to_action)
                        .build());


                final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                        .mediaLayoutId(R.id.native_media_layout)
                        .iconImageId(R.id.native_icon_image)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .callToActionId(R.id.native_cta)
                        .build());

                final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());

                // All three renderers are registered on the same wrapper, each with its own layout
                // and view ids.
                recyclerAdapter.registerAdRenderer(facebookAdRenderer);
                recyclerAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
                recyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

                // The wrapper, not postAdapter, becomes the list adapter, so list positions
                // include ads and getPost has to map them back.
                setupRelatedList(recyclerAdapter);
            } catch (Exception ignored) {
                // Any setup failure falls back to the plain adapter and returns, so loadAds is
                // never called in that case.
                setupRelatedList(postAdapter);
                return;
            }

            try {
                // Kept apart from setup, so a failure while loading ads leaves the list working
                // without ads.
                if (recyclerAdapter != null) {
                    String adUnitId = AppConfig.getMopubNativeIdWpPostDetail();
                    // Uses the request parameters when they are present, and the ad unit id alone
                    // otherwise.
                    if (adRequestParameters != null)
                        recyclerAdapter.loadAds(adUnitId, adRequestParameters);
                    else
                        recyclerAdapter.loadAds(adUnitId);
                }
            } catch (Exception ignored) {
            }
        } else {
            // Native ads are off, so no wrapper is created here and the plain adapter backs the
            // list.
            setupRelatedList(postAdapter);
        }
    }

    public BundleListener listener;

    /**
     * Implemented by the host activity and captured in onAttach. It receives the bundle of a
     * clicked video post that is not an iframe.
     */
    public interface BundleListener {
        void onVideoSelected(Bundle bundle);
    }

    /**
     * Uses the same keys as MuvPostListFragment.buildPostBundle except module_id, which is not
     * written here. is_iframe is true only when isIFrame equals 1.
     */
    public final Bundle buildPostBundle(RelatedPost post) {
        // Store bundle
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
