/*
 * Screen of posts related to the current video post, built on VideoPostDetailFragment. It copies
 * the post id and tags into a RelatedPostsViewModel, then observes the related-post list and two
 * named work streams for refresh and load more. The list is shown either plainly or wrapped in a
 * MoPub native-ad adapter, and one rectangle banner is picked by AppConfig flags. A tap opens a
 * detail activity chosen by the post's format, or hands the bundle to the callback for a direct
 * iframe video; a long press opens a VideoContextSheet. Ads are released with the view, and the
 * view model cache is cleared on a real destroy.
 */
package app.ui.home.screen;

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
import app.ads.AdHelper;
import app.config.AppConfig;
import app.post.model.RelatedPost;
import app.muv.list.MuvRelatedPostAdapter;
import app.muv.viewmodel.RelatedPostsViewModel;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostIFrameActivity;
import app.ui.entry.detail.VideoPostDetailFragment;

import java.util.EnumSet;
import androidx.lifecycle.ViewModelProvider;

public class RelatedPostsFragment extends VideoPostDetailFragment implements MuvRelatedPostAdapter.MuvRelatedPostActionListener {

    /**
     * Receives a post bundle in place of opening another activity when a tapped iframe video has a
     * direct URL.
     */
    public interface BundleCallback {
        void onBundleReady(Bundle bundle);
    }

