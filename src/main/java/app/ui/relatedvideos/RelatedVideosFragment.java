/*
 * Shows a post's related videos, surrounded by banner and native ads. When first created it calls
 * reloadVideos on a fragment-scoped RelatedVideoViewModel. Once the view exists it binds the
 * layout rows, requests one rectangle banner through loadAds, and wraps CallbackPostListAdapter in
 * a MoPubRecyclerAdapter when native ads are enabled. After the activity is created it gives
 * postId and tags to the same view model and attaches observers. A tap opens a player or a detail
 * activity chosen from the item's format, a long press opens a VideoContextSheet, and the ad
 * objects are paused, resumed and destroyed in step with the fragment lifecycle.
 */
package app.ui.relatedvideos;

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
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.video.VideoPostIFrameActivity;

import java.util.EnumSet;

import app.config.AppConfig;
import app.ads.AdHelper;
import app.video.entity.CallbackPostItem;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.ui.listeners2.CallbackPostListAdapter;
import app.ui.entry.detail.VideoPostDetailFragment;
import app.video.viewmodel.RelatedVideoViewModel;
import androidx.lifecycle.ViewModelProvider;
import e.e.b.d.a.h_2;
import e.e.b.d.a.j_2;

public class RelatedVideosFragment extends VideoPostDetailFragment implements CallbackPostListAdapter.PostActionListener {
    /**
     * The listener is kept in a field so that onDestroy unregisters the very instance that
     * onCreate registered.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new HomeBannerPrefListener(this);
    /**
     * Built in onViewCreated on the native-ad path, then passed to recyclerAdapter.loadAds when it
     * is non-null.
     */
    public RequestParameters requestParameters;
    public RelatedVideoViewModel viewModel;
    public CallbackPostListAdapter listAdapter;
    /**
     * The host activity, set in onAttach only if it implements PlayerListener. onItemClick uses it
     * for direct video URLs.
     */
    public PlayerListener playerListener;
    /**
     * Each loadAds call creates at most one of mopubView, facebookAdView and admobView, and
     * destroyAds releases whichever of them exists.
     */
    public MoPubView mopubView;
    public AdView facebookAdView;
    public h_2 admobView;
    public RelativeLayout bannerLayout;
    /**
     * Set only on the native-ad path. It wraps listAdapter and is destroyed in onDestroyView.
     */
    public MoPubRecyclerAdapter recyclerAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProvider(this) returns the instance held for this fragment, so this is the same
        // model onCreate called reloadVideos on. That instance survives configuration changes.
        // postId and tags are copied onto it before loadRelatedPages and enqueueRelatedRefresh
        // run.
        RelatedVideoViewModel vm = new ViewModelProvider(this).get(RelatedVideoViewModel.class);
        this.viewModel = vm;

        vm.postId = this.postId;
        vm.tags = this.tags;
        vm.loadRelatedPages();

        this.viewModel.enqueueRelatedRefresh();

        RelatedVideoViewModel myVm = this.viewModel;

