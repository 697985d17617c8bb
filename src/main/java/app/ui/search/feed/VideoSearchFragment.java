/*
 * Runs YouTube searches and shows the results stored in youtube_search as a paged list.
 * onActivityCreated wires a paged source over that table into the view model's searchResults, with
 * SearchLoadMoreCallback asking for further pages. It also observes the search work and the
 * load-more work by tag to drive the two progress bars. performSearch, started from the action-bar
 * SearchView, resets the page token, deletes the repository's stored records and enqueues a
 * YoutubeSearchWorker for the first page. New results then reach the same list through the table.
 */
package app.ui.search.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.arch.core.executor.ArchTaskExecutor;

import com.alnetro.app.R;
import com.alnetro.app.service.youtube.YoutubeSearchWorker;

import app.notification.PreferenceStore;
import app.ui.youtube.list.YoutubeSearchAdapter;
import app.youtube.db.SearchDataSourceFactory;
import app.youtube.db.YoutubeSearchDaoImpl;
import app.youtube.work.FeedViewModel;
import app.youtube.work.SearchLoadMoreCallback;

/**
 * YouTube search: a submitted query replaces the stored results (youtube_search) with the first
 * page YoutubeSearchWorker finds; the end of the list asks for the next page.
 */
public class VideoSearchFragment extends Fragment implements YoutubeSearchAdapter.SearchListener {
    /**
     * The paged LiveData last added to searchResults, kept so that a rerun of onActivityCreated
     * removes it before adding a new one.
     */
    private LiveData pagedSource;

    public static final String SHARE_SOURCE = "youtube_search";
    public YoutubeSearchAdapter adapter;
    public ProgressBar progressBar;
    public ProgressBar loadMoreBar;
    public String searchQuery;
    public SearchView searchView;
    public FeedViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_post_search, container, false);
        progressBar = view.findViewById(R.id.progress);
        loadMoreBar = view.findViewById(R.id.loadMoreBar);
        RecyclerView recyclerView = view.findViewById(R.id.rvVideoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new YoutubeSearchAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        YoutubeSearchDaoImpl dao = (YoutubeSearchDaoImpl) viewModel.repository.database.youtubeSearchDao();
        // No placeholders: the whole table, ordered by rowid.
        SearchDataSourceFactory factory = new SearchDataSourceFactory(dao, RoomSQLiteQuery.acquire("SELECT * FROM youtube_search ORDER BY rowid", 0));
        LiveData results = new d.w.f_2(viewModel.taskExecutor.backgroundExecutor, null, factory,
                new d.w.h_2.e_2(20, 5, true, 20, Integer.MAX_VALUE), ArchTaskExecutor.getMainThreadExecutor(), viewModel.taskExecutor.backgroundExecutor,
                new SearchLoadMoreCallback(viewModel)).b;
        // Dropping the old source first stops searchResults from following two paged lists once
        // the view is recreated.
        if (pagedSource != null) viewModel.searchResults.removeSource(pagedSource);
        viewModel.searchResults.k(results, viewModel.searchResults::h);
        pagedSource = results;
        // Tied to the view lifecycle, so the observer stops with the view and is added again with
        // the next one.
        viewModel.searchResults.e(getViewLifecycleOwner(), new LoadMorePagedListObserver(this));
        // The tags are fixed strings, so these observers follow any work enqueued under them,
        // including the search request that performSearch tags.
        viewModel.workManager.d("tag_youtube_search_work").e(getViewLifecycleOwner(), new InvisibleProgressObserver(this));
        viewModel.workManager.d("tag_load_more_work").e(getViewLifecycleOwner(), new LoadMoreBarObserver(this));
    }

    /** Clears the stored results and page token, then searches the first page. */
    public void performSearch(String query) {
        // A null or empty query does nothing, and the results already shown stay.
        if (TextUtils.isEmpty(query)) return;
        searchQuery = query;
        // The query is kept on the view model as well as on the fragment. SearchLoadMoreCallback,
        // which is given only the view model, can reach it there.
        viewModel.query = query;
        // With the token emptied, the worker fetches the first page rather than the next one.
        PreferenceStore.setYoutubeNextPageToken(requireContext(), "");
        // is_load_more set to false marks this request as a fresh search rather than a request for
        // a further page.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(YoutubeSearchWorker.class).addTag("tag_youtube_search_work")
                .setInputData(new androidx.work.Data.Builder().putString("search_query", query).putBoolean("is_load_more", false).build()).build();
        // Obtained here on the main thread, where requireContext is valid, before the lambda runs
        // on the network executor.
        WorkManager workManager = WorkManager.getInstance(requireContext());
        // Deletion and enqueueing run in order on one thread, so the delete finishes before the
        // worker can store the new first page.
        viewModel.taskExecutor.networkExecutor.execute(() -> {
            viewModel.repository.deleteAllYoutubeVideoRecords();
            workManager.enqueue(request);
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search_view);
        // Expanded at once, so the search field is already open when the screen appears.
        item.expandActionView();
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Surrounding spaces are trimmed. A query of only spaces becomes empty and
                // performSearch ignores it.
                performSearch(query.trim());
                // Focus leaves the field after a submit, and SearchFocusListener sees that change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's own handling. Only a submit
                // starts a search.
                return false;
            }
        });
    }
}
