/*
 * Shows related video posts under a post detail screen, together with native ads in the list and a
 * rectangle banner. onCreate registers a preference listener and, on a fresh start, asks the view
 * model to reload. onViewCreated sets which of the EPG, Twitter and download containers are
 * visible, builds the list adapter, loads the banner and may wrap the adapter in a MoPub ad
 * adapter. onActivityCreated then connects the view model's paged list and two named work states
 * to observers. A click maps the displayed position back through the ad adapter before reading the
 * post, then opens an iframe activity, a premium sheet, the host listener or the article screen.
 */
package app.ui.relatedvideos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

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
import app.ads.AdHelper;
import app.config.AppConfig;
import app.video.entity.CallbackPostItem;
import com.alnetro.app.model.StreamData;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.entry.detail.PremiumFragment;
import app.ui.entry.detail.VideoPostDetailFragment;
import app.ui.listeners2.CallbackPostListAdapter;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.video.YoutubeIFrameActivity;
import app.ui.video.PostDetailBaseActivity;
import app.video.viewmodel.RelatedVideoViewModel;

import java.util.EnumSet;

/**
 * onAttach keeps the host context as selectionListener only when it implements
 * PostSelectionListener. A failed cast is swallowed and leaves the field unchanged.
 */
public class RelatedVideosFragment2 extends VideoPostDetailFragment implements CallbackPostListAdapter.PostActionListener {
    /**
     * Plain post adapter created in onViewCreated. PostListObserver pushes pages into its differ,
     * and getPostAt reads items from it even when adRecyclerAdapter wraps it for display.
     */
    public CallbackPostListAdapter adapter;
    public PostSelectionListener selectionListener;

    /**
     * Implemented by the host, captured in onAttach, to receive the bundle of a non-iframe video
     * post chosen from the list.
     */
    public interface PostSelectionListener {
        void onPostSelected(Bundle args);
    }

    /**
     * Set in onActivityCreated from a fragment-scoped ViewModelProvider, so it is null before
     * then; onDestroy checks for that.
     */
    public RelatedVideoViewModel viewModel;

    /**
     * Registered in onCreate and unregistered in onDestroy with this same instance, so both calls
     * refer to one object.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new FeedBannerPrefListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the same fragment-scoped provider as onCreate, so it returns the instance onCreate
        // already asked to reload rather than a new one.
        viewModel = new ViewModelProvider(this).get(RelatedVideoViewModel.class);
        // Assigned before the load and refresh calls, so the view model holds this post's id and
        // tags when those calls run.
        viewModel.postId = postId;
        viewModel.tags = tags;
        viewModel.loadRelatedPages();
        viewModel.enqueueRelatedRefresh();
        // Observe the related list and the refresh / load-more work states
        viewModel.videoPosts.observe(getViewLifecycleOwner(), new PostListObserver(this));
        // Refresh work and load-more work are observed under separate names, each with its own
        // observer.
        viewModel.workManager.d("related_post_video_refresh_work").observe(getViewLifecycleOwner(), new FeedStateObserver(this));
        viewModel.workManager.d("related_video_post_load_more_work").observe(getViewLifecycleOwner(), new ListStateObserver(this));
    }

    @Override
    public void onDestroyView() {
        // Torn down here together with the banners each time the view is destroyed, since
        // onViewCreated builds a new one for each view.
        if (adRecyclerAdapter != null) {
            adRecyclerAdapter.destroy();
        }
        destroyAds();
        super.onDestroyView();
    }

    /**
     * Wraps adapter to insert native ads when the native-ad setting is on. While it is null,
     * getPostAt uses displayed positions unchanged.
     */
    public MoPubRecyclerAdapter adRecyclerAdapter;
    /**
     * Native ad request asking for title, text, icon, main image and call-to-action assets, passed
     * to loadAds.
     */
    public RequestParameters adRequestParameters;
    /**
     * Created only on the last banner path of loadBannerAd. Its c and d are called from onPause
     * and onResume, and its a from destroyAds.
     */
    public e.e.b.d.a.h_2 admobBannerView;
    /**
     * Each of these two is set only when its network is chosen in loadBannerAd; destroyAds
     * destroys it and clears the field.
     */
    public AdView facebookBannerView;
    public MoPubView mopubBannerView;
    /**
     * Container found in onViewCreated that receives the Facebook banner; destroyAds empties it.
     */
    public RelativeLayout bannerLayout;

