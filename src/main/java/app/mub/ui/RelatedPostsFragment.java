/*
 * Shows a post's detail extras and a list of related posts, with banner and native ads.
 * onViewCreated chooses which of the EPG, Twitter and download containers to show from the iframe
 * flag and the parsed stream data. It also builds the VideoPostAdapter, loads at most one
 * rectangle banner and, when native ads are enabled, wraps the adapter in a MoPubRecyclerAdapter.
 * onActivityCreated passes the post id and tags to RelatedPostsViewModel and observes the related
 * list and two named work streams. A tap maps the list position past any ads to a saved post and
 * turns it into a Bundle. It then opens an activity, shows a premium dialog or hands the bundle to
 * the host through PostSelectionListener.
 */
package app.mub.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.feed.adapters.VideoPostAdapter;
import app.ads.data.db.entity.MubPostSavedList;
import com.alnetro.app.model.StreamData;
import app.mub.viewmodel.RelatedPostsViewModel;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.mub.YoutubeMubIFrameActivity;
import app.ui.entry.detail.PremiumFragment;
import app.ui.entry.detail.VideoPostDetailFragment;
import app.ui.video.PostDetailBaseActivity;

import e.e.b.d.a.h_2;

import java.util.EnumSet;

public class RelatedPostsFragment extends VideoPostDetailFragment implements VideoPostAdapter.VideoPostListener {
	public RelatedPostsViewModel viewModel;
	public VideoPostAdapter postAdapter;
	public MoPubRecyclerAdapter recyclerAdapter;
	/**
	 * The host activity; it receives the bundle of a tapped non-iframe video post when no premium
	 * dialog is shown.
	 */
	public PostSelectionListener listener;
	public RequestParameters requestParameters;
	public MoPubView mopubView;
	@Nullable
	public AdView facebookAdView;
	@Nullable
	public h_2 adMobView;
	public RelativeLayout bannerContainer;
	/**
	 * Kept in a field so the instance registered in onCreate is the same one unregistered in
	 * onDestroy.
	 */
	public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new BannerPrefListener(this);

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		// A host that does not implement PostSelectionListener throws ClassCastException here,
		// which is ignored, so listener stays null.
		try {
			this.listener = (PostSelectionListener) context;
		} catch (Exception ignored) {

		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewModel = new ViewModelProvider(this).get(RelatedPostsViewModel.class);
		// postId and tags are inherited from VideoPostDetailFragment and are copied into the view
		// model before observeRelated and refreshRelated are called.
		viewModel.postId = postId;
		viewModel.postTags = tags;
		viewModel.observeRelated();
		viewModel.refreshRelated();
		viewModel.pagedPosts.observe(getViewLifecycleOwner(), new SearchResultsObserver(this));
		// Unlike in MubListFragment, these work names are fixed strings and are not keyed by a
		// module id.
		viewModel.workManager.d("related_mub_post_refresh_work").observe(getViewLifecycleOwner(), new FailureRetryObserver(this));
		viewModel.workManager.d("related_mub_post_load_more_work").observe(getViewLifecycleOwner(), new LoadingStateObserver2(this));
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bannerContainer = view.findViewById(R.id.bannerLayoutRectangle);
		StreamData streamData = parseStreamData();

		// For a non-iframe post with no stream URL, an EPG URL shows the EPG box and hides Twitter
		// and download. Without an EPG URL, AppConfig.isShowDownloadButton picks the download box
		// over Twitter. For an iframe post, or one that has a stream URL, download is always
		// hidden and an EPG URL picks EPG over Twitter.
		if (!isIframe && (streamData == null || PostDetailBaseActivity.isEmptyStreamUrl(streamData.streamUrl))) {
			// Hide twitter stand by if its an embedded custom url
			LinearLayout twitterContainer = view.findViewById(R.id.twitterContainer);
			if (twitterContainer != null) twitterContainer.setVisibility(View.GONE);
			if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
				LinearLayout epgContainer = view.findViewById(R.id.epgContainer);
				if (epgContainer != null) epgContainer.setVisibility(View.VISIBLE);
				LinearLayout downloadContainer = view.findViewById(R.id.downloadContainer);
				if (downloadContainer != null) downloadContainer.setVisibility(View.GONE);
			}
			else {
				LinearLayout downloadContainer = view.findViewById(R.id.downloadContainer);
				if (AppConfig.isShowDownloadButton()) {
					if (downloadContainer != null) downloadContainer.setVisibility(View.VISIBLE);
					if (twitterContainer != null) twitterContainer.setVisibility(View.GONE);
				} else {
					if (twitterContainer != null) twitterContainer.setVisibility(View.VISIBLE);
					if (downloadContainer != null) downloadContainer.setVisibility(View.GONE);
				}
			}
		}
		else {
			if (streamData != null && streamData.xData != null && !TextUtils.isEmpty(streamData.xData.epgUrl)) {
				LinearLayout epgContainer = view.findViewById(R.id.epgContainer);
				if (epgContainer != null) epgContainer.setVisibility(View.VISIBLE);
				LinearLayout twitterContainer = view.findViewById(R.id.twitterContainer);
				if (twitterContainer != null) twitterContainer.setVisibility(View.GONE);
			}
			else {
				LinearLayout twitterContainer = view.findViewById(R.id.twitterContainer);
				if (twitterContainer != null) twitterContainer.setVisibility(View.VISIBLE);
			}
			LinearLayout downloadContainer = view.findViewById(R.id.downloadContainer);
			if (downloadContainer != null) downloadContainer.setVisibility(View.GONE);
		}

