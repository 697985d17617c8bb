/*
 * Shows a post's details together with a list of related posts, banner ads and, optionally, native
 * ads mixed into that list. onActivityCreated creates the related-posts view model from the
 * inherited post id and tags, starts loading and refresh, and watches the paged list and two
 * unique work jobs through helper observers. onViewCreated sets which of the download, Twitter and
 * EPG buttons are visible, creates the post adapter, loads a banner, and then either wraps the
 * adapter in a MoPub recycler adapter or uses it directly. On a click, getPostItem maps the
 * position back to a post and buildArgs turns that post into a Bundle for an activity, a premium
 * dialog or the host.
 */
package app.ui.entry.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import app.config.AppConfig;
import com.alnetro.app.R;
import app.ads.AdHelper;
import com.alnetro.app.model.StreamData;
import app.ui.video.list.VideoPostAdapter;

import java.util.EnumSet;
import java.util.List;

public class StreamPostsFragment extends VideoPostDetailFragment implements VideoPostAdapter.OnVideoItemClickListener {

    /**
     * Created in onViewCreated. Until then getPostItem hits a null adapter, catches the exception
     * and returns null, so clicks are ignored.
     */
    public VideoPostAdapter postAdapter = null;
    /**
     * Created in onActivityCreated, where its postId and tags are set before the load and refresh
     * calls. onCreate and onStop check it for null because it may not exist yet.
     */
    public app.wp.related.RelatedPostsViewModel viewModel = null;

    /**
     * Each loadBannerAd call creates at most one of these three banners. destroyAds and the pause
     * and resume hooks act only on the ones that are non-null.
     */
    public com.google.android.gms.ads.AdView adMobBanner;
    public AdView facebookBanner;
    public com.mopub.mobileads.MoPubView mopubBanner;

    /**
     * Set in onAttach only when the context implements PostOpenListener. A failed cast is
     * swallowed and leaves this null.
     */
    public PostOpenListener host;

    /**
     * Set only when native ads are enabled. It wraps postAdapter and inserts ad rows, so its
     * positions differ from postAdapter's and must be mapped back with getOriginalPosition.
     */
    public com.mopub.nativeads.MoPubRecyclerAdapter adRecyclerAdapter;
    public RequestParameters adRequestParameters = null;
    public RelativeLayout bannerLayout;

    /**
     * Registered in onCreate and unregistered in onDestroy. Its behaviour lives in
     * TempHideBannerListener, which receives this fragment.
     */
    public final android.content.SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new app.ui.entry.detail.TempHideBannerListener(this);

    @Override
    public void onActivityCreated(@Nullable android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment. The post id and tags are assigned on the same
        // instance ahead of the load and refresh calls.
        viewModel = new ViewModelProvider(this).get(
                app.wp.related.RelatedPostsViewModel.class);
        viewModel.postId = postId;
        viewModel.postTags = tags;
        viewModel.loadRelatedPages();
        viewModel.enqueueRefresh();
        // Every observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        viewModel.pagedList.observe(getViewLifecycleOwner(), new app.ui.entry.detail.BannerDataObserver(this));

        // Observe the state of the refresh and load-more work
        LiveData<List<WorkInfo>> statusRefresh = viewModel.workManager
                .getWorkInfosForUniqueWorkLiveData("name_related_wp_post_refresh_work");
        // Each job is looked up by its unique work name, so each observer gets the full WorkInfo
        // list for that name, with refresh and load-more watched separately.
        statusRefresh.observe(getViewLifecycleOwner(), new app.ui.entry.detail.WorkStatusObserver2(this));
        LiveData<List<WorkInfo>> statusLoadMore = viewModel.workManager
                .getWorkInfosForUniqueWorkLiveData("name_related_wp_post_load_more_work");
        statusLoadMore.observe(getViewLifecycleOwner(), new app.ui.entry.detail.ListStateObserver(this));
    }