    /**
     * Releases whichever banner was created and hides the rectangle container. Any exception is
     * swallowed, so onDestroyView still reaches super.onDestroyView.
     */
    public void destroyAds() {
        try {
            if (admobBannerView != null) {
                admobBannerView.a();
            }
            if (facebookBannerView != null) {
                facebookBannerView.destroy();
                facebookBannerView = null;
            }
            if (mopubBannerView != null) {
                mopubBannerView.destroy();
                mopubBannerView = null;
            }
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
            // Runs from onDestroyView before super, while getView still returns the view, so the
            // container can be found and hidden.
            View root = getView();
            if (root != null) {
                root.findViewById(R.id.bannerRectLayoutContainer).setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * A video with isIFrame 1 opens YoutubeIFrameActivity when its videoUrl is a YouTube URL and
     * VideoPostIFrameActivity otherwise. Any other video shows PremiumFragment or goes to the host
     * listener without starting an activity. A non-video format opens PostDetailActivity. Example:
     * format "VIDEO" with isIFrame 0 and no premium sheet needed calls onPostSelected(args).
     */
    @Override
    public void onItemClick(int position) {
        // A null item or a null getActivity() makes the click a no-op.
        CallbackPostItem item = getPostAt(position);
        if (item == null || getActivity() == null) return;
        Bundle args = createPostBundle(item);
        Intent i = new Intent();
        // The intent carries the whole post bundle under i_bundle plus the go-home flag;
        // openActivity also receives args.
        i.putExtra("i_bundle", args);
        i.putExtra("is_go_home", isGoHome);
        // equalsIgnoreCase means "Video" or "VIDEO" also take the video branch.
        if (item.format.equalsIgnoreCase("video")) {
            if (item.isIFrame == 1) {
                if (AppUtils.isYoutubeUrl(item.videoUrl)) {
                    i.setClass(getActivity(), YoutubeIFrameActivity.class);
                } else {
                    i.setClass(getActivity(), VideoPostIFrameActivity.class);
                }
            } else {
                // The sheet appears only when shouldShowPremiumDialog(args) is true and
                // PreferenceStore.hasPremium is false; otherwise control falls through to
                // onPostSelected.
                if (shouldShowPremiumDialog(args) && !PreferenceStore.hasPremium(getActivity())) {
                    PremiumFragment sheet = PremiumFragment.newInstance(args);
                    sheet.show(getChildFragmentManager(), sheet.getTag());
                    // Returning skips both onPostSelected and openActivity, so only the sheet
                    // appears.
                    return;
                }
                // A non-iframe video stays in the host instead of opening an activity; the intent
                // built above goes unused.
                selectionListener.onPostSelected(args);
                return;
            }
        } else {
            i.setClass(getActivity(), PostDetailActivity.class);
        }
        openActivity(getActivity(), i, args);
    }

    @Override
    public void onItemLongClick(int position) {
        // Uses the same position mapping and bundle as onItemClick, then shows VideoContextSheet.
        // Nothing happens when the item or the activity is missing.
        CallbackPostItem item = getPostAt(position);
        if (item != null && getActivity() != null) {
            Bundle args = createPostBundle(item);
            VideoContextSheet sheet = VideoContextSheet.newInstance(args);
            sheet.show(getChildFragmentManager(), sheet.getTag());
        }
    }

    /**
     * Converts a displayed position that may count inserted native ads back to an index in the
     * plain list, then reads that item through adapter.differ.a. Example: with one ad at position
     * 2, displayed position 3 maps to original 2. If the mapping throws, the displayed position is
     * used unchanged; any other failure, including a null adapter, returns null, which callers
     * treat as no item.
     */
    public final CallbackPostItem getPostAt(int position) {
        try {
            if (adRecyclerAdapter != null) {
                try {
                    position = adRecyclerAdapter.getOriginalPosition(position);
                } catch (Exception ignored) {
                }
            }
            return adapter.differ.a(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Loads at most one rectangle banner, chosen by configuration in the order MoPub, Facebook,
     * then the AdMob unit id. It returns early when the fragment is not added, is being removed,
     * or the config flag or AppUtils.canShowAds rules ads out. Every failure is swallowed and
     * leaves the screen without a banner.
     */
    public final void loadBannerAd() {
        try {
            if (!isAdded() || isRemoving()) return;
            boolean showAd = false;
            if (AppConfig.isShowBannerRectangleWpPostDetail() && AppUtils.canShowAds(requireActivity())) {
                showAd = true;
            }
            if (!showAd) return;

            // Captured once as finals so the Facebook listener, which runs later, uses this
            // context and view.
            final Context _ctx = requireContext();
            final View _root = requireView();
            if (AppConfig.isShowMopubBannerRectangleWpPostDetail()) {
                mopubBannerView = new MoPubView(_ctx);
                String adUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();
                AdHelper.loadMoPubRectangle(_ctx, _root, mopubBannerView, adUnitId);
            } else if (AppConfig.isShowFacebookBannerRectangleWpPostDetail()) {
                String adUnitId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                facebookBannerView = new AdView(_ctx, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
                // Without bannerLayout the Facebook view is still loaded but never attached.
                if (bannerLayout != null)
                    bannerLayout.addView(facebookBannerView);
                AdView.AdViewLoadConfigBuilder config = facebookBannerView.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // In this class the rectangle container is padded and made visible only
                        // here, after a successful Facebook load.
                        try {
                            RelativeLayout container = _root.findViewById(R.id.bannerRectLayoutContainer);
                            if (container != null) {
                                int padding = _ctx.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                container.setPadding(0, padding, 0, padding);
                                container.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                facebookBannerView.loadAd(config.build());
            } else {
                // Used when neither MoPub nor Facebook is enabled; AdHelper receives both the view
                // and the root.
                admobBannerView = new e.e.b.d.a.h_2(_ctx);
                String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();
                AdHelper.loadRectangleBanner(_ctx, _root, admobBannerView, adUnitId);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bannerLayout = view.findViewById(R.id.bannerLayoutRectangle);

        // A stream (iframe, or stream data with a non-empty stream URL) hides download and shows
        // EPG instead of Twitter when an EPG URL exists. A non-stream post with an EPG URL shows
        // EPG and hides download and Twitter. Without an EPG URL, the download-button config
        // chooses between download and Twitter. Example: not iframe, no stream data, download
        // enabled gives download visible and Twitter hidden.
        StreamData streamData = parseStreamData();
        // && binds tighter than ||, so isIframe alone is enough to take the stream branch.
        if (isIframe || streamData != null && !PostDetailBaseActivity.isEmptyStreamUrl(streamData.streamUrl)) {
            LinearLayout container;
            if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
                container = view.findViewById(R.id.epgContainer);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                container = view.findViewById(R.id.twitterContainer);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            } else {
                container = view.findViewById(R.id.twitterContainer);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }
            container = view.findViewById(R.id.downloadContainer);
            if (container != null) {
                container.setVisibility(View.GONE);
            }
        } else {
            LinearLayout twitterContainer = view.findViewById(R.id.twitterContainer);
            if (twitterContainer != null) {
                twitterContainer.setVisibility(View.GONE);
            }
            LinearLayout container;
            if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
                container = view.findViewById(R.id.epgContainer);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
                container = view.findViewById(R.id.downloadContainer);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            } else {
                container = view.findViewById(R.id.downloadContainer);
                if (AppConfig.isShowDownloadButton()) {
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                    }
                    if (twitterContainer != null) {
                        twitterContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (twitterContainer != null) {
                        twitterContainer.setVisibility(View.VISIBLE);
                    }
                    if (container != null) {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
        loadMoreButton.setOnClickListener(new FeedRetryClickListener(this));
        // A new adapter is made for each view. PostListObserver reads this field at each emission,
        // so later pages reach the current adapter.
        adapter = new CallbackPostListAdapter(getActivity(), this);
        loadBannerAd();
        // Without native ads the plain adapter is shown directly; otherwise it is wrapped and
        // MoPub server positioning decides where ads go.
        if (!AppConfig.isShowNativeWpPostDetail()) {
            setupRelatedList(adapter);
        } else {
            FragmentActivity ctx = getActivity();
            CallbackPostListAdapter originalAdapter = adapter;
            try {
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
                adRequestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(desiredAssets)
                        .build();
                adRecyclerAdapter = new MoPubRecyclerAdapter(ctx, originalAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());

                final GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(
                        new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .build());

                final MoPubStaticNativeAdRenderer moPubStaticAdRenderer = new MoPubStaticNativeAdRenderer(
                        new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build());

                // All three renderers are registered so the ad adapter has a matching layout for a
                // Facebook, Google Play Services or MoPub static ad.
                adRecyclerAdapter.registerAdRenderer(facebookAdRenderer);
                adRecyclerAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
                adRecyclerAdapter.registerAdRenderer(moPubStaticAdRenderer);

                setupRelatedList(adRecyclerAdapter);
            } catch (Exception e) {
                // Any failure while building the ad adapter falls back to the plain list and
                // returns before loadAds is reached.
                setupRelatedList(adapter);
                return;
            }
            try {
                // Ads are requested only after the wrapped adapter has been handed to the list.
                // Load errors are swallowed and the list stays without ads.
                if (adRecyclerAdapter != null) {
                    String unitId = AppConfig.getMopubNativeIdWpPostDetail();
                    if (adRequestParameters != null) {
                        adRecyclerAdapter.loadAds(unitId, adRequestParameters);
                    } else {
                        adRecyclerAdapter.loadAds(unitId);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onPause() {
        // The last-path banner's c runs before super.onPause, mirroring d after super.onResume
        // below.
        if (admobBannerView != null) {
            admobBannerView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBannerView != null) {
            admobBannerView.d();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(requireContext(), preferenceListener);
        // A null savedInstanceState means a fresh creation, so reloadVideos runs then and
        // recreations skip it.
        if (savedInstanceState == null) {
            new ViewModelProvider(this).get(RelatedVideoViewModel.class).reloadVideos();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A ClassCastException is swallowed when the host does not implement
            // PostSelectionListener.
            selectionListener = (PostSelectionListener) context;
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the item's fields into the Bundle used for intents, sheets and onPostSelected.
     * is_iframe is true only when isIFrame equals 1, so 2 gives false, and streamData travels
     * under x_stream_data.
     */
    public Bundle createPostBundle(CallbackPostItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", item.postId);
        bundle.putString("title", item.title);
        bundle.putString("date", item.date);
        bundle.putLong("date_millis", item.dateMillis);
        bundle.putString("content", item.content);
        bundle.putString("format", item.format);
        bundle.putString("posta", item.posta);
        bundle.putString("thumb", item.thumb);
        bundle.putString("thumbFull", item.thumbFull);
        bundle.putString("videoUrl", item.videoUrl);
        bundle.putString("x_stream_data", item.streamData);
        bundle.putString("url", item.url);
        bundle.putString("tags", item.tags);
        bundle.putBoolean("is_iframe", item.isIFrame == 1);
        return bundle;
    }

    @Override
    public void onDestroy() {
        PreferenceStore.unregisterPreferenceListener(requireContext(), preferenceListener);
        // Reloads when the fragment is destroyed for good, meaning there is no activity or the
        // activity is not changing configuration. During rotation the retained view model keeps
        // its data.
        if (viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            viewModel.reloadVideos();
        }
        super.onDestroy();
    }

}
