/*
 * Shows a paged, newest-first list of entries for one screen chosen by position and category id.
 * Position 2 lists bookmarks, a category lists the entries of that category's feeds, and anything
 * else lists home entries. The values read in onCreate drive two later steps. onViewCreated may
 * wrap the list adapter in an ad-inserting adapter, and onActivityCreated builds the Room query,
 * feeds its paged LiveData into the view model and observes both the list and the refresh work.
 * The first load and swipe-to-refresh both go through refreshEntries, and onDestroyView releases
 * the ad adapter and the paged source.
 */
package app.ui.entry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.alnetro.app.R;
import app.config.AppConfig;
import app.entries.data.EntryDataSourceFactory;
import app.entries.data.FeedEntryPagingFactory;
import app.entries.data.EntryDaoImpl;
import app.entries.data.EntryPagingFactory;
import app.reader.core.storage.model.entry.Entry;
import app.feed.adapter.EntryAdapter;
import app.feed.sync.FeedRefreshViewModel;
import app.notification.AppUtils;
import app.notification.PreferenceStore;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import java.util.EnumSet;
import java.util.concurrent.Executor;

/**
 * Shows the list of Entries.
 */
public class EntryListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EntryAdapter.EntryClickListener {
    public static final String TAG = EntryListFragment.class.getSimpleName();

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerEmptyErrorView recyclerView;
    // Related to ads
    public MoPubRecyclerAdapter adsAdapter;
    /**
     * Created in onCreateView so that onViewCreated can either use it directly or hand it to the
     * ad adapter as the wrapped content adapter.
     */
    public EntryAdapter listAdapter;
    /**
     * Stays null unless ad setup reaches build(); loadAds then falls back to the overloads without
     * parameters.
     */
    public RequestParameters adRequestParameters;

    public View emptyView;

    /**
     * Null until onActivityCreated, which is why refreshEntries checks it before enqueuing work.
     */
    public FeedRefreshViewModel viewModel;

    /**
     * Kept only so onDestroyView can detach this exact source from the view model's pagedList.
     */
    private LiveData<PagedList<Entry>> entrySource;

    /**
     * Value 2 selects the bookmarks query here and in the pager screen's id loader.
     */
    public int position;
    public int categoryId;
    public boolean isCategory;

    /**
     * Registered in onResume and unregistered in onPause, so it only hears changes while the
     * fragment is in the foreground.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new ToolbarPrefListener(this);

    /**
     * The argument keys must match the ones read back in onCreate and written in
     * onSaveInstanceState.
     */
    public static EntryListFragment newInstance(int position, int categoryId, boolean isCategory) {
        EntryListFragment f = new EntryListFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("cat_id", categoryId);
        args.putBoolean("is_category", isCategory);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_entry_list, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.entry_list);

        emptyView = view.findViewById(R.id.empty_view);

