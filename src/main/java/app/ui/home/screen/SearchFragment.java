/*
 * Runs a text search over posts and shows the results from the muv_post_search table in a paged
 * grid. The query comes from an always-expanded SearchView in the options menu. On submit,
 * performSearch resets the search page number, stores the query in the view model and enqueues a
 * MuvPostSearchWorker under the refresh tag. onActivityCreated builds the paged source with a
 * SearchLoadMoreBoundaryCallback and observes the results plus the refresh and load-more work with
 * their own observers. searchQuery and orderBy survive recreation through the saved-state Bundle.
 */
package app.ui.home.screen;

import support.outline.common.util.Outlines;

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
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import com.alnetro.app.service.wordpress.muv.MuvPostSearchWorker;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import app.share.ShareUtils;

import app.config.AppConfig;
import app.post.cache.SearchPostDaoImpl;
import app.post.cache.SearchPostsDataSourceFactory;
import app.post.model.SearchPost;
import app.muv.list.MuvPostAdapterAlt;
import app.share.dialog.BaseShareFragment;
import app.muv.viewmodel.SearchLoadMoreBoundaryCallback;
import app.muv.viewmodel.SearchViewModel;
import app.notification.PreferenceStore;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

public class SearchFragment extends BaseShareFragment
        implements MuvPostAdapterAlt.MuvPostAltCallback {

    private LiveData pagedSource;

    public AutoFitGridRecyclerView recyclerView;

    public ProgressBar progressBar;

    public ProgressBar loadMoreBar;

    public View notFoundView;

    public SearchView searchView;

    public SearchViewModel viewModel;

    public MuvPostAdapterAlt adapter;

    /**
     * Last submitted query. It is restored from saved state and written back into the SearchView
     * by onPrepareOptionsMenu.
     */
    public String searchQuery;

    /**
     * Sort option taken from the activity intent or saved state. It reaches the view model in
     * onActivityCreated.
     */
    public String orderBy;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        this.viewModel = viewModel;
        Objects.requireNonNull(viewModel);
        // The configured per-page count must be at least 1. For example, 0 throws here before any
        // paging is built.
        int pageSize = AppConfig.getApiWpMuvPerPage();
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        SearchPostDaoImpl dao = (SearchPostDaoImpl) viewModel.repository.database.muvPostSearchDao();
        Objects.requireNonNull(dao);
        // Results are read in ascending timestamp order, so rows appear in the order they were
        // stored.
        d.a0.j_2 statement = d.a0.j_2.e("SELECT * FROM muv_post_search ORDER BY timestamp ASC", 0);
        SearchPostsDataSourceFactory factory = new SearchPostsDataSourceFactory(dao, statement);
        // The paging values follow the configured count. For example, a pageSize of 20 gives 20 as
        // the first argument and 60 as the fourth.
        d.w.h_2.e_2 config = new d.w.h_2.e_2(pageSize, 5, true, pageSize * 3, Integer.MAX_VALUE);
        Executor executor = viewModel.appExecutors.backgroundExecutor;
        SearchLoadMoreBoundaryCallback boundaryCallback = new SearchLoadMoreBoundaryCallback(viewModel);
        LiveData pagedPosts = new d.w.f_2(executor, null, factory, config, ArchTaskExecutor.getMainThreadExecutor(), executor, boundaryCallback).b;
        // Detaches the source from any earlier call before the new one is linked into results, so
        // a repeated setup does not double-feed it.
        if (pagedSource != null) viewModel.results.removeSource(pagedSource);
        viewModel.results.k(pagedPosts, viewModel.results::h);
        pagedSource = pagedPosts;
        // onCreateView has already filled orderBy by this point, because the fragment lifecycle
        // runs it before onActivityCreated.
        viewModel.orderBy = orderBy;
        viewModel.results.e(this.getViewLifecycleOwner(), new SearchEventObserver(this));
        viewModel.workManager.e();
        // Separate observers watch the work for the refresh tag and for the load-more tag, each
        // tied to the view lifecycle.
        viewModel.workManager.d("muv_post_search_refresh_work").e(this.getViewLifecycleOwner(), new SearchResultsObserver(this));
        viewModel.workManager.d("muv_post_search_load_more_work").e(this.getViewLifecycleOwner(), new DetailLoadingProgressObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the load-more bar whenever the fragment pauses, so it is not left showing when the
        // fragment returns.
        if (null != loadMoreBar) {
            loadMoreBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final MuvPostAdapterAlt adapter = this.adapter;
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    public final Bundle buildArgs(SearchPost item) {
        Bundle intentBundle = new Bundle();
        intentBundle.putInt("post_id", item.postId);
        intentBundle.putString("title", item.title);
        intentBundle.putString("date", item.date);
        intentBundle.putLong("date_millis", item.dateMillis);
        intentBundle.putString("content", item.content);
        intentBundle.putString("format", item.format);
        intentBundle.putString("posta", item.posta);
        intentBundle.putString("thumb", item.thumb);
        intentBundle.putString("thumbFull", item.thumbFull);
        intentBundle.putString("videoUrl", item.videoUrl);
        intentBundle.putString("x_stream_data", item.streamData);
        intentBundle.putString("url", item.url);
        intentBundle.putString("tags", item.tags);
        // is_iframe is set only when isIFrame is exactly 1.
        intentBundle.putBoolean("is_iframe", (item.isIFrame == 1));
        return intentBundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_view, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_muv_post_search, container, false);

        // orderBy is first taken from the launching intent's extras.
        if (null != getActivity()) {
            Intent intent = getActivity().getIntent();
            if (null != intent) {
                if (null != intent.getExtras()) {
                    orderBy = intent.getStringExtra("order_by");
                }
            }
        }
        // Saved state wins over the intent. Missing keys become empty strings rather than null.
        if (null != savedInstanceState) {
            searchQuery = savedInstanceState.getString("search_query", "");
            orderBy = savedInstanceState.getString("order_by", "");
        }
        recyclerView = (AutoFitGridRecyclerView) view.findViewById(R.id.rvMuvList);
        progressBar = (ProgressBar) view.findViewById(com.mopub.mobileads.R.id.progress);
        loadMoreBar = (ProgressBar) view.findViewById(R.id.loadMoreBar);
        notFoundView = view.findViewById(R.id.result_not_found);
        Button retryBtn = (Button) view.findViewById(R.id.retry_btn);
        // The retry button's clicks go to a SearchClickListener bound to this fragment.
        retryBtn.setOnClickListener(new SearchClickListener(this));

        adapter = new MuvPostAdapterAlt(getActivity(), this);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search_view);
        if (null == item) {
            return;
        }
        // Expands the search field as soon as the menu is prepared. Collapsing it triggers back
        // navigation, and returning false refuses the collapse itself.
        item.expandActionView();
        item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }
        });
        searchView = (SearchView) item.getActionView();
        if (null == searchView) {
            return;
        }
        // The hint joins the two strings with " - ", for example "Search - <muv title>".
        String searchText = getString(R.string.search);
        String muvTitle = getString(R.string.title_muv);
        searchView.setQueryHint(String.format("%s - %s", searchText, muvTitle));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // The query is trimmed before searching. Any exception is printed and
                    // swallowed so the keyboard handling below still runs.
                    performSearch(SearchFragment.this, query.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null != searchView) {
                    searchView.clearFocus();
                }
                // Returning false after submit leaves the SearchView's default submit handling in
                // place. Text changes are consumed without searching.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        // Puts the restored query back into the field without submitting it again.
        if (!TextUtils.isEmpty(searchQuery)) {
            if (null != searchView) {
                searchView.setQuery(searchQuery, false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("search_query", searchQuery);
        outState.putString("order_by", orderBy);
    }

    @Override
    public void onDestroy() {
        viewModel.search();
        super.onDestroy();
    }

    /**
     * Empty queries, including those that are empty after trimming, do nothing. A real query
     * replaces searchQuery, sets the search page number back to 1 and hides the not-found view
     * before new work is queued.
     */
    public static void performSearch(SearchFragment fragment, String query) {
        Objects.requireNonNull(fragment);

        if (!TextUtils.isEmpty(query)) {
            fragment.searchQuery = query;

            PreferenceStore.setMuvPageNumberSearch(fragment.getActivity(), 1);

            fragment.notFoundView.setVisibility(View.GONE);

            fragment.viewModel.search();

            // schedule a fresh search run in the background worker
            SearchViewModel viewModel = fragment.viewModel;
            viewModel.query = query;
            Context applicationContext = viewModel.c.getApplicationContext();
            // The worker input carries the query, the view model's orderBy and is_load_more set to
            // false.
            HashMap map = Outlines.hashMapOf("search_query", query, "order_by", viewModel.orderBy);
            d.j0.e_2 inputData = Outlines.putAndBuildData(map, "is_load_more", Boolean.FALSE, map);
            d.j0.u.a requestBuilder = new d.j0.n.a(MuvPostSearchWorker.class);
            requestBuilder.b.e_4 = inputData;
            // The refresh tag added here is the one onActivityCreated observes for the refresh
            // progress.
            requestBuilder.c.add("muv_post_search_refresh_work");
            d.j0.n request = (d.j0.n) requestBuilder.b();
            // Submits the request under the unique name name_muv_post_search_refresh_work with the
            // REPLACE option, so each new search takes the place of the previous refresh request
            // under that name.
            d.j0.x.l.f(applicationContext).a("name_muv_post_search_refresh_work", d.j0.f_2.REPLACE, request).a();

            ShareUtils.logSearch(fragment.getActivity(), query);
        }
    }
}