		loadMoreButton.setOnClickListener(new ReloadClickListener(this));

		// The plain adapter is built first because the MoPubRecyclerAdapter wraps it, and findPost
		// reads items from it whether or not native ads are used.
		postAdapter = new VideoPostAdapter(getActivity(), this);

		// loadBannerAd calls requireView, so it can only run once the view exists, as it does
		// here.
		loadBannerAd();

		if (AppConfig.isShowNativeWpPostDetail()) {
			try {
				// Native ads request title, text, icon, main image and call-to-action, and ad
				// positions come from the server through MoPubServerPositioning.
				EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
				requestParameters = new RequestParameters.Builder().location(null).keywords("").desiredAssets(desiredAssets).build();
				recyclerAdapter = new MoPubRecyclerAdapter(getActivity(), postAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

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

				// A renderer is registered for each of the three ad sources, so Facebook, AdMob
				// and MoPub native ads each get a matching layout.
				recyclerAdapter.registerAdRenderer(facebookAdRenderer);
				recyclerAdapter.registerAdRenderer(googlePlayServicesAdRenderer);
				recyclerAdapter.registerAdRenderer(moPubStaticNativeAdRenderer);

				setupRelatedList(recyclerAdapter);
			} catch (Exception e) {
				// If any part of the native setup throws, the list falls back to the plain adapter
				// and no native ads are requested.
				setupRelatedList(postAdapter);
				return;
			}

			// Failures in loadAds are ignored; the list is already attached, so related posts
			// still show.
			try {
				if (recyclerAdapter != null) {
					String nativeId = AppConfig.getMopubNativeIdWpPostDetail();
					if (requestParameters != null) {
						recyclerAdapter.loadAds(nativeId, requestParameters);
					} else {
						recyclerAdapter.loadAds(nativeId);
					}
				}
			} catch (Exception ignored) {}

		} else setupRelatedList(postAdapter);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceStore.registerPreferenceListener(requireActivity(), preferenceListener);
		// Sync is started only on first creation, not when the fragment is recreated with saved
		// state.
		if (savedInstanceState == null) {
			new ViewModelProvider(this).get(RelatedPostsViewModel.class).startSync();
		}
	}