        // The view's lifecycle owner exists here because onActivityCreated follows onViewCreated.
        // The refresh work and the load-more work each get their own observer, selected by the
        // work name string passed to d.
        myVm.videoPosts.e(this.getViewLifecycleOwner(), new HomeResultObserver(this));
        myVm.workManager.d("related_post_video_refresh_work").e(this.getViewLifecycleOwner(), new HomeStateObserver(this));
        myVm.workManager.d("related_video_post_load_more_work").e(this.getViewLifecycleOwner(), new HomeToggleStateObserver(this));
    }

    @Override
    public void onDestroyView() {
        // The native-ad adapter is released first, then the banners.
        MoPubRecyclerAdapter moPubRecyclerAdapter = this.recyclerAdapter;

        if (moPubRecyclerAdapter != null) {
            moPubRecyclerAdapter.destroy();
        }

        // destroyAds runs before super.onDestroyView, while getView still returns the view whose
        // banner container it hides.
        this.destroyAds();

        super.onDestroyView();
    }

    /**
     * Releases the banners in the order AdMob, Facebook, MoPub, empties bannerLayout, and hides
     * bannerRectLayoutContainer. The Facebook and MoPub fields are nulled after destroy, so a
     * repeated call skips them. The whole body shares one try block, so an exception at any step
     * skips every step after it.
     */
    public void destroyAds() {
        try {
            j_2 bannerAdController = this.admobView;

            if (bannerAdController != null) {
                bannerAdController.a();
            }

            AdView fbAdView = this.facebookAdView;

            if (fbAdView != null) {
                fbAdView.destroy();
                this.facebookAdView = null;
            }

            MoPubView moPubView = this.mopubView;

            if (moPubView != null) {
                moPubView.destroy();
                this.mopubView = null;
            }

            RelativeLayout relativeLayout = this.bannerLayout;

            if (relativeLayout != null) {
                relativeLayout.removeAllViews();
            }

            // When getView returns null, only the ad objects are released and there is no
            // container to hide.
            View view = this.getView();

            if (view != null) {
                View adContainer = view.findViewById(R.id.bannerRectLayoutContainer);
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Opens the tapped post; the format comparison ignores case. With format "Video", isIFrame 1
     * and a URL that isDirectVideoUrl accepts, it calls openPlayer and returns. The same case with
     * any other URL opens VideoPostIFrameActivity. With format "video" and isIFrame 0, it opens
     * VideoPostDetailActivity. Any other format opens PostDetailActivity.
     */
    @Override
    public void onItemClick(int pos) {
        CallbackPostItem item = null;

        // If the lookup at pos throws, item stays null and the tap is ignored below.
        try {
            item = this.listAdapter.differ.a(pos);
        } catch (Exception ignore) {
            // nothing
        }

        if (item == null || this.getActivity() == null)
            return;

        Bundle bundle = this.buildArguments(item);

        Intent intent = new Intent();
        // All post fields travel together as one bundle under "i_bundle", and is_go_home is sent
        // as a separate extra.
        intent.putExtra("i_bundle", bundle);

        intent.putExtra("is_go_home", this.isGoHome);

        Context context;
        Class<?> clazz;

        if (item.format.equalsIgnoreCase("video")) {
            if (item.isIFrame == 1) {
                boolean directUrl = AppUtils.isDirectVideoUrl(item.videoUrl);

                if (directUrl) {
                    this.playerListener.openPlayer(bundle);
                    return;
                }

                context = this.getActivity();
                clazz = VideoPostIFrameActivity.class;
            } else {
                context = this.getActivity();
                clazz = VideoPostDetailActivity.class;
            }
        } else {
            context = this.getActivity();
            clazz = PostDetailActivity.class;
        }

        intent.setClass(context, clazz);

        Activity activity = this.getActivity();
        activity.startActivity(intent);
        // The transition override follows startActivity directly so it applies to this switch,
        // with R.anim.stay used for both enter and exit. The current activity then finishes, so
        // going back does not return here.
        activity.overridePendingTransition(R.anim.stay, R.anim.stay);
        activity.finish();
    }

    /**
     * Creates at most one rectangle banner, checked in order MoPub, Facebook, AdMob. It needs isAdded()
     * true, m false, the banner enabled in config and a network.
     */
    public final void loadAds() {
        try {
            if (this.isAdded() && !this.isRemoving()) {
                boolean isBannerShow = false;
                // Both the banner flag and a connected network are required. If either fails, no
                // banner object is created.
                if (AppConfig.isShowBannerRectangleWpPostDetailYt()) {
                    if (app.notification.HttpClientFactory.isNetworkConnected(this.requireActivity()))
                        isBannerShow = true;
                }

                if (isBannerShow) {
                    // requireContext and requireView throw when the fragment lacks a context or a
                    // view, and the outer catch then drops the banner request.
                    Context context = this.requireContext();

                    final View rootView = this.requireView();

                    if (AppConfig.isShowMopubBannerRectangleWpPostDetailYt()) {
                        this.mopubView = new MoPubView(context);

                        String adUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();

                        AdHelper.loadMoPubRectangle(context, rootView, this.mopubView, adUnitId);
                    } else if (AppConfig.isShowFacebookBannerRectangleWpPostDetailYt()) {
                        String adUnitId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                        AdView adView = this.facebookAdView = new AdView(context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);

                        RelativeLayout relativeLayout = this.bannerLayout;

                        // When bannerLayout is null, the Facebook view is still loaded but has no
                        // parent, so it is never displayed.
                        if (relativeLayout != null) {
                            relativeLayout.addView(adView);
                        }

                        AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig();

                        // The container changes only in onAdLoaded, which gives it
                        // banner_rectangle_padding_top_bottom above and below and makes it
                        // visible. onError leaves it untouched, so a failed Facebook load shows
                        // nothing.
                        AbstractAdListener adListener = new AbstractAdListener() {
                            @Override
                            public void onAdLoaded(Ad ad) {
                                try {
                                    RelativeLayout adContainer = rootView.findViewById(R.id.bannerRectLayoutContainer);

                                    if (adContainer != null) {
                                        final int padding = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);

                                        adContainer.setPadding(0, padding, 0, padding);
                                        adContainer.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ignore) {
                                    // nothing
                                }
                            }

                            @Override
                            public void onError(Ad ad, AdError error) {
                                // nothing
                            }
                        };

                        builder.withAdListener(adListener);

                        adView.loadAd(builder.build());
                    } else {
                        // AdMob is the fallback: it is used whenever the banner is allowed and
                        // neither the MoPub flag nor the Facebook flag is set.
                        this.admobView = new h_2(context);

                        String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();

                        AdHelper.loadRectangleBanner(context, rootView, this.admobView, adUnitId);
                    }
                }
            }
        } catch (Exception ignore) {
            // nothing
        }
    }

    /**
     * A long press opens a VideoContextSheet built from the same arguments a tap would send, and
     * shows it in this fragment's child fragment manager.
     */
    @Override
    public void onItemLongClick(int pos) {
        CallbackPostItem item = null;

        try {
            item = this.listAdapter.differ.a(pos);
        } catch (Exception ignore) {
            // nothing
        }

        if (item == null || this.getActivity() == null)
            return;

        Bundle arguments = this.buildArguments(item);

        VideoContextSheet fragment = VideoContextSheet.newInstance(arguments);

        fragment.show(this.getChildFragmentManager(), fragment.getTag());
    }

    @Override
    public void onPause() {
        // c runs before super.onPause, and onResume calls d only after super.onResume. Both calls
        // are skipped when no AdMob banner was created.
        j_2 bannerAdController = this.admobView;

        if (bannerAdController != null) {
            bannerAdController.c();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        j_2 bannerAdController = this.admobView;

        if (bannerAdController != null) {
            bannerAdController.d();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bannerLayout must be looked up before loadAds runs, because the Facebook branch adds its
        // AdView to it.
        this.bannerLayout = view.findViewById(R.id.bannerLayoutRectangle);

        // Each optional row is null-checked, so a layout without it still works. This screen shows
        // the Twitter row and hides the download and EPG rows.
        LinearLayout twitterContainer = view.findViewById(R.id.twitterContainer);

        if (twitterContainer != null) {
            twitterContainer.setVisibility(View.VISIBLE);
        }

        LinearLayout downloadContainer = view.findViewById(R.id.downloadContainer);

        if (downloadContainer != null) {
            downloadContainer.setVisibility(View.GONE);
        }

        LinearLayout epgContainer = view.findViewById(R.id.epgContainer);

        if (epgContainer != null) {
            epgContainer.setVisibility(View.GONE);
        }

        this.loadMoreButton = view.findViewById(R.id.loadMoreButton);

        this.loadMoreButton.setOnClickListener(new BannerRefreshClickListener(this));

        // listAdapter must exist before the native block, which either wraps it or shows it
        // directly.
        this.listAdapter = new CallbackPostListAdapter(this.getActivity(), this);

        // loadAds catches its own exceptions, so a banner failure does not stop the list setup
        // below.
        this.loadAds();

        // With native ads off, the plain listAdapter is shown. With them on, MoPubRecyclerAdapter
        // wraps it and inserts ads at positions given by MoPub's server positioning.
        if (AppConfig.isShowNativeWpPostDetailYt()) {
            Activity activity = this.getActivity();

            CallbackPostListAdapter adapter = this.listAdapter;

            try {
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet
                        .of(RequestParameters.NativeAdAsset.TITLE,
                                RequestParameters.NativeAdAsset.TEXT,
                                RequestParameters.NativeAdAsset.ICON_IMAGE,
                                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

                // Asks only for the title, text, icon, main image and call-to-action assets, with
                // no location.
                this.requestParameters = new RequestParameters.Builder().location(null).keywords("").desiredAssets(desiredAssets).build();

                this.recyclerAdapter = new MoPubRecyclerAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                // Each ad network gets its own renderer and item layout, and every view id named
                // in a binder has to exist in that binder's layout.
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());

                GooglePlayServicesAdRenderer adMobAdRenderer = new GooglePlayServicesAdRenderer(
                        new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .build());

                MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(
                        new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build());

                this.recyclerAdapter.registerAdRenderer(facebookAdRenderer);
                this.recyclerAdapter.registerAdRenderer(adMobAdRenderer);
                this.recyclerAdapter.registerAdRenderer(moPubAdRenderer);

                // If any setup step throws, the list falls back to the plain listAdapter and
                // returns before any native ads are requested. recyclerAdapter may already be set
                // at that point, and onDestroyView still destroys it.
                this.setupRelatedList(this.recyclerAdapter);
            } catch (Exception ignored) {
                this.setupRelatedList(adapter);
                return;
            }

            // Native ads are requested only after the wrapper is attached to the list. Errors here
            // are ignored and leave the list as it was set up.
            try {
                if (this.recyclerAdapter != null) {
                    String unitId = AppConfig.getMopubNativeIdWpPostDetail();

                    RequestParameters requestParameters = this.requestParameters;

                    if (requestParameters != null) {
                        this.recyclerAdapter.loadAds(unitId, requestParameters);
                    } else {
                        this.recyclerAdapter.loadAds(unitId);
                    }
                }
            } catch (Exception ignored) {
                // nothing
            }
        } else {
            this.setupRelatedList(this.listAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement PlayerListener makes this cast throw. The exception
            // is swallowed, and playerListener keeps its previous value.
            this.playerListener = (PlayerListener) context;
        } catch (Exception ignore) {
            // nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, which spans the fragment's whole life
        // rather than its view's.
        PreferenceStore.registerPreferenceListener(this.requireContext(), this.prefsListener);

        // reloadVideos runs only on a first creation, and not when the fragment is restored with
        // saved state.
        if (savedInstanceState == null) {
            new ViewModelProvider(this).get(RelatedVideoViewModel.class).reloadVideos();
        }
    }

    @Override
    public void onDestroy() {
        PreferenceStore.unregisterPreferenceListener(this.requireContext(), this.prefsListener);
        // The reload is skipped during a configuration change and runs otherwise, including when
        // the activity is already gone. viewModel stays null if onActivityCreated never ran.
        if (this.viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
            this.viewModel.reloadVideos();
        }

        super.onDestroy();
    }

    /**
     * Copies the item into one Bundle used by both tap and long press. Two keys differ from the
     * field names: streamData goes under "x_stream_data", and isIFrame becomes the boolean
     * "is_iframe". The "post_id" key matches the one FavoriteLoadRunnable reads.
     */
    public Bundle buildArguments(CallbackPostItem item) {
        Bundle arguments = new Bundle();
        arguments.putInt("post_id", item.postId);
        arguments.putString("title", item.title);
        arguments.putString("date", item.date);
        arguments.putLong("date_millis", item.dateMillis);
        arguments.putString("content", item.content);
        arguments.putString("format", item.format);
        arguments.putString("posta", item.posta);
        arguments.putString("thumb", item.thumb);
        arguments.putString("thumbFull", item.thumbFull);
        arguments.putString("videoUrl", item.videoUrl);
        arguments.putString("x_stream_data", item.streamData);
        arguments.putString("url", item.url);
        arguments.putString("tags", item.tags);
        // "is_iframe" is true only when isIFrame is 1; a value of 0, 2 or anything else gives
        // false.
        arguments.putBoolean("is_iframe", item.isIFrame == 1);
        return arguments;
    }

    /**
     * Implemented by the host activity. openPlayer receives the same bundle a detail activity
     * would get.
     */
    public interface PlayerListener {
        void openPlayer(Bundle bundle);
    }
}