        if (swipeRefreshLayout != null) {
            // The boolean selects between two colors from AppUtils: true for the spinner arrows,
            // false for the circle behind them.
            swipeRefreshLayout.setColorSchemeResources(AppUtils.getSwipeRefreshColor(getActivity(), true));
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(AppUtils.getSwipeRefreshColor(getActivity(), false));
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        listAdapter = new EntryAdapter(getActivity(), R.layout.list_item_entry, this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Ads show only when the list flag is on, and category screens also need the category
        // flag. Example: with show_native_entry_list true, isCategory true and
        // show_natives_entry_list_categories false, the expression is true && !(true && true),
        // which is false. isCategory is already set here because onCreate runs first.
        final boolean isShowNativeAd = FirebaseRemoteConfig.getInstance().getBoolean("show_native_entry_list")
                && !(isCategory && !FirebaseRemoteConfig.getInstance().getBoolean("show_natives_entry_list_categories"));

        if (isShowNativeAd) {
            FragmentActivity activity = getActivity();
            EntryAdapter adapter = listAdapter;
            try {
                // These are the ad fields requested, matching the views bound by the three
                // renderers below.
                EnumSet<RequestParameters.NativeAdAsset> assetSet = EnumSet.of(
                        RequestParameters.NativeAdAsset.TITLE,
                        RequestParameters.NativeAdAsset.TEXT,
                        RequestParameters.NativeAdAsset.ICON_IMAGE,
                        RequestParameters.NativeAdAsset.MAIN_IMAGE,
                        RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
                // No location and an empty keyword string, so requests carry no targeting data.
                adRequestParameters = new RequestParameters.Builder()
                        .location(null)
                        .keywords("")
                        .desiredAssets(assetSet)
                        .build();

                // Server positioning lets the ad server decide at which list rows ads are inserted
                // around the entry adapter's items.
                adsAdapter = new MoPubRecyclerAdapter(activity, adapter, new MoPubNativeAdPositioning.MoPubServerPositioning());

                FacebookAdRenderer widgetAdRenderer = new FacebookAdRenderer(
                        new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_list_item_facebook)
                                .textId(R.id.native_ad_body)
                                .mediaViewId(R.id.native_ad_media)
                                .adIconViewId(R.id.native_ad_icon)
                                .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                                .advertiserNameId(R.id.native_ad_title)
                                .callToActionId(R.id.native_ad_call_to_action)
                                .build());

                GooglePlayServicesAdRenderer adMobAds = new GooglePlayServicesAdRenderer(
                        new GooglePlayServicesViewBinder
                                .Builder(R.layout.native_ad_list_item_admob)
                                .mediaLayoutId(R.id.native_media_layout)
                                .iconImageId(R.id.native_icon_image)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .callToActionId(R.id.native_cta)
                                .build());

                MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(
                        new ViewBinder.Builder(R.layout.native_ad_static_mopub)
                                .titleId(R.id.native_title)
                                .textId(R.id.native_text)
                                .mainImageId(R.id.native_main_image)
                                .iconImageId(R.id.native_icon_image)
                                .callToActionId(R.id.native_cta)
                                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                                .build());

                // Three renderers are registered so that the adapter can pick one whose type
                // matches each loaded ad.
                adsAdapter.registerAdRenderer(widgetAdRenderer);
                adsAdapter.registerAdRenderer(adMobAds);
                adsAdapter.registerAdRenderer(adRenderer);

                // The wrapping adapter must be attached before the first load so ads can be placed
                // as they arrive.
                applyAdapter(adsAdapter);

                loadAds(true);
            } catch (Exception e) {
                // Any failure while building the ad setup falls back to the plain entry list, so
                // the screen still shows content.
                applyAdapter(listAdapter);
            }
        } else {
            applyAdapter(listAdapter);
        }
    }

    /**
     * Sets the empty view last, after the adapter it watches is in place.
     */
    public final void applyAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    /**
     * Called with true once from onActivityCreated and with false on swipe. Only a swipe refreshes
     * the ads, and a swipe always enqueues feed work.
     */
    public final void refreshEntries(boolean reload) {
        if (!reload) {
            loadAds(false);
        }

        if (viewModel != null) {
            if (reload) {
                // On the first load a category screen enqueues nothing; only a non-category screen
                // may refresh.
                if (!isCategory) {
                    FragmentActivity activity = getActivity();
                    int catId = categoryId;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    // The flag is per id: for categoryId 5 the key is "is_category_refreshed_5",
                    // and refresh work is enqueued only while that key is absent or false.
                    if (!sp.getBoolean("is_category_refreshed_" + catId, false)) {
                        viewModel.enqueueFeedRefresh(categoryId, isCategory);
                    }
                }
            } else {
                viewModel.enqueueFeedRefresh(categoryId, isCategory);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so each list page gets its own view model and refresh state.
        viewModel = new ViewModelProvider(this).get(FeedRefreshViewModel.class);

        int position = this.position;
        int categoryId = this.categoryId;
        boolean isCategory = this.isCategory;

        DataSource.Factory<Integer, Entry> entryDataSourceFactory;

        // Position 2 is the bookmarks screen
        if (2 == position) {
            EntryDaoImpl dao = (EntryDaoImpl) viewModel.repository.database.entryDao();
            // GROUP BY url folds entries that share a URL into one row, and the order is newest
            // dateMillis first with id as tie-breaker; no arguments are bound.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, feed_id, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite FROM entries WHERE isBookmarked = 1 GROUP BY url ORDER BY dateMillis DESC, id",
                    0);
            entryDataSourceFactory = new EntryDataSourceFactory(dao, new d.a0.j_2(query));
        } else if (isCategory) {
            EntryDaoImpl dao = (EntryDaoImpl) viewModel.repository.database.entryDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, feed_id, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite FROM entries WHERE feed_id IN (SELECT id FROM feed WHERE category_id = ?) GROUP BY url ORDER BY dateMillis DESC, id",
                    1);
            // Fills the single ? placeholder so that only entries whose feed belongs to this
            // category match.
            query.bindLong(1, categoryId);
            entryDataSourceFactory = new FeedEntryPagingFactory(dao, new d.a0.j_2(query));
        } else {
            EntryDaoImpl dao = (EntryDaoImpl) viewModel.repository.database.entryDao();
            // The home list keeps only entries flagged isShowInHome = 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, feed_id, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id",
                    0);
            entryDataSourceFactory = new EntryPagingFactory(dao, new d.a0.j_2(query));
        }

        // Pre fetches items. Thus item is loaded before ready.
        PagedList.Config pagedListConfig = (new PagedList.Config.Builder())
                .setInitialLoadSizeHint(60)
                .setPageSize(20)
                .setEnablePlaceholders(true)
                .setPrefetchDistance(20)
                .setMaxSize(PagedList.Config.MAX_SIZE_UNBOUNDED)
                .build();

        Executor fetchExecutor = viewModel.backgroundTasks.backgroundExecutor;
        // The first load asks for 60 items, which is three pages of 20. Placeholders keep the full
        // count in the list, and a new page is fetched when scrolling comes within 20 items of
        // unloaded data. Fetches run on the view model's background executor rather than the main
        // thread.
        LiveData<PagedList<Entry>> pagedList = new LivePagedListBuilder<>(entryDataSourceFactory, pagedListConfig)
                .setFetchExecutor(fetchExecutor)
                .build();
        // The view model's pagedList republishes this source; onDestroyView removes it again so a
        // destroyed view leaves no source attached.
        viewModel.pagedList.addSource(pagedList, viewModel.pagedList::h);
        entrySource = pagedList;

        // The observer uses the view lifecycle, so updates stop when the view is destroyed even
        // though the fragment lives on.
        viewModel.pagedList.observe(getViewLifecycleOwner(), new SearchResultObserver2(this));

        // Work is looked up by a per-category tag; for example, category 7 gives
        // "tag_feed_refresh_work7".
        String tag = "tag_feed_refresh_work" + this.categoryId;
        viewModel.workManager.d(tag).observe(getViewLifecycleOwner(), new ListRefreshObserver(this));

        // Runs last, after the observers are attached, so the result of any refresh it enqueues is
        // seen.
        refreshEntries(true);
    }

