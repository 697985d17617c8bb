/*
 * Shows related posts on a post detail screen, with a rectangle banner ad above them and, when
 * enabled, MoPub native ads mixed into the list. When the activity is created, a
 * RelatedPostsViewModel receives the post id and tags, its load and refresh calls run, and
 * observers are attached to its paged list and to two named work streams. A click opens the
 * matching detail activity or hands playback to the host. A long click opens a
 * VideoContextFragment. Both build their bundle with createPostBundle. A preference listener,
 * registered in onCreate and removed in onDestroy, destroys the ads or schedules a reload.
 */
package app.ui.entry.detail;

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
import app.ads.model.MubPostEntry;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.WpPostIFrameActivity;
import app.ui.video.list.VideoPostAdapter;
import app.wp.related.RelatedPostsViewModel;

import java.util.EnumSet;
import java.util.Set;
import androidx.lifecycle.ViewModelProvider;

public class RelatedPostsFragment extends VideoPostDetailFragment
    implements VideoPostAdapter.OnVideoItemClickListener {
  /**
   * Holder for the Facebook banner view, found in onViewCreated. It is null before that, and
   * destroyAds empties it.
   */
  public RelativeLayout bannerContainer;
  /**
   * Fallback banner, created in loadBannerAd only when neither the MoPub nor the Facebook
   * rectangle is enabled. onPause and onResume call its c() and d().
   */
  public e.e.b.d.a.h_2 adMobView;
  /**
   * Each loadBannerAd call creates at most one of the three banner views, because every branch
   * returns. destroyAds nulls this field and mopubView after destroying them.
   */
  public AdView facebookAdView;
  public MoPubView mopubView;

  /**
   * Used by onItemClick for iframe video posts whose URL AppUtils.isDirectVideoUrl accepts. These
   * get the post bundle here instead of starting a new activity.
   */
  public interface OnPlayRequestListener {
    void onPlayRequested(Bundle bundle);
  }

  /**
   * Set in onAttach only when the host context implements OnPlayRequestListener. Otherwise the
   * cast exception is swallowed and the field stays null.
   */
  public OnPlayRequestListener playListener;

  /**
   * Wraps postAdapter to insert native ads. It is null unless native ads are enabled, and
   * onDestroyView destroys it.
   */
  public MoPubRecyclerAdapter recyclerAdapter;
  /**
   * When this is null, loadAds is called with only the ad unit id.
   */
  public RequestParameters adRequestParameters;

  /**
   * Null until onActivityCreated, which is why onDestroy checks it before use.
   */
  public RelatedPostsViewModel viewModel;
  /**
   * Created in onViewCreated. The click handlers pass the clicked position to its differ's a().
   */
  public VideoPostAdapter postAdapter;

  /**
   * A final field, so the instance registered in S is the same one unregistered in onDestroy; a new
   * instance would never be removed.
   */
  public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = new ToggleBannerPrefListener(this);

  /**
   * The postId and tags come from the base class and are copied into the view model before
   * loadRelatedPages and enqueueRefresh are called. The view lifecycle owner is then passed with
   * PlaybackObserver to the paged list. It is also passed with WorkStatusObserver and
   * RelatedStateObserver to the workManager entries named "related_wp_post_refresh_work" and
   * "related_wp_post_load_more_work".
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    this.viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
    this.viewModel.postId = this.postId;
    this.viewModel.postTags = this.tags;
    this.viewModel.loadRelatedPages();
    this.viewModel.enqueueRefresh();

    this.viewModel.pagedList.e(this.getViewLifecycleOwner(), new PlaybackObserver(this));
    this.viewModel.workManager
        .d("related_wp_post_refresh_work")
        .e(this.getViewLifecycleOwner(), new WorkStatusObserver(this));
    this.viewModel.workManager
        .d("related_wp_post_load_more_work")
        .e(this.getViewLifecycleOwner(), new RelatedStateObserver(this));

  }

  /**
   * Releases the native ad adapter and every banner before the base implementation runs.
   */
  @Override
  public void onDestroyView() {
    if (this.recyclerAdapter != null) this.recyclerAdapter.destroy();

    this.destroyAds();

    super.onDestroyView();
  }

  /**
   * Tears down each banner that loadBannerAd may have created, empties the banner holder and hides
   * the rectangle container. Any Exception is swallowed. It runs from onDestroyView, and also
   * while the view is still shown, when the temporary-hide preference is set.
   */
  public void destroyAds() {
    try {
      if (this.adMobView != null) this.adMobView.a();

      if (this.facebookAdView != null) {
        this.facebookAdView.destroy();
        this.facebookAdView = null;
      }

      if (this.mopubView != null) {
        this.mopubView.destroy();
        this.mopubView = null;
      }

      if (this.bannerContainer != null) this.bannerContainer.removeAllViews();

      // getView() is null once the view is gone, so the container is hidden only while a view
      // exists.
      if (getView() != null) {
        getView().findViewById(R.id.bannerRectLayoutContainer).setVisibility(View.GONE);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Routing works like this: a format other than video opens PostDetailActivity, and a video
   * without the iframe flag opens WpPostDetailActivity. An iframe video with a direct video URL
   * goes to playListener, and any other iframe video opens WpPostIFrameActivity. The activity
   * routes carry the bundle under "i_bundle" together with is_go_home.
   */
  @Override
  public void onItemClick(int position) {
    MubPostEntry entry = null;

    try {
      // Any exception from the lookup is swallowed and leaves entry null, so the click is ignored.
      entry = this.postAdapter.differ.a(position);
    } catch (Exception ignored) {
    }

    if (entry == null) return;
    if (this.getActivity() == null) return;

    // The bundle is built before branching because both the playback route and the activity routes
    // use it.
    final Bundle bundle = this.createPostBundle(entry);
    final Intent intent = new Intent().putExtra("i_bundle", bundle);
    intent.putExtra("is_go_home", this.isGoHome);

    final Activity activity = this.getActivity();

    // Because equalsIgnoreCase is used, "Video" and "VIDEO" also match. isIFrame is an int, and
    // only the value 1 takes the iframe branch, so 0 or 2 open WpPostDetailActivity.
    if (entry.format.equalsIgnoreCase("video")) {
      if (entry.isIFrame == 1) {
        if (AppUtils.isDirectVideoUrl(entry.videoUrl)) {
          this.playListener.onPlayRequested(bundle);
          return;
        } else {
          intent.setClass(activity, WpPostIFrameActivity.class);
        }
      } else {
        intent.setClass(activity, WpPostDetailActivity.class);
      }
    } else {
      intent.setClass(activity, PostDetailActivity.class);
    }

    activity.startActivity(intent);
    // The current activity is finished after the launch, so the new detail screen replaces it
    // instead of stacking on top.
    activity.overridePendingTransition(R.anim.stay, R.anim.stay);
    activity.finish();
  }

  /**
   * Loads one rectangle banner, checking the config in the order MoPub, then Facebook, then the
   * fallback. It does nothing unless the fragment is added, is not being removed, has the
   * post-detail rectangle enabled and passes AppUtils.canShowAds. Any Exception is swallowed,
   * leaving the screen without a banner.
   */
  public final void loadBannerAd() {
    try {
      if (!this.isAdded() || this.isRemoving() == true || !AppConfig.isShowBannerRectangleWpPostDetail() || !AppUtils.canShowAds(requireActivity()))
        return;

      final Context context = this.requireContext();
      final View view = this.requireView();

      if (AppConfig.isShowMopubBannerRectangleWpPostDetail()) {
        // The view is kept in mopubView so that destroyAds can release it. The fragment's root
        // view goes to AdHelper with it.
        this.mopubView = new MoPubView(context);
        final String adUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();
        AdHelper.loadMoPubRectangle(
            context,
            view,
            this.mopubView,
            adUnitId
        );
        return;
      }

      if (AppConfig.isShowFacebookBannerRectangleWpPostDetail()) {
        final String placementId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
        this.facebookAdView = new AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250);
        // The view is attached before loading, but the container becomes visible only in
        // onAdLoaded below.
        if (this.bannerContainer != null) this.bannerContainer.addView(this.facebookAdView);


        AdView.AdViewLoadConfigBuilder builder = this.facebookAdView
            .buildLoadAdConfig()
            .withAdListener(new AbstractAdListener() {
              @Override
              public void onError(Ad ad, AdError adError) {
              }

              @Override
              public void onAdLoaded(Ad ad) {

                try {
                  final RelativeLayout bannerLayout = view.findViewById(R.id.bannerRectLayoutContainer);
                  if (bannerLayout != null) {
                    int padding = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
                    bannerLayout.setPadding(0, padding, 0, padding);
                    // The container is revealed only on success, padded above and below by
                    // banner_rectangle_padding_top_bottom.
                    bannerLayout.setVisibility(View.VISIBLE);
                  }
                } catch (Exception ignored) {
                }

              }
            });

        this.facebookAdView.loadAd(builder.build());

        return;
      }

      // Fall back to the default banner view
      this.adMobView = new e.e.b.d.a.h_2(context);
      final String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();

      AdHelper.loadRectangleBanner(
          context,
          view,
          this.adMobView,
          adUnitId
      );

    } catch (Exception ignored) {
    }
  }

  /**
   * Looks up the entry the same way onItemClick does, then shows a VideoContextFragment dialog
   * with the post bundle as its arguments. The current activity stays open.
   */
  @Override
  public void onItemLongClick(int position) {
    MubPostEntry entry = null;

    try {
      entry = this.postAdapter.differ.a(position);
    } catch (Exception ignored) {
    }

    if (entry == null) return;
    if (this.getActivity() == null) return;

    final Bundle bundle = this.createPostBundle(entry);
    final VideoContextFragment fragment = new VideoContextFragment();

    fragment.setArguments(bundle);
    fragment.show(this.getChildFragmentManager(), fragment.getTag());
  }

  /**
   * The pause is forwarded to the fallback banner before the base class runs. The Facebook and
   * MoPub views get no call here.
   */
  @Override
  public void onPause() {
    if (this.adMobView != null) this.adMobView.c();
    super.onPause();
  }

  /**
   * The resume is forwarded after the base class, the reverse of the order in onPause.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (this.adMobView != null) this.adMobView.d();
  }

  /**
   * Finds the banner holder, shows the twitter container and hides the download and EPG
   * containers, wires the load-more button, creates postAdapter and requests the banner. The
   * related list is then attached either directly or inside a native ad adapter.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    this.bannerContainer = view.findViewById(R.id.bannerLayoutRectangle);
    final LinearLayout twitterLayout = view.findViewById(R.id.twitterContainer);
    if (twitterLayout != null) {
      twitterLayout.setVisibility(View.VISIBLE);
    }

    final LinearLayout downloadFileLayout = view.findViewById(R.id.downloadContainer);
    if (downloadFileLayout != null) {
      downloadFileLayout.setVisibility(View.GONE);
    }

    final LinearLayout epgLayout = view.findViewById(R.id.epgContainer);
    if (epgLayout != null) {
      epgLayout.setVisibility(View.GONE);
    }

    // Unlike the three layouts above, this lookup has no null check, so the layout must contain
    // loadMoreButton.
    this.loadMoreButton = view.findViewById(R.id.loadMoreButton);
    this.loadMoreButton.setOnClickListener(new ActionClickListener(this));

    this.postAdapter = new VideoPostAdapter(this.getActivity(), this);

//    Show Banner
    this.loadBannerAd();

    if (!AppConfig.isShowNativeWpPostDetail()) {
      this.setupRelatedList(this.postAdapter);
      return;
    }

    final Activity activity = this.getActivity();
    final VideoPostAdapter adapter = this.postAdapter;

    try {
      // Only the title, text, icon, main image and call-to-action assets are requested. The
      // location is null.
      final Set<RequestParameters.NativeAdAsset>
          desiredAssets
          = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
          RequestParameters.NativeAdAsset.TEXT,
          RequestParameters.NativeAdAsset.ICON_IMAGE,
          RequestParameters.NativeAdAsset.MAIN_IMAGE,
          RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);

      this.adRequestParameters = new RequestParameters.Builder()
          .location(null)
          .keywords("")
          .desiredAssets(desiredAssets)
          .build();

      // MoPubServerPositioning takes the ad positions from the server instead of fixing them here.
      this.recyclerAdapter
          = new MoPubRecyclerAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

      final FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(
          new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
              .textId(R.id.native_ad_body)
              .mediaViewId(R.id.native_ad_media)
              .adIconViewId(R.id.native_ad_icon)
              .adChoicesRelativeLayoutId(R.id.ad_choices_container)
              .advertiserNameId(R.id.native_ad_title)
              .callToActionId(R.id.native_ad_call_to_action)
              .build()
      );

      final GooglePlayServicesAdRenderer googleAdRenderer
          = new GooglePlayServicesAdRenderer(
          new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
              .mediaLayoutId(R.id.native_media_layout)
              .iconImageId(R.id.native_icon_image)
              .titleId(R.id.native_title)
              .textId(R.id.native_text)
              .callToActionId(R.id.native_cta)
              .build()
      );

      final MoPubStaticNativeAdRenderer moPubAdRenderer =
          new MoPubStaticNativeAdRenderer(
              new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                  .titleId(R.id.native_title)
                  .textId(R.id.native_text)
                  .mainImageId(R.id.native_main_image)
                  .iconImageId(R.id.native_icon_image)
                  .callToActionId(R.id.native_cta)
                  .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                  .build()
          );

      // All three renderers are registered before the adapter is handed to setupRelatedList and
      // before loadAds runs.
      this.recyclerAdapter.registerAdRenderer(facebookAdRenderer);
      this.recyclerAdapter.registerAdRenderer(googleAdRenderer);
      this.recyclerAdapter.registerAdRenderer(moPubAdRenderer);

      this.setupRelatedList(this.recyclerAdapter);
    } catch (Exception e) {
      this.setupRelatedList(this.postAdapter);
      return;
    }

    // Ad loading sits in its own try, so a loadAds failure is swallowed without undoing the list
    // already attached.
    try {
      if (this.recyclerAdapter != null) {
        final String adUnitId = AppConfig.getMopubNativeIdWpPostDetail();

        if (this.adRequestParameters != null) {
          this.recyclerAdapter.loadAds(adUnitId, this.adRequestParameters);
        } else {
          this.recyclerAdapter.loadAds(adUnitId);
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * If the host does not implement OnPlayRequestListener, the failed cast is swallowed.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      this.playListener = (OnPlayRequestListener) context;
    } catch (Exception ignored) {
    }
  }

  /**
   * Registers prefListener for the fragment's whole lifetime. On a fresh start it also calls
   * startRelatedSync on the provider's RelatedPostsViewModel, the same scoped instance that
   * onActivityCreated obtains later.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PreferenceStore.registerPreferenceListener(this.requireContext(), this.prefListener);

    // Skipped when restoring saved state.
    if (savedInstanceState == null) {
      new ViewModelProvider(this).get(RelatedPostsViewModel.class).startRelatedSync();
    }
  }

  /**
   * Removes the listener added in onCreate. It calls startRelatedSync again unless the activity is
   * only being recreated for a configuration change, and a missing activity counts as a real
   * destroy.
   */
  @Override
  public void onDestroy() {
    PreferenceStore.unregisterPreferenceListener(this.requireContext(), this.prefListener);
    if (this.viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) this.viewModel.startRelatedSync();
    super.onDestroy();
  }

  /**
   * Copies the entry into a new Bundle under fixed keys. streamData goes under "x_stream_data",
   * and the int isIFrame becomes the boolean "is_iframe", which is true only when it is 1.
   */
  public Bundle createPostBundle(MubPostEntry entry) {
    Bundle bundle = new Bundle();

    bundle.putInt("post_id", entry.postId);
    bundle.putString("title", entry.title);
    bundle.putString("date", entry.date);
    bundle.putLong("date_millis", entry.dateMillis);
    bundle.putString("content", entry.content);
    bundle.putString("format", entry.format);
    bundle.putString("posta", entry.posta);
    bundle.putString("thumb", entry.thumb);
    bundle.putString("thumbFull", entry.thumbFull);
    bundle.putString("videoUrl", entry.videoUrl);
    bundle.putString("x_stream_data", entry.streamData);
    bundle.putString("url", entry.url);
    bundle.putString("tags", entry.tags);
    bundle.putBoolean("is_iframe", entry.isIFrame == 1);

    return bundle;
  }
}
