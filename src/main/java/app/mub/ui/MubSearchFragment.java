/*
 * Runs text searches over mub posts and shows the results, cached in the local mub_post_search
 * table, in a paged grid. A query submitted in the toolbar SearchView goes through performSearch.
 * performSearch resets the stored search page to 1, stores the query in the view model and
 * enqueues a MubPostSearchWorker job that carries the query, the sort order and a load-more flag
 * of false. onActivityCreated builds the paged list over the table, attaches a load-more callback
 * that wraps the view model, and registers observers on the refresh and load-more work tags.
 * searchQuery and orderBy survive recreation through the saved instance state, and orderBy is
 * first read from the launching intent.
 */
package app.mub.ui;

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
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import com.alnetro.app.service.wordpress.mub.MubPostSearchWorker;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import support.outline.common.util.Outlines;
import app.config.AppConfig;
import app.data.dao.mub.SearchPostDaoImpl;
import app.data.dao.mub.SearchPostDataSourceFactory;
import app.ads.data.db.entity.MubPostFragmentModel;
import app.feed.adapters.MubPostFragmentAdapter;
import app.share.dialog.BaseShareFragment;
import app.mub.viewmodel.SearchLoadMoreCallback;
import app.mub.viewmodel.SearchViewModel;
import app.notification.PreferenceStore;
import app.share.ShareUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class MubSearchFragment extends BaseShareFragment implements MubPostFragmentAdapter.MubPostFragmentListener {

    /**
     * Assigned in onActivityCreated; both performSearch and onDestroy dereference it.
     */
    public SearchViewModel searchViewModel;

    public ProgressBar progressBar, loadMoreBar;

    public View notFoundView;

    /**
     * The last submitted query. It is restored in onCreateView, written back in
     * onSaveInstanceState and put back into the SearchView in onPrepareOptionsMenu.
     */
    public String searchQuery;
    /**
     * The sort order, read from the launching intent's order_by extra and overridden by saved
     * state. It is copied to the view model in onActivityCreated, and performSearch reads it back
     * from there for the job input.
     */
    public String orderBy;

    public SearchView searchView;


    public MubPostFragmentAdapter adapter;
    public AutoFitGridRecyclerView recyclerView;



    /**
     * Search and show search results
     * @param query search query
     */
    public static void performSearch(final MubSearchFragment fragment, final String query) {
        // Null or empty queries do nothing. The submit listener trims the text first, so input
        // made only of whitespace also ends up empty here.
        if (!TextUtils.isEmpty(query)) {
            fragment.searchQuery = query;

            final int newPage = 1;
            // Sets the stored search page back to 1, so paging for the new query starts from the
            // first page.
            PreferenceStore.setMubPageNumberSearch(fragment.getActivity(), newPage);

            // Hide any results not found messages
            fragment.notFoundView.setVisibility(View.GONE);

            fragment.searchViewModel.startSearch();

            // Enqueue the refresh work for this query
            final SearchViewModel viewModel = fragment.searchViewModel;
            // The query is stored on the view model before the job is built; the order comes from
            // the view model's orderBy, which onActivityCreated set from this fragment.
            viewModel.query = query;
            final Context applicationContext = viewModel.c.getApplicationContext();
            final HashMap map = Outlines.hashMapOf("search_query", query, "order_by", viewModel.orderBy);
            // The job input holds search_query, order_by and is_load_more set to false.
            final d.j0.e_2 inputData = Outlines.putAndBuildData(map, "is_load_more", Boolean.FALSE, map);
            final d.j0.u.a builder = new d.j0.n.a(MubPostSearchWorker.class);
            builder.b.e_4 = inputData;
            // This is the same tag that onActivityCreated observes for refresh status.
            builder.c.add("mub_post_search_refresh_work");
            final d.j0.n request = (d.j0.n) builder.b();
            d.j0.x.l.f(applicationContext).a("name_mub_post_search_refresh_work", d.j0.f_2.REPLACE, request).a();

            ShareUtils.logSearch(fragment.getActivity(), query);
        }
    }


    /**
     * Uses the same keys and conversions as MubSavedFragment.toBundle, applied to a search result;
     * is_iframe is true only when isIFrame equals 1.
     */
    public final Bundle toBundle(final MubPostFragmentModel post) {
        final Bundle args = new Bundle();
        args.putInt("post_id", post.postId);
        args.putString("title",      post.title);
        args.putString("date",       post.date);
        args.putLong("date_millis",  post.dateMillis);
        args.putString("content",    post.content);
        args.putString("format",     post.format);
        args.putString("posta",      post.posta);
        args.putString("thumb",      post.thumb);
        args.putString("thumbFull",  post.thumbFull);
        args.putString("videoUrl",   post.videoUrl);
        args.putString("x_stream_data", post.streamData);
        args.putString("url",        post.url);
        args.putString("tags",       post.tags);
        args.putBoolean("is_iframe", post.isIFrame == 1);
        return args;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu below to be called.
        setHasOptionsMenu(true);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        searchViewModel = viewModel;

        final int pageSize = AppConfig.getApiWpMubPerPage();
        // Checked before any query is built, because the page size also sets the fourth config
        // value; with 10 per page, that value would be 30.
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }

        // Build the paged list of search results, oldest first
        final SearchPostDaoImpl dao = (SearchPostDaoImpl) viewModel.repository.database.mubPostSearchDao();
        final d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM mub_post_search ORDER BY timestamp ASC", 0);
        final SearchPostDataSourceFactory factory = new SearchPostDataSourceFactory(dao, query);
        final d.w.h_2.e_2 config = new d.w.h_2.e_2(pageSize, 5, true, pageSize * 3, Integer.MAX_VALUE);
        final Executor fetchExecutor = viewModel.executors.backgroundExecutor;
        final SearchLoadMoreCallback boundaryCallback = new SearchLoadMoreCallback(viewModel);
        final Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // Unlike the saved list, the last argument is a load-more callback that wraps the view
        // model.
        final LiveData pagedList = new d.w.f_2(fetchExecutor, null, factory, config, mainExecutor, fetchExecutor, boundaryCallback).b;
        final d.q.q results = viewModel.results;
        results.k(pagedList, (d.q.t<PagedList>) results::h);

        // onCreateView has already run at this point, so this copies the order read from the
        // intent or the saved state into the view model.
        searchViewModel.orderBy = orderBy;

        // The observer is bound to the view lifecycle owner, so it stops receiving results once
        // the view is destroyed.
        searchViewModel.results.e(getViewLifecycleOwner(), new SearchLiveDataObserver(MubSearchFragment.this));

        searchViewModel.workManager.e();

        // Observe the loading status
        searchViewModel.workManager.d("mub_post_search_refresh_work")
                .e(getViewLifecycleOwner(), new EmptyStateObserver(MubSearchFragment.this));

        // Observe the loading status
        searchViewModel.workManager.d("mub_post_search_load_more_work")
                .e(getViewLifecycleOwner(), new ProgressVisibilityObserver(MubSearchFragment.this));

    }



    @Override
    public void onPause() {
        super.onPause();
        // The load-more bar is hidden whenever the fragment pauses; the null check covers a layout
        // that has no loadMoreBar.
        if (loadMoreBar != null) {
            loadMoreBar.setVisibility(View.GONE);
        }
    }



    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_view, menu);
    }



    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.action_search_view);
        if (menuItem != null) {
            // Expands the search action every time the menu is prepared, so the field is open
            // without a tap.
            menuItem.expandActionView();
            menuItem.setOnActionExpandListener(
                    new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) { return true; }

                        // Collapsing the search action is treated as leaving the screen, and
                        // returning false keeps the item from collapsing.
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            if (getActivity() != null) {
                                // Back press
                                getActivity().onBackPressed();
                            }
                            return false;
                        }
                    }
            );

            // Kept in a field so the submit listener can clear its focus later.
            searchView = (SearchView) menuItem.getActionView();

            if (searchView != null) {
                // Set hint
                final String search = getString(R.string.search);
                final String title  = getString(R.string.title_mub);
                // For search text A and title B, the hint reads "A - B".
                searchView.setQueryHint(String.format("%s - %s", search, title));

                // Set listener
                searchView.setOnQueryTextListener(
                        new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(final String query) {
                                // Any exception from performSearch is printed and swallowed, so
                                // focus is still cleared afterwards.
                                try {
                                    performSearch(MubSearchFragment.this, query.trim());
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (searchView != null) {
                                    searchView.clearFocus();
                                }

                                // Returning false lets the SearchView also run its default submit
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String query) {
                                // Returning true marks each text change as handled, so typing
                                // alone never starts a search.
                                return true;
                            }
                        }
                );

                searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(MubSearchFragment.this));

                // Puts the saved or last query back into the field without submitting it, because
                // the second argument is false.
                if (!TextUtils.isEmpty(searchQuery)) {
                    searchView.setQuery(searchQuery, false);
                }
            }
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_mub_post_search, container, false);

        if (getActivity() != null) {
            final Intent intent = getActivity().getIntent();
            // orderBy stays null when there is no intent or the intent has no extras.
            if (intent != null && intent.getExtras() != null) {
                this.orderBy = intent.getStringExtra("order_by");
            }
        }

        // Saved state overrides the value from the intent, and an absent or null saved value
        // becomes an empty string.
        if (savedInstanceState != null) {
            this.searchQuery = savedInstanceState.getString("search_query", "");
            this.orderBy = savedInstanceState.getString("order_by", "");
        }

        recyclerView  = view.findViewById(R.id.rvMubList);
        progressBar   = view.findViewById(com.mopub.mobileads.R.id.progress);
        loadMoreBar   = view.findViewById(R.id.loadMoreBar);
        notFoundView  = view.findViewById(R.id.result_not_found);
        final Button retryBtn = view.findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(new SearchClickListener(MubSearchFragment.this));

        // The adapter is attached to the grid in onViewCreated, which runs after this method.
        adapter  = new MubPostFragmentAdapter(getActivity(), this);

        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        recyclerView.setVerticalScrollBarEnabled(true);

        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onDestroy() {
        searchViewModel.startSearch();
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // These two keys are the ones onCreateView reads back when the fragment is recreated.
        outState.putString("search_query", searchQuery);
        outState.putString("order_by", orderBy);
    }





}
