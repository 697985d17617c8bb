/*
 * Hosts the video search screen: the query comes from the toolbar SearchView, and results come
 * from a paged list over the local video_post_search table. onCreateView reads the order from the
 * intent and then the saved bundle. onActivityCreated copies that order into the view model,
 * builds the paged LiveData and feeds it into searchResults. It also observes the work tagged
 * "post_search_refresh_work" and "post_search_load_more_work". performSearch, called on submit,
 * resets the page number, refreshes the view model and enqueues the refresh worker. viewModel is
 * assigned only in onActivityCreated, so performSearch and onDestroy depend on it having run.
 */
package app.ui.relatedvideos;

import support.outline.common.util.Outlines;

import androidx.paging.PagedList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import app.config.AppConfig;
import com.alnetro.app.R;
import app.video.dao.SearchVideoPostFactory;
import app.video.dao.VideoPostSearchDaoImpl;
import app.video.model.AltListItem;
import app.notification.PreferenceStore;
import com.alnetro.app.service.wordpress.video.VideoPostSearchWorker;
import app.ui.listeners2.VideoPostAdapter2;
import app.share.dialog.BaseShareFragment;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;
import app.video.viewmodel.SearchLoadMoreCallback;
import app.video.viewmodel.VideoSearchViewModel;

import app.share.ShareUtils;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

public class VideoPostSearchFragment extends BaseShareFragment implements VideoPostAdapter2.VideoPostListener {
    /**
     * The paged LiveData last added to searchResults; it is kept so a later onActivityCreated can
     * remove it before adding the new one, leaving one paged source attached.
     */
    private LiveData pagedSource;

    public VideoPostAdapter2 adapter;
    public RecyclerEmptyErrorView recyclerView;
    public View emptyView;
    public ProgressBar loadMoreBar;
    /**
     * Sort key copied into the view model in onActivityCreated and sent with each search as
     * "order_by".
     */
    public String orderBy;
    public ProgressBar progressBar;
    /**
     * Last submitted or focused query text; it is saved with the instance state and written back
     * into the SearchView when the menu is prepared.
     */
    public String searchQuery;
    public SearchView searchView;
    public VideoSearchViewModel viewModel;