	@Override
	public void onDestroy() {
		PreferenceStore.unregisterPreferenceListener(requireActivity(), preferenceListener);
		// Sync is started again on destroy unless the activity is only being recreated for a
		// configuration change; a null activity counts as a real destroy.
		if (viewModel != null && (getActivity() == null || !getActivity().isChangingConfigurations())) {
			viewModel.startSync();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// adMobView is non-null only when loadBannerAd took its last branch; the same check guards
		// onResume and destroyAds.
		if (adMobView != null) {
			adMobView.c();
		}
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The MoPub list adapter is destroyed with the view, then destroyAds releases whichever
		// banner was created.
		if (recyclerAdapter != null) recyclerAdapter.destroy();
		destroyAds();
		super.onDestroyView();
	}

	/**
	 * Releases any banner, empties bannerContainer and hides the rectangle wrapper. The Facebook
	 * and MoPub references are nulled, so a second call skips them. Any exception, for example
	 * from a missing wrapper view, is swallowed.
	 */
	public void destroyAds() {
		try {
			if (adMobView!=null) {
				adMobView.a();
			}
			if (facebookAdView != null) {
				facebookAdView.destroy();
				facebookAdView = null;
			}
			if (mopubView != null) {
				mopubView.destroy();
				mopubView = null;
			}
			if (bannerContainer!=null) {
				bannerContainer.removeAllViews();
			}
			View rootView = getView();
			if (rootView != null) {
				View rectangleFrameLayout = rootView.findViewById(R.id.bannerRectLayoutContainer);
				rectangleFrameLayout.setVisibility(View.GONE);
			}
		} catch (Exception ignored) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adMobView!=null) {
			adMobView.d();
		}
	}