    @Override
    public void onDestroy() {
        // Releases the native ad adapter first and then the banners. Each step is guarded because
        // any of them may never have been created.
        if (adRecyclerAdapter != null) {
            adRecyclerAdapter.destroy();
        }
        destroyAds();
        super.onDestroy();
        // Pairs with the registration in onCreate.
        app.notification.PreferenceStore.unregisterPreferenceListener(
                requireContext(), prefsListener);
    }

    /**
     * Releases whichever banners exist, empties the banner container and hides the rectangle
     * container. Any exception stops the remaining steps silently instead of surfacing from
     * onDestroy.
     */
    public void destroyAds() {
        try {
            if (adMobBanner != null) {
                adMobBanner.destroy();
            }
            if (facebookBanner != null) {
                facebookBanner.destroy();
                // The reference is cleared after destroy, so a second destroyAds call skips this
                // banner.
                facebookBanner = null;
            }
            if (mopubBanner != null) {
                mopubBanner.destroy();
                mopubBanner = null;
            }
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
            View view = getView();
            if (view != null) {
                // Hides the outer rectangle container that the Facebook listener makes visible
                // once an ad has loaded.
                view.findViewById(R.id.bannerRectLayoutContainer)
                        .setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Method for retrieving a {@link app.ads.model.MubPostEntry} object
     * at a given position inside the related list. From this object you can get post contents such
     * as its ID, title or URL
     *
     * @param position the position in the list
     * @return the object
     */
    private app.ads.model.MubPostEntry getPostItem(int position) {
        app.ads.model.MubPostEntry item = null;
        try {
            VideoPostAdapter adapter = postAdapter;
            try {
                // When native ads are present, adapter positions count the inserted ad rows. For
                // example, if an ad sits at position 2, a click at position 3 maps to content item
                // 2.
                if (adRecyclerAdapter != null) {
                    position = adRecyclerAdapter.getOriginalPosition(position);
                }
            } catch (Exception ignored) {
            }
            // Any failure, such as a null adapter or a position out of range, leaves item null,
            // and the click handlers then do nothing.
            item = adapter.differ.getItem(position);
        } catch (Exception ignored) {
        }
        return item;
    }

    /**
     * Routes by format. Non-video posts open the post detail activity, and iframe videos open a
     * YouTube or a generic iframe activity depending on the URL. Other videos either show the
     * premium dialog or go to the host.
     */
    @Override
    public void onItemClick(int position) {
        app.ads.model.MubPostEntry item = getPostItem(position);
        if (item != null && getActivity() != null) {
            android.os.Bundle bundle = buildArgs(item);

            android.content.Intent intent = new android.content.Intent();
            // The post bundle is nested under a single extra, with the go-home flag passed
            // alongside it.
            intent.putExtra("i_bundle", bundle);
            intent.putExtra("is_go_home", isGoHome);

            // The comparison ignores case, so "VIDEO" and "Video" also take the video path.
            if (item.format.equalsIgnoreCase("video")) {
                // isIFrame is an int, and only the value 1 counts as an iframe, the same rule
                // buildArgs uses.
                if (item.isIFrame == 1) {
                    if (app.notification.AppUtils.isYoutubeUrl(item.videoUrl)) {
                        intent.setClass(getActivity(),
                                com.alnetro.app.ui.activities.wordpress.YoutubeWpIFrameActivity.class);
                    } else {
                        intent.setClass(getActivity(),
                                com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity.class);
                    }
                } else {
                    // Check for premium feature
                    if (shouldShowPremiumDialog(bundle)) {
                        // Check for premium user
                        if (!app.notification.PreferenceStore.hasPremium(getActivity())) {
                            // Non-premium users get the dialog with the same bundle. The return
                            // skips both the host and openActivity.
                            app.ui.entry.detail.PremiumFragment premiumDialog =
                                    app.ui.entry.detail.PremiumFragment.newInstance(bundle);
                            premiumDialog.show(getChildFragmentManager(), premiumDialog.getTag());
                            return;
                        }
                    }
                    // Playable videos open through the host instead of an activity, and returning
                    // here skips openActivity.
                    host.openPostDetail(bundle);
                    return;
                }
            } else {
                intent.setClass(getActivity(), com.alnetro.app.ui.activities.wordpress.PostDetailActivity.class);
            }

            // Shared exit for iframe and non-video posts. openActivity receives the bundle as well
            // as the intent.
            openActivity(getActivity(), intent, bundle);
        }
    }

    /**
     * Opens the context dialog with the same arguments a click would build, instead of navigating.
     */
    @Override
    public void onItemLongClick(int position) {
        app.ads.model.MubPostEntry item = getPostItem(position);
        if (item != null && getActivity() != null) {
            android.os.Bundle bundle = buildArgs(item);
            app.ui.entry.detail.VideoContextFragment dialog = new app.ui.entry.detail.VideoContextFragment();
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), dialog.getTag());
        }
    }

    /**
     * Runs only while the fragment is added and not hidden, the rectangle banner is enabled and
     * the network is connected. The ad network is chosen in the order MoPub, Facebook, AdMob, so
     * only one banner is created per call, and any exception leaves the banner area as it was.
     */
    public void loadBannerAd() {
        try {
            if (isAdded() && !isHidden()
                    && (AppConfig.isShowBannerRectangleWpPostDetail() &&
                    app.notification.HttpClientFactory.isNetworkConnected(requireActivity()))) {
                final android.content.Context context = requireContext();
                final android.view.View view = requireView();

                if (app.config.AppConfig.isShowMopubBannerRectangleWpPostDetail()) {
                    // Setup MoPub Banner
                    mopubBanner = new com.mopub.mobileads.MoPubView(context);

                    final String mopubBannerId = AppConfig.getMopubBannerIdRectangleWpPostDetail();

                    // Placing the MoPub and AdMob views is left to AdHelper, which receives the
                    // root view. Only the Facebook path adds its view here.
                    AdHelper.loadMoPubRectangle(context, view, mopubBanner, mopubBannerId);

                } else if (app.config.AppConfig.isShowFacebookBannerRectangleWpPostDetail()) {
                    // Setup Facebook Banner
                    final String facebookBannerId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                    // A rectangle ad 250 high. It is added to bannerLayout before loading, so the
                    // listener only has to reveal and pad the outer container.
                    facebookBanner = new AdView(context, facebookBannerId, AdSize.RECTANGLE_HEIGHT_250);
                    if (bannerLayout != null) {
                        bannerLayout.addView(facebookBanner);
                    }

                    // Request for ads
                    AdView.AdViewLoadConfigBuilder builder = facebookBanner.buildLoadAdConfig();
                    AbstractAdListener listener = new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            try {
                                // The container is looked up from the captured root view. Padding
                                // and visibility are set only after an ad loads, so a request with
                                // no fill leaves the container hidden.
                                RelativeLayout bannerLayout = view.findViewById(R.id.bannerRectLayoutContainer);
                                if (bannerLayout != null) {
                                    final int paddingTopBottom = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                    bannerLayout.setPadding(0, paddingTopBottom, 0, paddingTopBottom);
                                    bannerLayout.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        // Errors are ignored, so the container keeps whatever visibility it
                        // already had.
                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        }
                    };
                    facebookBanner.loadAd(builder.withAdListener(listener).build());
                } else {
                    // Setup AdMob Banner
                    adMobBanner = new com.google.android.gms.ads.AdView(context);

                    final String admobBannerId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();

                    AdHelper.loadRectangleBanner(context, view, adMobBanner, admobBannerId);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // Pauses before the superclass and resumes after it, so the AdMob banner runs only while
        // the fragment is resumed. The other banners get no pause or resume calls here.
        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for the Facebook banner, which loadBannerAd adds to it later in this method.
        bannerLayout = view.findViewById(R.id.bannerLayoutRectangle);

        android.widget.LinearLayout downloadContainer = null;
        android.widget.LinearLayout twitterContainer = null;
        android.widget.LinearLayout epgContainer = null;

        // Button visibility depends on three things: whether the post is an iframe, whether its
        // stream URL counts as empty, and whether the stream data carries an EPG URL.
        StreamData sd = parseStreamData();
        // This branch runs when the post is not an iframe and either there is no stream data or
        // its URL does not count as empty. Iframe posts and posts with an empty stream URL take
        // the else branch.
        if (!isIframe && (sd == null || !app.ui.video.PostDetailBaseActivity.isEmptyStreamUrl(sd.streamUrl))) {

            // Hide Twitter button
            twitterContainer = view.findViewById(R.id.twitterContainer);
            if (twitterContainer != null) {
                twitterContainer.setVisibility(View.GONE);
            }

            // When an EPG URL is present, EPG replaces both the download and the Twitter buttons.
            if (sd != null && sd.xData != null && !TextUtils.isEmpty(sd.xData.epgUrl)) {
                // Show EPG button
                epgContainer = view.findViewById(R.id.epgContainer);
                if (epgContainer != null) {
                    epgContainer.setVisibility(View.VISIBLE);
                }

                // Hide Download button
                downloadContainer = view.findViewById(R.id.downloadContainer);
                if (downloadContainer != null) {
                    downloadContainer.setVisibility(View.GONE);
                }
            } else {
                // Show Download button
                downloadContainer = view.findViewById(R.id.downloadContainer);
                // Without EPG, download and Twitter exclude each other. With downloads enabled,
                // download shows and Twitter stays hidden as set above; otherwise Twitter is shown
                // again and download is hidden.
                if (app.config.AppConfig.isShowDownloadButton()) {
                    if (downloadContainer != null) {
                        downloadContainer.setVisibility(View.VISIBLE);
                    }

                    // Hide Twitter button
                    if (twitterContainer != null) {
                        twitterContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Show Twitter button
                    if (twitterContainer != null) {
                        twitterContainer.setVisibility(View.VISIBLE);
                    }

                    // Hide Download button
                    if (downloadContainer != null) {
                        downloadContainer.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // This path never shows download. When an EPG URL is present, EPG takes Twitter's
            // place.
            if (sd != null && sd.xData != null && !TextUtils.isEmpty(sd.xData.epgUrl)) {
                // Show EPG button
                epgContainer = view.findViewById(R.id.epgContainer);
                if (epgContainer != null) {
                    epgContainer.setVisibility(View.VISIBLE);
                }
                // Hide Twitter button
                twitterContainer = view.findViewById(R.id.twitterContainer);
                if (twitterContainer != null) {
                    twitterContainer.setVisibility(View.GONE);
                }
            } else {
                // Show Twitter button
                twitterContainer = view.findViewById(R.id.twitterContainer);
                if (twitterContainer != null) {
                    twitterContainer.setVisibility(View.VISIBLE);
                }
            }

            // Hide Download button
            downloadContainer = view.findViewById(R.id.downloadContainer);
            if (downloadContainer != null) {
                downloadContainer.setVisibility(View.GONE);
            }
        }

        // loadMoreButton comes from the superclass. Its retry listener receives this fragment.
        loadMoreButton.setOnClickListener(new app.ui.entry.detail.RetryClickListener(this));

        // Related view
        postAdapter = new VideoPostAdapter(getActivity(), this);

        // Load banner
        loadBannerAd();

        // Native banner?
        if (AppConfig.isShowNativeWpPostDetail()) {
            // Setup MoPub native ads
            final FragmentActivity activity = getActivity();
            // If building the native adapter fails, the list falls back to the plain adapter and
            // the method returns without loading any ads.
            try {
                // Only these five assets are requested, with empty keywords and no location.
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets =
                        EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                                RequestParameters.NativeAdAsset.TEXT,
                                RequestParameters.NativeAdAsset.ICON_IMAGE,
                                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
                RequestParameters.Builder adParamsBuilder = new RequestParameters.Builder();
                adRequestParameters = adParamsBuilder.location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();

                // Ad slots come from server-side positioning, so where ads appear in the list is
                // not set here.
                adRecyclerAdapter = new com.mopub.nativeads.MoPubRecyclerAdapter(activity, postAdapter,
                        new com.mopub.nativeads.MoPubNativeAdPositioning.MoPubServerPositioning());

                // Each binder maps one network's ad fields to view ids inside its own layout, and
                // all three renderers are registered on the same adapter.
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());

                GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                        new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .build());

                MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
                        new com.mopub.nativeads.ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build());

                // Facebook ads renderer
                adRecyclerAdapter.registerAdRenderer(facebookAdRenderer);
                // AdMob native ads renderer
                adRecyclerAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
                // MoPub native ads renderer
                adRecyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
                // The list shows the wrapping adapter, so clicks report wrapped positions, which
                // getPostItem translates.
                setupRelatedList(adRecyclerAdapter);
            } catch (Exception e) {
                setupRelatedList(postAdapter);
                return;
            }

            // Load native ad
            try {
                if (adRecyclerAdapter != null) {
                    final String adMobId = AppConfig.getMopubNativeIdWpPostDetail();
                    // Passes the asset request built above when it exists.
                    if (adRequestParameters != null) {
                        adRecyclerAdapter.loadAds(adMobId, adRequestParameters);
                    } else {
                        adRecyclerAdapter.loadAds(adMobId);
                    }
                }
            } catch (Exception ignored) {
            }

        } else {
            // Use the default adapter without native ads
            setupRelatedList(postAdapter);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement PostOpenListener leaves host null instead of making
        // attach fail.
        try {
            host = (PostOpenListener) context;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Registered here and removed in onDestroy, so the listener covers the whole fragment
        // instance, not just its view.
        app.notification.PreferenceStore.registerPreferenceListener(requireContext(), prefsListener);

        // Sync starts only on a fresh creation, not when restoring from saved state, and only if
        // the view model already exists.
        if (bundle == null) {
            if (viewModel != null) {
                viewModel.startRelatedSync();
            }
        }
    }

    @Override
    public void onStop() {
        // Sync is started again each time the fragment stops, before the superclass stop.
        if (viewModel != null) {
            viewModel.startRelatedSync();
        }
        super.onStop();
    }

    /**
     * Copies each listed post field into a Bundle under a fixed key. isIFrame becomes a boolean
     * that is true only for 1, so 0 or any other value gives false.
     */
    public android.os.Bundle buildArgs(app.ads.model.MubPostEntry e) {
        android.os.Bundle bundle = new android.os.Bundle();

        bundle.putInt("post_id", e.postId);
        bundle.putString("title", e.title);
        bundle.putString("date", e.date);
        bundle.putLong("date_millis", e.dateMillis);
        bundle.putString("content", e.content);
        bundle.putString("format", e.format);
        bundle.putString("posta", e.posta);
        bundle.putString("thumb", e.thumb);
        bundle.putString("thumbFull", e.thumbFull);
        bundle.putString("videoUrl", e.videoUrl);
        bundle.putString("x_stream_data", e.streamData);
        bundle.putString("url", e.url);
        bundle.putString("tags", e.tags);
        bundle.putBoolean("is_iframe", e.isIFrame == 1);
        return bundle;
    }

    /**
     * Implemented by the hosting context and captured in onAttach. It receives the argument bundle
     * for video posts that are not iframes.
     */
    public interface PostOpenListener {
        void openPostDetail(android.os.Bundle bundle);
    }
}