    @Override
    public void onRefresh() {
        refreshEntries(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // StopRefreshTask runs 250 ms later on an animation frame of the refresh layout; it is
            // skipped if the layout was not found.
            swipeRefreshLayout.postOnAnimationDelayed(new StopRefreshTask(this), 250);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the host to be MainActivity, because the cast fails for any other activity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).expandAppBar();
            PreferenceStore.registerPreferenceListener(getActivity(), preferenceListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            PreferenceStore.unregisterPreferenceListener(getActivity(), preferenceListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the same three keys that newInstance puts in the arguments, so a restored fragment
        // selects the same query.
        outState.putInt("position", position);
        outState.putInt("cat_id", categoryId);
        outState.putBoolean("is_category", isCategory);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onActivityCreated, so values restored here do not affect the query already
        // built for this view.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            categoryId = savedInstanceState.getInt("cat_id");
            isCategory = savedInstanceState.getBoolean("is_category");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Fragments made without newInstance have no arguments and keep 0, 0 and false, which
        // selects the home list.
        if (args != null) {
            position = args.getInt("position");
            categoryId = args.getInt("cat_id");
            isCategory = args.getBoolean("is_category");
        }
    }

    @Override
    public void onDestroyView() {
        // The ad adapter is destroyed only when ads were set up; the paged source is removed only
        // when both it and the view model exist.
        if (adsAdapter != null) {
            adsAdapter.destroy();
        }
        if (entrySource != null && viewModel != null) {
            viewModel.pagedList.removeSource(entrySource);
            entrySource = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled, and only when the single-entry-detail-layout flag is
        // off.
        if (requestCode == 101 && !FirebaseRemoteConfig.getInstance().getBoolean("is_single_entry_detail_layout")) {
            final FragmentActivity activity = getActivity();
            final int catId = categoryId;
            SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(activity);
            // Reads the list index stored per category, defaulting to 0, which scrolls to the top.
            int pos = shp.getInt("current_list_position" + catId, 0);
            int position;
            try {
                if (adsAdapter != null) {
                    // Converts the content index to an adapter row: when ads sit above it, the row
                    // is larger by the number of those ads. Any error keeps the raw index.
                    position = adsAdapter.getAdjustedPosition(pos);
                } else {
                    position = pos;
                }
            } catch (Exception e) {
                position = pos;
            }

            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }

            // Resets the stored index to 0 so that a later result without a new index scrolls to
            // the top.
            PreferenceStore.setCurrentListPosition(getActivity(), categoryId, 0);
        }
    }

    /**
     * Loads ads.
     */
    public final void loadAds(boolean isInitial) {
        // Does nothing when ads are off (adsAdapter null), and any ad exception is swallowed so
        // the list keeps working.
        try {
            if (adsAdapter != null) {
                final String adUnitId = AppConfig.getMopubNativeIdEntryList();
                // The first call loads ads; later calls from a swipe refresh the ads already
                // placed.
                if (isInitial) {
                    if (adRequestParameters != null) {
                        adsAdapter.loadAds(adUnitId, adRequestParameters);
                    } else {
                        adsAdapter.loadAds(adUnitId);
                    }
                } else {
                    if (adRequestParameters != null) {
                        adsAdapter.refreshAds(adUnitId, adRequestParameters);
                    } else {
                        adsAdapter.refreshAds(adUnitId);
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

}