	/**
	 * Loads at most one rectangle banner, chosen in this order: MoPub, then Facebook, then the h_2
	 * view. It runs only while the fragment is added and not being removed, the rectangle is
	 * enabled in AppConfig and AppUtils.canShowAds allows it. Any exception is swallowed.
	 */
	public final void loadBannerAd() {
		try {
			if (isAdded() && !isRemoving() && AppConfig.isShowBannerRectangleWpPostDetail() && AppUtils.canShowAds(requireContext())) {
				final Context context = requireActivity();
				final View rootView = requireView();
				if (AppConfig.isShowMopubBannerRectangleWpPostDetail()) {
					mopubView = new MoPubView(context);
					String bannerUnitId = AppConfig.getMopubBannerIdRectangleWpPostDetail();
					AdHelper.loadMoPubRectangle(context, rootView, mopubView, bannerUnitId);
				} else if (AppConfig.isShowFacebookBannerRectangleWpPostDetail()) {
					String fanBannerId = AppConfig.getFacebookBannerIdRectangleWpPostDetail();
					facebookAdView = new AdView(context, fanBannerId, AdSize.RECTANGLE_HEIGHT_250);
					// The Facebook view is added to bannerContainer at once, but the outer
					// rectangle wrapper becomes visible only in onAdLoaded. onError does nothing,
					// so a failed load leaves the wrapper as it was.
					if (bannerContainer != null) bannerContainer.addView(facebookAdView);
					AdView.AdViewLoadConfigBuilder builder = facebookAdView.buildLoadAdConfig();
					builder.withAdListener(new AbstractAdListener() {
						@Override
						public void onError(Ad ad, AdError adError) {

						}

						@Override
						public void onAdLoaded(Ad ad) {
							try {
								// Ad was loaded, set the layout container to visible
								RelativeLayout layoutContainer = rootView.findViewById(R.id.bannerRectLayoutContainer);
								if (layoutContainer != null) {
									// set top and bottom padding
									int yPadding = context.getResources().getDimensionPixelSize(R.dimen.banner_rectangle_padding_top_bottom);
									layoutContainer.setPadding(
											0,
											yPadding,
											0,
											yPadding);
									layoutContainer.setVisibility(View.VISIBLE);
								}
							} catch (Exception ignored) { }
						}
					});
					facebookAdView.loadAd(builder.build());
				} else {
					adMobView = new h_2(context);
					String adUnitId = AppConfig.getAdmobBannerIdRectangleWpPostDetail();
					AdHelper.loadRectangleBanner(context, rootView, adMobView, adUnitId);
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Returns null rather than throwing when the position cannot be read, and callers check for
	 * that. With native ads, list positions include ads: with one ad inserted above, list position
	 * 5 maps to post 4. If mapping throws, the unmapped position is used.
	 */
	public final MubPostSavedList findPost(int position) {
		MubPostSavedList post = null;
		try {
			VideoPostAdapter adapter = this.postAdapter;
			try {
				// map the position past the inserted native ads
				if (recyclerAdapter != null)
					position = recyclerAdapter.getOriginalPosition(position);
			} catch (Exception ignored) {
			}
			post = adapter.differ.getItem(position);
		} catch (Exception ignored) {
		}
		return post;
	}

	@Override
	public void onItemClick(int position) {
		final MubPostSavedList sPost = findPost(position);
		if (sPost != null && getActivity() != null) {
			final Bundle bundle = toBundle(sPost);
			Intent intent = new Intent();
			intent.putExtra("i_bundle", bundle);
			intent.putExtra("is_go_home", isGoHome);

			// Iframe videos open the YouTube or the generic iframe activity, chosen by URL. Other
			// videos either show PremiumFragment, when shouldShowPremiumDialog says so and the
			// user lacks premium, or go to the host listener. Non-video posts open
			// PostDetailActivity.
			if (sPost.format.equalsIgnoreCase("video")) {
				if (sPost.isIFrame == 1) {
					if (AppUtils.isYoutubeUrl(sPost.videoUrl)) {
						intent.setClass(getActivity(), YoutubeMubIFrameActivity.class);
					} else {
						intent.setClass(getActivity(), MubPostIFrameActivity.class);
					}
					openActivity(getActivity(), intent, bundle);
					return;
				}
				else {
					final boolean showFragment = shouldShowPremiumDialog(bundle);
					if (showFragment && !PreferenceStore.hasPremium(getActivity())) {
						PremiumFragment fragment = PremiumFragment.newInstance(bundle);
						fragment.show(getChildFragmentManager(), fragment.getTag());
					}
					else {
						// Non-iframe videos are not opened here; the host activity receives the
						// bundle and handles it.
						listener.onPostSelected(bundle);
					}
				}
			}
			else {
				intent.setClass(getActivity(), PostDetailActivity.class);
				openActivity(getActivity(), intent, bundle);
			}
		}
	}

	@Override
	public void onItemLongClick(int position) {
		final MubPostSavedList sPost = findPost(position);
		if (sPost != null && getActivity() != null) {
			final Bundle bundle = toBundle(sPost);
			// A long press shows VideoContextFragment, whose SavePostTask is the task used by
			// AdapterLoadRunnable and ShowDetailRunnable.
			VideoContextFragment fragment = VideoContextFragment.newInstance(bundle);
			fragment.show(getChildFragmentManager(), fragment.getTag());
		}
	}

	/**
	 * Writes the same keys as MubListFragment.toBundle except module_id. is_iframe is true only
	 * when isIFrame is exactly 1.
	 */
	public final Bundle toBundle(MubPostSavedList post) {
		final Bundle b = new Bundle();
		b.putInt("post_id", post.postId);
		b.putString("title", post.title);
		b.putString("date", post.date);
		b.putLong("date_millis", post.dateMillis);
		b.putString("content", post.content);
		b.putString("format", post.format);
		b.putString("posta", post.posta);
		b.putString("thumb", post.thumb);
		b.putString("thumbFull", post.thumbFull);
		b.putString("videoUrl", post.videoUrl);
		b.putString("x_stream_data", post.streamData);
		b.putString("url", post.url);
		b.putString("tags", post.tags);
		b.putBoolean("is_iframe", post.isIFrame == 1);
		return b;
	}

	/**
	 * Implemented by the host activity to receive the bundle of a tapped video post.
	 */
	public interface PostSelectionListener {

		void onPostSelected(Bundle bundle);

	}

}