    @Override
    public void onDestroy() {
        this.viewModel.refreshSearch();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_post_search, viewGroup, false);
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            // The intent value comes first, and a saved bundle overrides it: if "date" came from
            // the intent but the saved order was null, getString returns the "" default instead.
            if (!(intent == null || intent.getExtras() == null)) {
                this.orderBy = intent.getStringExtra("order_by");
            }
        }
        if (bundle != null) {
            this.searchQuery = bundle.getString("search_query", "");
            this.orderBy = bundle.getString("order_by", "");
        }
        this.recyclerView = (RecyclerEmptyErrorView) inflate.findViewById(R.id.rvVideoList);
        this.progressBar = (ProgressBar) inflate.findViewById(com.mopub.mobileads.R.id.progress);
        this.loadMoreBar = (ProgressBar) inflate.findViewById(R.id.loadMoreBar);
        this.emptyView = inflate.findViewById(R.id.result_not_found);
        ((Button) inflate.findViewById(R.id.retry_btn)).setOnClickListener(new SearchSubmitListener(this));
        // The adapter is created here but attached to the recycler in onViewCreated, which runs
        // after this view is returned.
        this.adapter = new VideoPostAdapter2(getActivity(), this);
        return inflate;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Written under the same keys that onCreateView reads back.
        bundle.putString("search_query", this.searchQuery);
        bundle.putString("order_by", this.orderBy);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        VideoPostAdapter2 videoPostAdapter = this.adapter;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.recyclerView.setVerticalScrollBarEnabled(true);
        this.recyclerView.setAdapter(videoPostAdapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Enables the two options-menu callbacks below, which host the search box.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        VideoSearchViewModel searchViewModel = new ViewModelProvider(this).get(VideoSearchViewModel.class);
        this.viewModel = searchViewModel;
        Objects.requireNonNull(searchViewModel);
        int pageSize = AppConfig.getApiWpPerPage();
        // A size below 1 is rejected before any paging objects are built; with 10 per page, the
        // fourth config argument becomes 30.
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        // Paged list over the local search table, topped up by the boundary callback
        VideoPostSearchDaoImpl dao = (VideoPostSearchDaoImpl) searchViewModel.repository.database.videoPostSearchDao();
        Objects.requireNonNull(dao);
        // Selects every stored search row, oldest timestamp first, with no bound arguments.
        d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM video_post_search ORDER BY timestamp ASC", 0);
        SearchVideoPostFactory factory = new SearchVideoPostFactory(dao, query.query);
        d.w.h_2.e_2 config = new d.w.h_2.e_2(pageSize, 5, true, pageSize * 3, Integer.MAX_VALUE);
        Executor fetchExecutor = searchViewModel.executors.backgroundExecutor;
        SearchLoadMoreCallback boundaryCallback = new SearchLoadMoreCallback(searchViewModel);
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // The background executor is passed twice and the main-thread executor once;
        // SearchLoadMoreCallback is handed the view model, and .b is the resulting LiveData of
        // pages.
        LiveData pagedListData = new d.w.f_2(fetchExecutor, null, factory, config, mainExecutor, fetchExecutor, boundaryCallback).b;
        d.q.q searchResults = searchViewModel.searchResults;
        // Dropping the earlier source first means a repeated onActivityCreated does not leave two
        // paged sources forwarding into searchResults.
        if (pagedSource != null) searchResults.removeSource(pagedSource);
        searchResults.k(pagedListData, (d.q.t<PagedList>) searchResults::h);
        pagedSource = pagedListData;
        VideoSearchViewModel model = this.viewModel;
        // Must be set before performSearch, which reads orderBy from the model into the worker
        // input.
        model.orderBy = this.orderBy;
        model.searchResults.e(getViewLifecycleOwner(), new AdDataObserver(this));
        model.workManager.e();
        model.workManager.d("post_search_refresh_work").e(getViewLifecycleOwner(), new SearchResultsObserver(this));
        // Each tag has its own observer bound to the view lifecycle, so the refresh and load-more
        // states update the screen separately.
        model.workManager.d("post_search_load_more_work").e(getViewLifecycleOwner(), new LoadingStateObserver(this));
    }

    public static void performSearch(VideoPostSearchFragment videoPostSearchFragment, String str) {
        Objects.requireNonNull(videoPostSearchFragment);
        // A null or empty query does nothing; no state is reset and no work is queued.
        if (!TextUtils.isEmpty(str)) {
            videoPostSearchFragment.searchQuery = str;
            // Resets paging to the first page so the new query starts from the beginning.
            PreferenceStore.setVideoPageNumberSearch(videoPostSearchFragment.getActivity(), 1);
            videoPostSearchFragment.emptyView.setVisibility(View.GONE);
            videoPostSearchFragment.viewModel.refreshSearch();
            VideoSearchViewModel searchViewModel = videoPostSearchFragment.viewModel;
            searchViewModel.query = str;
            // Enqueue the refresh worker once; a search already running is replaced
            Context applicationContext = searchViewModel.c.getApplicationContext();
            HashMap map = Outlines.hashMapOf("search_query", str, "order_by", searchViewModel.orderBy);
            // For example, submitting "cats" with an empty order builds search_query "cats",
            // order_by "" and is_load_more false.
            d.j0.e_2 inputData = Outlines.putAndBuildData(map, "is_load_more", Boolean.FALSE, map);
            d.j0.u.a builder = new d.j0.n.a(VideoPostSearchWorker.class);
            builder.b.e_4 = inputData;
            // This tag matches the one observed by SearchResultsObserver in onActivityCreated,
            // which is how the screen follows this request.
            builder.c.add("post_search_refresh_work");
            d.j0.n workRequest = (d.j0.n) builder.b();
            d.j0.x.l.f(applicationContext).a("name_post_search_refresh_work", d.j0.f_2.REPLACE, workRequest).a();
            ShareUtils.logSearch(videoPostSearchFragment.getActivity(), str);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ProgressBar progressBar = this.loadMoreBar;
        if (progressBar != null) {
            // Hides the load-more bar on pause; the LoadingStateObserver registered in
            // onActivityCreated is set up from the same fragment.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search_view, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.action_search_view);
        if (findItem != null) {
            // The search box opens as soon as the menu is prepared. Collapsing it goes through the
            // activity's back handling and returns false, which keeps the item from collapsing
            // itself.
            findItem.expandActionView();
            findItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }

                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    if (VideoPostSearchFragment.this.getActivity() != null) {
                        VideoPostSearchFragment.this.getActivity().onBackPressed();
                    }
                    return false;
                }
            });
            this.searchView = (SearchView) findItem.getActionView();
            if (this.searchView != null) {
                // The hint joins the two strings with " - ", for example "Search - Video".
                this.searchView.setQueryHint(String.format("%s - %s", new Object[]{getString(R.string.search), getString(R.string.title_video)}));
                this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    public boolean onQueryTextChange(String str) {
                        // Typing triggers nothing; a search runs only on submit.
                        return true;
                    }

                    public boolean onQueryTextSubmit(String str) {
                        try {
                            // The query is trimmed first, so an all-blank entry such as "  "
                            // becomes empty and performSearch ignores it. Any exception is printed
                            // and swallowed, so focus is still cleared.
                            VideoPostSearchFragment.performSearch(VideoPostSearchFragment.this, str.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (VideoPostSearchFragment.this.searchView != null) {
                            VideoPostSearchFragment.this.searchView.clearFocus();
                        }
                        // Returning false leaves the SearchView's default submit handling in
                        // place.
                        return false;
                    }
                });
                this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
                if (!TextUtils.isEmpty(this.searchQuery) && this.searchView != null) {
                    // Restores the saved text without submitting it again.
                    this.searchView.setQuery(this.searchQuery, false);
                }
            }
        }
    }

    public final Bundle toBundle(AltListItem altListItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", altListItem.postId);
        bundle.putString("title", altListItem.title);
        bundle.putString("date", altListItem.date);
        bundle.putLong("date_millis", altListItem.dateMillis);
        bundle.putString("content", altListItem.content);
        bundle.putString("format", altListItem.format);
        bundle.putString("posta", altListItem.posta);
        bundle.putString("thumb", altListItem.thumb);
        bundle.putString("thumbFull", altListItem.thumbFull);
        bundle.putString("videoUrl", altListItem.videoUrl);
        bundle.putString("x_stream_data", altListItem.streamData);
        bundle.putString("url", altListItem.url);
        bundle.putString("tags", altListItem.tags);
        boolean z = true;
        // Only the value 1 maps to true; 0 or any other value gives false.
        if (altListItem.isIFrame != 1) {
            z = false;
        }
        bundle.putBoolean("is_iframe", z);
        return bundle;
    }
}
