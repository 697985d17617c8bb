/*
 * Shows the posts of one module in a refreshable vertical list, optionally mixed with native ads.
 * onCreate keeps the fragment arguments in args, and onCreateView inflates the views and builds
 * the post adapter. onViewCreated binds either that adapter or an ad adapter wrapping it.
 * onActivityCreated then creates ModulePostsViewModel, calls loadPosts and registers PostsObserver
 * plus two observers whose keys end in the module id. Pull-to-refresh and the refresh menu both go
 * through reloadPosts, and getPostAt maps list positions back to posts.
 */
package app.mub.ui;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.mub.MubPostSearchActivity;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import java.util.EnumSet;

import app.config.AppConfig;
import app.ads.model.mub.MubPost;
import app.feed.adapters.ActivityVideoPostAdapter;
import app.mub.viewmodel.ModulePostsViewModel;
import app.mub.viewmodel.PageLoadTask;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.share.dialog.BaseShareFragment;

public class MubPostListFragment extends BaseShareFragment implements SwipeRefreshLayout.OnRefreshListener, ActivityVideoPostAdapter.ActivityVideoPostClickListener {
    /**
     * Holds the arguments from onCreate and is replaced by the saved copy in onViewStateRestored;
     * module_id and order_by are read from it. onActivityCreated calls getInt on it without a null
     * check, so the fragment must be created with arguments.
     */
    public Bundle args;
    public ModulePostsViewModel viewModel;

    public ActivityVideoPostAdapter postAdapter;
    public View emptyView;
    public View errorView;
    public ProgressBar loadMoreBar;
    /**
     * Non-null only once the ad branch of onViewCreated has built it. While it is null, loadAds
     * returns at once and onDestroyView skips destroying it.
     */
    public MoPubRecyclerAdapter adRecyclerAdapter;
    public RequestParameters adRequestParameters;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerEmptyErrorView videoList;