    /**
     * Null when the attaching context does not implement BundleCallback, since onAttach swallows
     * the failed cast.
     */
    public BundleCallback listener;
    /**
     * Assigned in onActivityCreated; onDestroy checks it for null because the fragment can be
     * destroyed before that point.
     */
    public RelatedPostsViewModel viewModel;
    public MuvRelatedPostAdapter adapter;
    /**
     * Wraps adapter when native ads are set up without error; it stays null otherwise and is
     * destroyed in onDestroyView.
     */
    public MoPubRecyclerAdapter moPubAdapter;
    public RequestParameters adRequestParameters;
    /**
     * A loadBannerAd call creates at most one of these three banners, and destroyAds releases
     * whichever of them exist.
     */
    public MoPubView moPubBanner;
    public AdView facebookBanner;
    public e.e.b.d.a.h_2 adMobBanner;
    /**
     * Only the Facebook banner is added to this container directly, and destroyAds empties it.
     */
    public RelativeLayout bannerContainer;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it spans the whole fragment
     * lifetime rather than only the view's.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new BannerPreferenceListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a BundleCallback throws ClassCastException here, which is ignored.
        // That leaves listener null, so direct-video taps then fall through to the iframe
        // activity.
        try {
            listener = (BundleCallback) context;
        } catch (Exception ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceStore.registerPreferenceListener(requireContext(), preferenceListener);
        // On a fresh start the view model's cache is cleared; a restore keeps its state.
        if (savedInstanceState == null) {
            new ViewModelProvider(this).get(RelatedPostsViewModel.class).refreshCache();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mark the lifecycle callback as called
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider with the same owner returns the instance whose cache onCreate cleared
        // on a fresh start.
        viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
        // Runs here because the observers bind to getViewLifecycleOwner, which throws when no view
        // exists yet.
        setupViewModel();
    }

    /**
     * Sets postId and postTags on the view model before loading and refreshing, so both calls see
     * the current post. It then binds three observers to the view lifecycle, so they stop when the
     * view is destroyed.
     */
    private void setupViewModel() {
        int id = this.postId;
        String tags = this.tags;
        viewModel.postId = id;
        viewModel.postTags = tags;
        viewModel.loadRelatedPosts();
        viewModel.refresh();

        viewModel.relatedPosts.e(getViewLifecycleOwner(), new FilterSearchObserver(this));
        viewModel.workManager.d("related_muv_post_refresh_work").e(getViewLifecycleOwner(), new ModuleStateObserver(this));
        viewModel.workManager.d("related_muv_post_load_more_work").e(getViewLifecycleOwner(), new LoadingStateObserver(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before loadBannerAd runs, because the Facebook branch adds its banner to this
        // container.
        bannerContainer = view.findViewById(R.id.bannerLayoutRectangle);

        // Show the Twitter container, hide download and EPG containers in related posts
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

        // Unlike the containers above, this view is used without a null check, so the layout has
        // to contain loadMoreButton.
        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new ReloadClickListener2(this));

        // The plain adapter is always built, because onItemClick and onItemLongClick read posts
        // from its differ even when the MoPub adapter wraps it.
        adapter = new MuvRelatedPostAdapter(getActivity(), this);

        loadBannerAd();
        // The native-ad path needs adapter already built, since it wraps it; if that setup throws,
        // it attaches the plain adapter itself.
        if (AppConfig.isShowNativeWpPostDetailYt()) {
            setupNativeAd();
        } else {
            setupRelatedList(adapter);
        }
    }

    /**
     * Tries MoPub first, then Facebook, and otherwise uses the h_2 banner. It returns early when
     * the fragment is detached or being removed, when the rectangle banner is switched off, or
     * when AppUtils says ads cannot be shown. Every exception is swallowed, so a failed banner
     * leaves the screen without one.
     */
    public final void loadBannerAd() {
        try {
            if (!isAdded() || isRemoving() || !AppConfig.isShowBannerRectangleWpPostDetailYt() || !AppUtils.canShowAds(requireActivity())) {
                return;
            }
            Context context = requireContext();
            // requireView needs onViewCreated to have run; the view and the context are captured
            // for the Facebook listener below.
            View rootView = requireView();
            if (AppConfig.isShowMopubBannerRectangleWpPostDetailYt()) {
                moPubBanner = new MoPubView(context);
                String adUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();
                AdHelper.loadMoPubRectangle(context, rootView, moPubBanner, adUnitId);
            } else if (AppConfig.isShowFacebookBannerRectangleWpPostDetailYt()) {
                String adUnitId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
                facebookBanner = new AdView(context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
                // The MoPub and h_2 banners are passed to AdHelper together with the root view
                // instead of being added here.
                if (bannerContainer != null) {
                    bannerContainer.addView(facebookBanner);
                }
                AdView.AdViewLoadConfigBuilder buildLoadAdConfig = facebookBanner.buildLoadAdConfig();
                buildLoadAdConfig.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            // The outer banner container is revealed only after an ad arrives,
                            // with equal top and bottom padding from
                            // banner_rectangle_padding_top_bottom.
                            RelativeLayout relativeLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
                            if (relativeLayout != null) {
                                int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                                relativeLayout.setPadding(0, paddingVertical, 0, paddingVertical);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
                facebookBanner.loadAd(buildLoadAdConfig.build());
            } else {
                adMobBanner = new e.e.b.d.a.h_2(context);
                String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();
                AdHelper.loadRectangleBanner(context, rootView, adMobBanner, adUnitId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps the related-post adapter in a MoPubRecyclerAdapter with server positioning and three
     * renderers, each bound to its own layout and view ids, then attaches it to the list. If any
     * of these steps throws, the plain adapter is attached instead and no ads are requested.
     */
    private void setupNativeAd() {
        Activity activity = getActivity();
        MuvRelatedPostAdapter muvRelatedPostAdapter = adapter;
        try {
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            // No location and empty keywords are sent, and only the five listed assets are
            // requested.
            adRequestParameters = new RequestParameters.Builder().location(null).keywords("").desiredAssets(desiredAssets).build();
            moPubAdapter = new MoPubRecyclerAdapter(activity, muvRelatedPostAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video).textId(R.id.native_ad_body).mediaViewId(R.id.native_ad_media).adIconViewId(R.id.native_ad_icon).adChoicesRelativeLayoutId(R.id.ad_choices_container).advertiserNameId(R.id.native_ad_title).callToActionId(R.id.native_ad_call_to_action).build());
            GooglePlayServicesAdRenderer googlePlayServicesAdRenderer = new GooglePlayServicesAdRenderer(new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video).mediaLayoutId(R.id.native_media_layout).iconImageId(R.id.native_icon_image).titleId(R.id.native_title).textId(R.id.native_text).callToActionId(R.id.native_cta).build());
            MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_static_mopub).titleId(R.id.native_title).textId(R.id.native_text).mainImageId(R.id.native_main_image).iconImageId(R.id.native_icon_image).callToActionId(R.id.native_cta).privacyInformationIconImageId(R.id.native_privacy_information_icon_image).build());
            moPubAdapter.registerAdRenderer(facebookAdRenderer);
            moPubAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
            moPubAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);
            // The list is attached before ads are requested, so ads load into an adapter that is
            // already on screen.
            setupRelatedList(moPubAdapter);
        } catch (Exception exception) {
            setupRelatedList(adapter);
            return;
        }
        // The null branch loads without parameters. A failed ad request is ignored, and the list
        // stays attached without ads.
        try {
            if (moPubAdapter != null) {
                String adUnitId = AppConfig.getMopubNativeIdWpPostDetail();
                if (adRequestParameters != null) {
                    moPubAdapter.loadAds(adUnitId, adRequestParameters);
                } else {
                    moPubAdapter.loadAds(adUnitId);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the tapped post from the plain adapter's differ and picks the target. A video post
     * with isIFrame 1 goes to the callback when its URL is a direct video and a listener exists,
     * and to MuvPostIFrameActivity otherwise. Any other video post goes to MuvPostDetailActivity,
     * and every other format goes to PostDetailActivity. The current activity is then finished, so
     * the new screen replaces it.
     */
    @Override
    public void onItemClick(int position) {
        RelatedPost post = null;
        // A bad position or a missing adapter throws here, which is swallowed and treated like a
        // null post, so the tap does nothing.
        try { post = adapter.differ.a(position); } catch (Exception ignored) {}
        if (post == null || getActivity() == null) {
            return;
        }

        Bundle bundle = createPostBundle(post);
        Intent _intent = new Intent().putExtra("i_bundle", bundle);
        _intent.putExtra("is_go_home", isGoHome);

        Class<?> targetActivity;
        // The format check ignores case, so for example "Video" with isIFrame 1 and a non-direct
        // URL opens MuvPostIFrameActivity.
        if (post.format.equalsIgnoreCase("video")) {
            if (post.isIFrame == 1) {
                if (AppUtils.isDirectVideoUrl(post.videoUrl) && listener != null) {
                    listener.onBundleReady(bundle);
                    return;
                }
                targetActivity = MuvPostIFrameActivity.class;
            } else {
                targetActivity = MuvPostDetailActivity.class;
            }
        } else {
            targetActivity = PostDetailActivity.class;
        }

        _intent.setClass(getActivity(), targetActivity);
        Activity activity = getActivity();
        activity.startActivity(_intent);
        // The same stay animation is used for entering and exiting, and it is applied before
        // finish.
        activity.overridePendingTransition(R.anim.stay, R.anim.stay);
        activity.finish();
    }

    /**
     * Opens a VideoContextSheet for the pressed post as a child of this fragment, built from the
     * same bundle a tap would send. It does nothing when the post cannot be read or there is no
     * activity.
     */
    @Override
    public void onItemLongClick(int position) {
        RelatedPost post = null;
        try { post = adapter.differ.a(position); } catch (Exception ignored) {}
        if (post == null || getActivity() == null) {
            return;
        }
        Bundle bundle = createPostBundle(post);

        VideoContextSheet contextSheet = VideoContextSheet.newInstance(bundle);
        contextSheet.show(getChildFragmentManager(), contextSheet.getTag());
    }

    /**
     * Builds the single bundle format that the tap and long-press paths share, so every
     * destination receives the same keys.
     */
    public final Bundle createPostBundle(RelatedPost post) {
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
        // streamData is stored under x_stream_data rather than its field name, so readers have to
        // use that key.
        bundle.putString("x_stream_data", post.streamData);
        bundle.putString("url", post.url);
        bundle.putString("tags", post.tags);
        // isIFrame is an int on the post, and only the value 1 becomes true; 0 or 2 both become
        // false.
        bundle.putBoolean("is_iframe", post.isIFrame == 1);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the h_2 banner is resumed here and paused in onPause; the MoPub and Facebook
        // banners are not touched by these calls.
        if (adMobBanner != null) {
            adMobBanner.d();
        }
    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.c();
        }
        super.onPause();
    }

    /**
     * Releases the MoPub list adapter and every banner.
     */
    @Override
    public void onDestroyView() {
        if (moPubAdapter != null) {
            // Runs before destroyAds and before super tears the view down.
            moPubAdapter.destroy();
        }
        destroyAds();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PreferenceStore.unregisterPreferenceListener(requireContext(), preferenceListener);
        Activity activity = getActivity();
        // The cache is cleared only on a real destroy, because during a configuration change the
        // view model survives for the recreated fragment. A null activity counts as a real
        // destroy.
        if (viewModel != null && (activity == null || !activity.isChangingConfigurations())) {
            viewModel.refreshCache();
        }
        super.onDestroy();
    }

    /**
     * Releases each banner that exists, empties the container and hides the outer banner area. The
     * Facebook and MoPub fields are set to null, so a repeat call skips them. An exception part
     * way through is swallowed and skips the remaining steps.
     */
    public void destroyAds() {
        try {
            if (adMobBanner != null) {
                adMobBanner.a();
            }
            if (facebookBanner != null) {
                facebookBanner.destroy();
                facebookBanner = null;
            }
            if (moPubBanner != null) {
                moPubBanner.destroy();
                moPubBanner = null;
            }
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
            }
            // onDestroyView calls this before super, so the view is still available; for other
            // callers a null view skips the hide step.
            View rootView = getView();
            if (rootView != null) {
                View bannerLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {}
    }
}
