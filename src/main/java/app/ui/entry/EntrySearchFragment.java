/*
 * Shows a searchable list of entries. The search view in the options menu submits trimmed keywords
 * to runSearch, which stores the query and enqueues a background work request for
 * FeedSearchWorker, tagged "tag_x_feed_search_work" and run under a unique work name. In
 * onActivityCreated a paged list is built over the entry_search table and connected to the view
 * model's pagedList, which SearchResultObserver watches, while WorkStateObserver watches work
 * carrying that tag. The query survives recreation through the "search_query" state key and is put
 * back into the search view when the menu is prepared.
 */
package app.ui.entry;

import androidx.paging.PagedList;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import app.entries.data.EntrySearchDaoImpl;
import app.entries.data.EntrySearchDataSourceFactory;
import app.feed.adapter.ThreadedEntryAdapter;
import app.feed.sync.FeedSyncViewModel;
import com.alnetro.app.service.feed.FeedSearchWorker;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import app.share.ShareUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;
import org.jsoup.parser.Parser;

public class EntrySearchFragment extends Fragment implements
        ThreadedEntryAdapter.ThreadedClickListener {

    public static final String TAG = EntrySearchFragment.class.getSimpleName();

    public FeedSyncViewModel viewModel;
    /**
     * Last submitted keywords; restored from saved state in onCreateView and written back in
     * onSaveInstanceState.
     */
    public String query;

    public SearchView searchView;
    public ProgressBar progressBar;
    public RecyclerEmptyErrorView recyclerView;
    public ThreadedEntryAdapter adapter;

    public EntrySearchFragment() { }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu run and the search view gets
        // installed.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to this fragment through ViewModelProvider(this), so its
        // pagedList and work observation last as long as the fragment does.
        FeedSyncViewModel searchModel = new ViewModelProvider(this).get(FeedSyncViewModel.class);
        this.viewModel = searchModel;
        EntrySearchDaoImpl dao = (EntrySearchDaoImpl) searchModel.repository.database.entrySearchDao();
        // GROUP BY url makes each URL appear once among the results, and rows are ordered by
        // timeStamp.
        d.a0.j_2 sqlQuery = d.a0.j_2.e("SELECT * FROM entry_search GROUP BY url ORDER BY timeStamp", 0);
        EntrySearchDataSourceFactory dataSourceFactory = new EntrySearchDataSourceFactory(dao, sqlQuery);
        d.w.h_2.e_2 pagingConfig = new d.w.h_2.e_2(20, 20, true, 60, Integer.MAX_VALUE);
        Executor fetchExecutor = searchModel.backgroundTasks.backgroundExecutor;
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        LiveData pagedEntries = new d.w.f_2(fetchExecutor, null, dataSourceFactory, pagingConfig, mainExecutor, fetchExecutor, null).b;
        d.q.q searchResults = searchModel.pagedList;
        searchResults.k(pagedEntries, (d.q.t<PagedList>) searchResults::h);

        FeedSyncViewModel model = this.viewModel;
        // getViewLifecycleOwner is available here because onActivityCreated runs after
        // onCreateView has returned a view.
        model.pagedList.e(this.getViewLifecycleOwner(), new SearchResultObserver(this));
        model.workManager.d("tag_x_feed_search_work").e(this.getViewLifecycleOwner(), new WorkStateObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_search, container, false);
        // On recreation the saved query is restored, with an empty string as the default, so that
        // onPrepareOptionsMenu can put it back into the search view.
        if (null != savedInstanceState) {
            this.query = savedInstanceState.getString("search_query", "");
        }

        this.recyclerView = view.findViewById(R.id.recycler_view_list);
        this.progressBar = view.findViewById(R.id.progressBar);

        this.adapter = new ThreadedEntryAdapter(this.getActivity(), R.layout.list_item_entry, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onDestroy() {
        // Makes the same startFeedSync call that runSearch makes before it enqueues a search.
        this.viewModel.startFeedSync();
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search_view);
        if (null != searchItem) {
            // Expanding the item at once shows the search field as soon as the menu appears;
            // collapsing it later leaves the screen through SearchExpandListener.
            searchItem.expandActionView();
            searchItem.setOnActionExpandListener(new SearchExpandListener(this));
            this.searchView = (SearchView) searchItem.getActionView();

            if (null != this.searchView) {
                this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
                this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
                // Only a non-empty stored query is copied back, and false sets the text without
                // submitting it again.
                if (!TextUtils.isEmpty(this.query) && this.searchView != null) {
                    this.searchView.setQuery(this.query, false);
                }
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_view, menu);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current query so that onCreateView can restore it after recreation.
        outState.putString("search_query", this.query);
    }

    /**
     * Turns HTML into a short plain-text snippet. The input is cut to 2048 characters, parsed with
     * jsoup and reduced to its text, and text longer than 156 characters is cut to 156 characters
     * plus an ellipsis, so the result has at most 157 characters. For example, a 300-character
     * text becomes its first 156 characters followed by "…". Null or empty input, or a parse
     * failure, returns an empty string.
     */
    public final String stripHtmlSnippet(String htmlString) {
        String strippedHtml = "";
        if (!TextUtils.isEmpty(htmlString)) {
            try {
                // Cutting the input before parsing limits how much the parser has to process for
                // very long entries.
                String truncated = (htmlString.length() > 2048) ? htmlString.substring(0, 2048) : htmlString;
                Parser parser = Parser.htmlParser();
                strippedHtml = parser.parseInput(truncated, "").text();
            } catch (Exception e) {
                return strippedHtml;
            }
            try {
                int maxLength = 156;
                if (strippedHtml.length() > maxLength) {
                    strippedHtml = strippedHtml.substring(0, maxLength) + "\u2026";
                }
            } catch (Exception ignored) { }
        }
        return strippedHtml;
    }

    /**
     * Keeps the search item expandable and turns a collapse into a back press on the host
     * activity, so closing the search field leaves the screen.
     */
    private static class SearchExpandListener implements MenuItem.OnActionExpandListener {

        private final EntrySearchFragment fragment;

        SearchExpandListener(EntrySearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().onBackPressed();
            }
            // Returning false stops the item from collapsing; the back press has already moved
            // away from the screen.
            return false;
        }
    }

    private static class SearchQueryListener implements SearchView.OnQueryTextListener {

        private final EntrySearchFragment fragment;

        SearchQueryListener(EntrySearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Typing does nothing; a search runs only on submit.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            try {
                String keywords = query.trim();
                EntrySearchFragment.runSearch(this.fragment, keywords);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Focus is cleared after every submit, including one where runSearch threw.
            if (this.fragment.searchView != null) {
                this.fragment.searchView.clearFocus();
            }
            return false;
        }
    }

    /**
     * Starts a search when the keywords are not empty. It stores them as the current query, calls
     * startFeedSync, puts them into the work input, and enqueues a FeedSearchWorker request tagged
     * with the same string that onActivityCreated observes, then logs the search. Empty keywords
     * do nothing, so a blank submit keeps the previous query.
     */
    public static void runSearch(EntrySearchFragment fragment, String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            fragment.query = keywords;
            fragment.viewModel.startFeedSync();

            Context context = fragment.viewModel.c.getApplicationContext();
            HashMap<String, Object> inputValues = new HashMap<>();
            // The keywords go into the work input under "search_query", the same key name that is
            // used for saved state.
            inputValues.put("search_query", keywords);
            d.j0.e_2 inputData = new d.j0.e_2(inputValues);
            d.j0.e_2.e(inputData);
            d.j0.u.a requestBuilder = new d.j0.n.a(FeedSearchWorker.class);
            requestBuilder.b.e_4 = inputData;
            requestBuilder.c.add("tag_x_feed_search_work");
            d.j0.n searchRequest = (d.j0.n) requestBuilder.b();
            // Replaces any search still running with the new query
            d.j0.x.l.f(context).a("feed_x_search_work_name", d.j0.f_2.REPLACE, searchRequest).a();
            ShareUtils.logSearch(fragment.getActivity(), keywords);
        }
    }
}