    /**
     * Registered with PreferenceStore in onAttach and removed in onDetach, so it is held only
     * while the fragment is attached.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new ToolbarScrollListener2(this);


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The ViewModel comes from a provider scoped to this fragment, and loadPosts is called
        // with the current args every time onActivityCreated runs.
        this.viewModel = new ViewModelProvider(this).get(ModulePostsViewModel.class);
        this.viewModel.loadPosts(this.args);
        this.viewModel.pagedPosts.e(getViewLifecycleOwner(), new PostsObserver(this));
        // Both keys append the module id to a fixed prefix. Module 7 gives mub_post_refresh_work7
        // and mub_load_more_work7, so lists for different modules use different keys.
        int moduleId = this.args.getInt("module_id");
        this.viewModel.workManager.e();
        this.viewModel.workManager.d("mub_post_refresh_work" + moduleId).e(getViewLifecycleOwner(), new MubSearchRefreshObserver(this));
        this.viewModel.workManager.d("mub_load_more_work" + moduleId).e(getViewLifecycleOwner(), new MubListProgressObserver(this));
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // args stays null when no arguments were supplied. reloadPosts guards against that
            // case, but onActivityCreated does not.
            this.args = arguments;
        }
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_video);
        this.videoList = (RecyclerEmptyErrorView) rootView.findViewById(R.id.video_list);

        this.loadMoreBar = (ProgressBar) rootView.findViewById(R.id.loadMoreBar);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        this.errorView = rootView.findViewById(R.id.error_view);
        ((Button) rootView.findViewById(R.id.retry_btn)).setOnClickListener(new RetryClickListener2(this));
        ImageView imageView = (ImageView) rootView.findViewById(R.id.empty_icon);
        if (imageView != null) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_mub_tv_96dp));
        }
        // getSwipeRefreshColor is called with true for the spinner colors and with false for the
        // spinner background.
        this.swipeRefresh.setColorSchemeResources(AppUtils.getSwipeRefreshColor(getActivity(), true));
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(getActivity(), false));
        this.swipeRefresh.setOnRefreshListener(this);
        // The adapter is created here, before onViewCreated, which either binds it directly or
        // wraps it in the ad adapter.
        this.postAdapter = new ActivityVideoPostAdapter(getActivity(), this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Wraps the post adapter with MoPub native ads when remote config enables them
        if (e.e.d.y.g_2.c().b("show_native_wp_post_list")) {
            FragmentActivity activity = getActivity();
            ActivityVideoPostAdapter adapter = this.postAdapter;
            try {
                // Five native ad assets are requested. The builder below also gets a null location
                // and empty keywords.
                EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
                this.adRequestParameters = new RequestParameters.Builder().location(null).keywords("").desiredAssets(desiredAssets).build();
                // The ad adapter wraps postAdapter and takes ad positions from
                // MoPubServerPositioning. Its positions therefore differ from postAdapter's, which
                // is why getPostAt translates them.
                this.adRecyclerAdapter = new MoPubRecyclerAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
                FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook_video)
                        .textId(R.id.native_ad_body)
                        .mediaViewId(R.id.native_ad_media)
                        .adIconViewId(R.id.native_ad_icon)
                        .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                        .advertiserNameId(R.id.native_ad_title)
                        .callToActionId(R.id.native_ad_call_to_action).build());
                GooglePlayServicesAdRenderer googleAdRenderer = new GooglePlayServicesAdRenderer(new GooglePlayServicesViewBinder.Builder(R.layout.native_ad_list_item_admob_video)
                        .mediaLayoutId(R.id.native_media_layout)
                        .iconImageId(R.id.native_icon_image)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .callToActionId(R.id.native_cta).build());
                MoPubStaticNativeAdRenderer moPubAdRenderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());
                // All three renderers are registered before the ad adapter is bound and the first
                // ads are requested with loadAds(true).
                this.adRecyclerAdapter.registerAdRenderer(facebookAdRenderer);
                this.adRecyclerAdapter.registerAdRenderer(googleAdRenderer);
                this.adRecyclerAdapter.registerAdRenderer(moPubAdRenderer);
                bindAdapter(this.adRecyclerAdapter);
                loadAds(true);
            } catch (Exception unused) {
                bindAdapter(this.postAdapter);
            }
        } else {
            bindAdapter(this.postAdapter);
        }
    }


    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // onViewStateRestored runs after onViewCreated, so the layout manager installed by
        // bindAdapter already exists when its saved scroll state is applied. The keys read here
        // are those written in onSaveInstanceState.
        if (bundle != null) {
            this.args = bundle.getBundle("key_bundle");

            if (this.videoList != null && this.videoList.getLayoutManager() != null) {
                this.videoList.getLayoutManager().onRestoreInstanceState(bundle.getParcelable("parcelable.recycler.layout"));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        PreferenceStore.registerPreferenceListener(context, this.prefsListener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            if (getActivity() == null) {
                return false;
            }

            Intent intent = new Intent();
            // The search screen receives only the order_by argument and is started without a
            // transition animation.
            intent.putExtra("order_by", args.getString("order_by"));
            intent.setClass(getActivity(), MubPostSearchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().startActivity(intent);

            return true;
        } else if (menuItem.getItemId() == R.id.menu_refresh) {
            // The menu refresh reloads posts but, unlike onRefresh, does not touch the ads.
            reloadPosts();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.swipeRefresh != null) {
            // StopRefreshRunnable is queued 250 ms later, the same delay MubSearchRefreshObserver
            // uses when the work finishes.
            this.swipeRefresh.postOnAnimationDelayed(new StopRefreshRunnable(this), 250);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // args goes under key_bundle and the list's layout state under parcelable.recycler.layout,
        // and onViewStateRestored reads both back.
        bundle.putBundle("key_bundle", args);
        if (this.videoList != null && this.videoList.getLayoutManager() != null) {
            bundle.putParcelable("parcelable.recycler.layout", this.videoList.getLayoutManager().onSaveInstanceState());
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        this.reloadPosts();
        // A swipe refresh passes false, so loadAds calls refreshAds instead of loading ads for the
        // first time.
        this.loadAds(false);
    }

    @Override
    public void onDestroyView() {
        if (adRecyclerAdapter != null) {
            // The ad adapter is destroyed before the view goes away; the null check covers the
            // case where ads were never set up.
            adRecyclerAdapter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        PreferenceStore.unregisterPreferenceListener(getActivity(), prefsListener);
        super.onDetach();
    }

    /**
     * Translates a list position into the post shown there. getOriginalPosition removes the ad
     * slots from the count. When there is no ad adapter, the call throws on the null field and the
     * position is used as it is, so position 5 stays 5. Any failure reading postAdapter.differ.a
     * returns null, so callers must handle a missing post.
     */
    public final MubPost getPostAt(int i) {
        int originalPosition;
        try {
            try {
                originalPosition = this.adRecyclerAdapter.getOriginalPosition(i);
            } catch (Exception unused) {
                originalPosition = i;
            }
            return this.postAdapter.differ.a(originalPosition);
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * Copies a post into the bundle keys used to open it. Stream data goes under x_stream_data.
     * The integer isIFrame becomes a boolean that is true only for 1, so 0 or 2 both give false.
     */
    public final Bundle postToBundle(MubPost post) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", post.postId);
        bundle.putInt("module_id", post.mubModuleId);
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

    /**
     * Does nothing until onActivityCreated has set viewModel and while args is null. The module's
     * stored page number is reset to 1 before PageLoadTask is queued on the ViewModel's background
     * executor, and refreshModule is then called with args.
     */
    public final void reloadPosts() {
        if (this.viewModel != null && this.args != null) {
            int moduleId = this.args.getInt("module_id");


            PreferenceStore.setMubPageNumber(getActivity(), moduleId, 1);
            ModulePostsViewModel postsViewModel = this.viewModel;
            postsViewModel.executors.backgroundExecutor.execute(new PageLoadTask(postsViewModel, moduleId));
            this.viewModel.refreshModule(this.args);
        }
    }

    /**
     * Each call installs a fresh LinearLayoutManager and default animator before setting the
     * adapter. It then gives the list the empty and error views to switch between.
     */
    public final void bindAdapter(RecyclerView.Adapter adapter) {
        this.videoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.videoList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.videoList.setAdapter(adapter);
        this.videoList.setEmptyView(this.emptyView);
        this.videoList.setErrorView(this.errorView);
    }

    /**
     * initialLoad selects loadAds for the first fetch and refreshAds for later ones. The ad unit
     * id comes from AppConfig, and the request parameters are passed when they were built. Returns
     * at once without an ad adapter, and any exception is swallowed so ad failures never interrupt
     * the list.
     */
    public final void loadAds(boolean initialLoad) {
        try {
            if (this.adRecyclerAdapter == null) {
                return;
            }
            String mopubNativeIdWpPostList = AppConfig.getMopubNativeIdWpPostList();
            if (initialLoad) {
                if (this.adRequestParameters != null) {
                    this.adRecyclerAdapter.loadAds(mopubNativeIdWpPostList, this.adRequestParameters);
                } else {
                    this.adRecyclerAdapter.loadAds(mopubNativeIdWpPostList);
                }
            } else if (this.adRequestParameters != null) {
                this.adRecyclerAdapter.refreshAds(mopubNativeIdWpPostList, this.adRequestParameters);
            } else {
                this.adRecyclerAdapter.refreshAds(mopubNativeIdWpPostList);
            }
        } catch (Exception unused) {
        }
    }
}
